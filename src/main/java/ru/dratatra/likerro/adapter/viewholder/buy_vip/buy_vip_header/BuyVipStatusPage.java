/*
 * A header pager page that shows the current user's avatar. After the base prepareView runs, it
 * anchors image cropping at the top centre and loads the avatar URL from PhotoManager when one
 * exists. With no avatar, the view keeps whatever its layout shows.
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

public class BuyVipStatusPage extends VipPagerAdapter.Page {
  @BindView(R.id.buy_vip_status_page_avatar_image_view)
  SimpleDraweeView mAvatarImageView;

  public BuyVipStatusPage(Context context, int layoutResId) {
    super(context, layoutResId);
  }

  @Override
  protected void prepareView(View view) {
    super.prepareView(view);
    // The point (0.5, 0.0) is the horizontal centre and the top edge, so cropping keeps the top of
    // the image.
    mAvatarImageView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.0f));
    if (PhotoManager.getInstance().hasAvatar()) {
      mAvatarImageView.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl()));
    }
  }
}
