/*
 * Connects MutualPhotoViewHolder's fields to a row's views and clears them on unbind. The title,
 * avatar, action and more button are required and fail when absent. The plus badge is optional, so
 * it may stay null, and the holder checks for that. The photo slots are optional, and missing ones
 * are dropped from the list. unbind throws if called a second time.
 */
package ru.dratatra.likerro.adapter.activityfeed.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public class MutualPhotoViewHolder_ViewBinding implements Unbinder {
  private MutualPhotoViewHolder target;

  public MutualPhotoViewHolder_ViewBinding(MutualPhotoViewHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // An optional lookup yields null when the ID is absent instead of throwing.
    target.mPlusPhotosView = Utils.findOptionalViewAsType(source, R.id.plus_photos, "field 'mPlusPhotosView'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", SimpleDraweeView.class);
    target.mAction = Utils.findRequiredViewAsType(source, R.id.action, "field 'mAction'", TextView.class);
    target.mMore = Utils.findRequiredView(source, R.id.more, "field 'mMore'");
    // The list holds only the slots present in the layout, in ID order, so it may have fewer than
    // five entries.
    target.mPhotos = Utils.listFilteringNull(
        Utils.<SimpleDraweeView>findOptionalViewAsType(source, R.id.photo_1, "field 'mPhotos'", SimpleDraweeView.class),
        Utils.<SimpleDraweeView>findOptionalViewAsType(source, R.id.photo_2, "field 'mPhotos'", SimpleDraweeView.class),
        Utils.<SimpleDraweeView>findOptionalViewAsType(source, R.id.photo_3, "field 'mPhotos'", SimpleDraweeView.class),
        Utils.<SimpleDraweeView>findOptionalViewAsType(source, R.id.photo_4, "field 'mPhotos'", SimpleDraweeView.class),
        Utils.<SimpleDraweeView>findOptionalViewAsType(source, R.id.photo_5, "field 'mPhotos'", SimpleDraweeView.class));
  }

  @Override
  public void unbind() {
    MutualPhotoViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mPlusPhotosView = null;
    target.mAvatar = null;
    target.mAction = null;
    target.mMore = null;
    target.mPhotos = null;
  }
}
