/*
 * Binds BuyVipStatusPage's avatar field to the required SimpleDraweeView found by id in the source
 * view, and clears it again on unbind.
 */
package ru.dratatra.likerro.adapter.viewholder.buy_vip.buy_vip_header;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public class BuyVipStatusPage_ViewBinding implements Unbinder {
  private BuyVipStatusPage target;

  public BuyVipStatusPage_ViewBinding(BuyVipStatusPage target, View source) {
    this.target = target;

    target.mAvatarImageView = Utils.findRequiredViewAsType(source, R.id.buy_vip_status_page_avatar_image_view, "field 'mAvatarImageView'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    BuyVipStatusPage target = this.target;
    // A second unbind throws instead of passing silently, because the first one drops the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarImageView = null;
  }
}
