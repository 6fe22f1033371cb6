/*
 * Binds PageSymphatyUp's avatar field to the required SimpleDraweeView that has the status-page
 * avatar id, and clears it on unbind.
 */
package ru.dratatra.likerro.adapter.viewholder.buy_vip.buy_vip_header;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public class PageSymphatyUp_ViewBinding implements Unbinder {
  private PageSymphatyUp target;

  public PageSymphatyUp_ViewBinding(PageSymphatyUp target, View source) {
    this.target = target;

    target.mAvatarImageView = Utils.findRequiredViewAsType(source, R.id.buy_vip_status_page_avatar_image_view, "field 'mAvatarImageView'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    PageSymphatyUp target = this.target;
    // Throws on a second unbind, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarImageView = null;
  }
}
