/*
 * Binds PageMoreAttention's animation view and avatar view by id, each as a required view of its
 * exact type, and nulls both on unbind. The page's delayed animation task checks
 * mBoostAttentionView, so nulling it here stops a late start.
 */
package ru.dratatra.likerro.adapter.viewholder.buy_vip.buy_vip_header;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.BoostAttentionView;

public class PageMoreAttention_ViewBinding implements Unbinder {
  private PageMoreAttention target;

  public PageMoreAttention_ViewBinding(PageMoreAttention target, View source) {
    this.target = target;

    target.mBoostAttentionView = Utils.findRequiredViewAsType(source, R.id.boost_attention_animation_view, "field 'mBoostAttentionView'", BoostAttentionView.class);
    target.mAvatarImageView = Utils.findRequiredViewAsType(source, R.id.boost_attention_avatar_image_view, "field 'mAvatarImageView'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    PageMoreAttention target = this.target;
    // Unbinding twice throws, since the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBoostAttentionView = null;
    target.mAvatarImageView = null;
  }
}
