/*
 * Another avatar header page, bound to the same view id as BuyVipStatusPage. After the base
 * prepareView, it anchors cropping at the top centre and loads the avatar from PhotoManager only
 * when one exists.
 */
package ru.dratatra.likerro.adapter.viewholder.buy_vip.buy_vip_header;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.view.View;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.VipPagerAdapter;
import ru.dratatra.likerro.manager.PhotoManager;

public class PageSymphatyUp extends VipPagerAdapter.Page {
  @BindView(R.id.buy_vip_status_page_avatar_image_view)
  SimpleDraweeView mAvatarImageView;

  public PageSymphatyUp(Context context, int layoutResId) {
    super(context, layoutResId);
  }

  @Override
  protected void prepareView(View view) {
    super.prepareView(view);
    // The avatar field is used right after super.prepareView, so it must already be bound by then.
    mAvatarImageView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.0f));
    if (PhotoManager.getInstance().hasAvatar()) {
      mAvatarImageView.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl()));
    }
  }
}
