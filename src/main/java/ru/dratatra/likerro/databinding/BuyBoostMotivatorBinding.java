/*
 * Binds the buy_boost_motivator layout, whose root must be a RelativeLayout, to three typed views:
 * a bottom LinearLayout container, an avatar image and a price text. inflate builds the tree
 * without attaching it, adds it to parent only when asked, and then calls bind. bind either
 * returns a populated binding or throws, naming the first missing id.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public final class BuyBoostMotivatorBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot hands callers the concrete layout class without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout boostAttentionActionBottomContainer;

  @NonNull
  public final SimpleDraweeView boostAttentionAvatarImageView;

  @NonNull
  public final TextView boostAttentionPriceTextView;

  private BuyBoostMotivatorBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout boostAttentionActionBottomContainer,
      @NonNull SimpleDraweeView boostAttentionAvatarImageView,
      @NonNull TextView boostAttentionPriceTextView) {
    this.rootView = rootView;
    this.boostAttentionActionBottomContainer = boostAttentionActionBottomContainer;
    this.boostAttentionAvatarImageView = boostAttentionAvatarImageView;
    this.boostAttentionPriceTextView = boostAttentionPriceTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyBoostMotivatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyBoostMotivatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent, if given, only supplies layout params. With
    // attachToParent true, parent must be non-null or addView below throws.
    View root = inflater.inflate(R.layout.buy_boost_motivator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyBoostMotivatorBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.boost_attention_action_bottom_container;
      LinearLayout boostAttentionActionBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (boostAttentionActionBottomContainer == null) {
        break missingId;
      }

      // boost_attention_promo's binding looks up this same id name. The search only covers views
      // under this rootView, so the two layouts do not interfere.
      id = R.id.boost_attention_avatar_image_view;
      SimpleDraweeView boostAttentionAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (boostAttentionAvatarImageView == null) {
        break missingId;
      }

      id = R.id.boost_attention_price_text_view;
      TextView boostAttentionPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (boostAttentionPriceTextView == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all three children are found, so a missing
      // child is reported ahead of a wrong root type.
      return new BuyBoostMotivatorBinding((RelativeLayout) rootView,
          boostAttentionActionBottomContainer, boostAttentionAvatarImageView,
          boostAttentionPriceTextView);
    }
    // id still holds the lookup that failed. For example, if the container and avatar exist but
    // the price text does not, the message names boost_attention_price_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
