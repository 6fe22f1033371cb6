/*
 * Binds the boost-attention card layout, giving typed access under its CardView root to a bottom
 * action container, a BoostAttentionView and a price text view. inflate creates the layout and
 * passes the root to bind. bind looks up the three children in order and throws naming the first
 * one missing. Otherwise it builds a binding whose final fields all point into that one tree.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.BoostAttentionView;

public final class GameCardBoostAttentionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout boostAttentionActionBottomContainer;

  @NonNull
  public final BoostAttentionView boostAttentionAnimationView;

  @NonNull
  public final TextView boostAttentionPriceTextView;

  /**
   * Instances are created only through bind, after each of the three views has been found.
   */
  private GameCardBoostAttentionBinding(@NonNull CardView rootView,
      @NonNull LinearLayout boostAttentionActionBottomContainer,
      @NonNull BoostAttentionView boostAttentionAnimationView,
      @NonNull TextView boostAttentionPriceTextView) {
    this.rootView = rootView;
    this.boostAttentionActionBottomContainer = boostAttentionActionBottomContainer;
    this.boostAttentionAnimationView = boostAttentionAnimationView;
    this.boostAttentionPriceTextView = boostAttentionPriceTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCardBoostAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCardBoostAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is left to addView, so both inflate paths end
    // in the same bind call.
    View root = inflater.inflate(R.layout.game_card_boost_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCardBoostAttentionBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.boost_attention_action_bottom_container;
      LinearLayout boostAttentionActionBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (boostAttentionActionBottomContainer == null) {
        break missingId;
      }

      id = R.id.boost_attention_animation_view;
      // The found view is cast to BoostAttentionView on assignment, so an id on a view of another
      // class throws a ClassCastException here.
      BoostAttentionView boostAttentionAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (boostAttentionAnimationView == null) {
        break missingId;
      }

      id = R.id.boost_attention_price_text_view;
      TextView boostAttentionPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (boostAttentionPriceTextView == null) {
        break missingId;
      }

      // Reaching this line means all three lookups succeeded. The root's cast to CardView is the
      // last check.
      return new GameCardBoostAttentionBinding((CardView) rootView,
          boostAttentionActionBottomContainer, boostAttentionAnimationView,
          boostAttentionPriceTextView);
    }
    // Reached only by a break. For example, a layout that lacks the price text but has the other
    // two children reports the price text's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
