/*
 * Copies views from an inflated user card layout into the fields of a ViewHolderUser and later
 * clears them again. The constructor looks up each view by id in `source`. `unbind` nulls every
 * field and drops the target, so it can run only once per binding.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MarqueeTextView;

public class ViewHolderUser_ViewBinding implements Unbinder {
  private ViewHolderUser target;

  public ViewHolderUser_ViewBinding(ViewHolderUser target, View source) {
    this.target = target;

    // Required lookups throw if `source` has no view with this id, or if the view is not of the
    // requested class, so the layout must contain each of these ids.
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", SimpleDraweeView.class);
    target.onlineIcon = Utils.findRequiredViewAsType(source, R.id.ic_online, "field 'onlineIcon'", ImageView.class);
    target.userInfo = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'userInfo'", TextView.class);
    target.photoCount = Utils.findRequiredViewAsType(source, R.id.photo_count, "field 'photoCount'", TextView.class);
    target.yesIcon = Utils.findRequiredView(source, R.id.yes_icon, "field 'yesIcon'");
    target.noIcon = Utils.findRequiredView(source, R.id.no_icon, "field 'noIcon'");
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    // `city` is optional: when the layout has no `user_city` view it is left null, so code in
    // ViewHolderUser that reads it must allow for null.
    target.city = Utils.findOptionalViewAsType(source, R.id.user_city, "field 'city'", TextView.class);
    // A plain `findViewById` does no presence check, so `foggingOverlay` is null whenever the
    // layout lacks `fogging_overlay`.
    target.foggingOverlay = source.findViewById(R.id.fogging_overlay);
    target.mAbout = Utils.findRequiredViewAsType(source, R.id.user_details_about, "field 'mAbout'", MarqueeTextView.class);
  }

  @Override
  public void unbind() {
    ViewHolderUser target = this.target;
    // A second call finds the target already cleared and throws, instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.onlineIcon = null;
    target.userInfo = null;
    target.photoCount = null;
    target.yesIcon = null;
    target.noIcon = null;
    target.progress = null;
    target.city = null;
    target.foggingOverlay = null;
    target.mAbout = null;
  }
}
