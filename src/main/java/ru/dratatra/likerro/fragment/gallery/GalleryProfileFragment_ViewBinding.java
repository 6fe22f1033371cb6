/*
 * Binds the profile gallery fragment's top overlay container on top of the base gallery bindings,
 * and clears it again in unbind before the base class clears its own.
 */
package ru.dratatra.likerro.fragment.gallery;

import android.view.View;

import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class GalleryProfileFragment_ViewBinding extends BaseGalleryFragment_ViewBinding {
    private GalleryProfileFragment target;

    public GalleryProfileFragment_ViewBinding(GalleryProfileFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mTopView = Utils.findRequiredView(source, R.id.gallery_profile_top_view_container, "field 'mTopView'");
    }

    @Override
    public void unbind() {
        GalleryProfileFragment target = this.target;
        // The target is nulled on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopView = null;

        super.unbind();
    }
}
