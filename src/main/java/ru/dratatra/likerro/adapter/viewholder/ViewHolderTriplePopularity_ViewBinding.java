/*
 * Butter Knife binding for ViewHolderTriplePopularity. It implements Unbinder directly, with no
 * superclass binding to call. The constructor fills the avatar, price container and price text
 * fields from the source view by id, and unbind nulls them.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public class ViewHolderTriplePopularity_ViewBinding implements Unbinder {
  private ViewHolderTriplePopularity target;

  public ViewHolderTriplePopularity_ViewBinding(ViewHolderTriplePopularity target, View source) {
    // The target is kept so unbind can later clear the fields it filled.
    this.target = target;

    target.mMainAvatarImageView = Utils.findRequiredViewAsType(source, R.id.game_card_triple_popularity_avatar_image_view, "field 'mMainAvatarImageView'", SimpleDraweeView.class);
    target.mPriceView = Utils.findRequiredView(source, R.id.game_card_triple_popularity_action_bottom_container, "field 'mPriceView'");
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.game_card_triple_popularity_action_price_tex_view, "field 'mPriceTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewHolderTriplePopularity target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainAvatarImageView = null;
    target.mPriceView = null;
    target.mPriceTextView = null;
  }
}
