/*
 * Connects MutualIgViewHolder's fields to a row's views and clears them on unbind. The title,
 * avatar, plus badge and action are required lookups that fail when absent. The five photo slots
 * are optional, and missing ones are dropped from the list. unbind throws if called twice.
 */
package ru.dratatra.likerro.adapter.activityfeed.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public class MutualIgViewHolder_ViewBinding implements Unbinder {
  private MutualIgViewHolder target;

  public MutualIgViewHolder_ViewBinding(MutualIgViewHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", SimpleDraweeView.class);
    target.mPlusPhotos = Utils.findRequiredView(source, R.id.plus_photos, "field 'mPlusPhotos'");
    target.mAction = Utils.findRequiredViewAsType(source, R.id.action, "field 'mAction'", TextView.class);
    // Unlike the required fields, a missing more button leaves mMore null instead of failing here.
    target.mMore = source.findViewById(R.id.more);
    // The list holds only the slots present in the layout, in ID order.
    target.mPhotos = Utils.listFilteringNull(
        Utils.<SimpleDraweeView>findOptionalViewAsType(source, R.id.photo_1, "field 'mPhotos'", SimpleDraweeView.class),
        Utils.<SimpleDraweeView>findOptionalViewAsType(source, R.id.photo_2, "field 'mPhotos'", SimpleDraweeView.class),
        Utils.<SimpleDraweeView>findOptionalViewAsType(source, R.id.photo_3, "field 'mPhotos'", SimpleDraweeView.class),
        Utils.<SimpleDraweeView>findOptionalViewAsType(source, R.id.photo_4, "field 'mPhotos'", SimpleDraweeView.class),
        Utils.<SimpleDraweeView>findOptionalViewAsType(source, R.id.photo_5, "field 'mPhotos'", SimpleDraweeView.class));
  }

  @Override
  public void unbind() {
    MutualIgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mAvatar = null;
    target.mPlusPhotos = null;
    target.mAction = null;
    target.mMore = null;
    target.mPhotos = null;
  }
}
