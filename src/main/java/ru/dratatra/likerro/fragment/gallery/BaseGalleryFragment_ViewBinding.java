/*
 * Binds the gallery pager of BaseGalleryFragment from the root view and clears it on unbind.
 * findRequiredViewAsType fails if the view is missing or of another type.
 */
package ru.dratatra.likerro.fragment.gallery;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.HackyViewPager;

public class BaseGalleryFragment_ViewBinding implements Unbinder {
  private BaseGalleryFragment target;

  public BaseGalleryFragment_ViewBinding(BaseGalleryFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.gallery_profile_photo_view_pager, "field 'mViewPager'", HackyViewPager.class);
  }

  @Override
  public void unbind() {
    BaseGalleryFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
