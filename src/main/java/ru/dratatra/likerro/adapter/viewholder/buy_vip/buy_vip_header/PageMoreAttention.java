/*
 * A header page showing the user's avatar with a boost-attention animation. prepareView sets the
 * top-centre crop focus and loads the avatar if PhotoManager has one. It then starts the animation
 * half a second later on a Handler tied to the calling thread's looper.
 */
package ru.dratatra.likerro.adapter.viewholder.buy_vip.buy_vip_header;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.VipPagerAdapter;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.widget.BoostAttentionView;

public class PageMoreAttention extends VipPagerAdapter.Page {
  @BindView(R.id.boost_attention_animation_view)
  BoostAttentionView mBoostAttentionView;
  @BindView(R.id.boost_attention_avatar_image_view)
  SimpleDraweeView mAvatarImageView;

  public PageMoreAttention(Context context, int layoutResId) {
    super(context, layoutResId);
  }

  @Override
  protected void prepareView(View view) {
    super.prepareView(view);
    mAvatarImageView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.0f));
    if (PhotoManager.getInstance().hasAvatar()) {
      mAvatarImageView.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl()));
    }
    // Запускаем анимацию фотографии с небольшой задержкой
    final Handler handler = new Handler();
    // After the 500 ms delay the view may already be unbound, so the field is checked for null
    // before the animation starts.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (mBoostAttentionView != null) {
          mBoostAttentionView.startAnimation();
        }
        // Clears anything still queued on this one-off handler once the task has run.
        handler.removeCallbacksAndMessages(null);
      }
    }, 500);
  }
}
