/*
 * Binds the game_card_offer_coins_x layout, a CardView holding a bottom FrameLayout and a timer
 * text view of the app's MediumTextView class. inflate builds the tree, and bind resolves both
 * children by id before the private constructor stores them. If either child is absent, bind
 * throws an error naming it and no binding is created.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MediumTextView;

public final class GameCardOfferCoinsXBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout gameCardOfferCoinsXBottomContainer;

  /**
   * Custom text view class. findChildViewById's generic result is assigned to this type, so a view
   * of another class under this id fails with ClassCastException during bind.
   */
  @NonNull
  public final MediumTextView gameCardOfferCoinsXTimerTextView;

  private GameCardOfferCoinsXBinding(@NonNull CardView rootView,
      @NonNull FrameLayout gameCardOfferCoinsXBottomContainer,
      @NonNull MediumTextView gameCardOfferCoinsXTimerTextView) {
    this.rootView = rootView;
    this.gameCardOfferCoinsXBottomContainer = gameCardOfferCoinsXBottomContainer;
    this.gameCardOfferCoinsXTimerTextView = gameCardOfferCoinsXTimerTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCardOfferCoinsXBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given a container's layout params;
    // the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCardOfferCoinsXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_card_offer_coins_x, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCardOfferCoinsXBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups stop at the first miss: with no bottom container, the timer view is never
      // searched.
      id = R.id.game_card_offer_coins_x_bottom_container;
      FrameLayout gameCardOfferCoinsXBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameCardOfferCoinsXBottomContainer == null) {
        break missingId;
      }

      id = R.id.game_card_offer_coins_x_timer_text_view;
      MediumTextView gameCardOfferCoinsXTimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (gameCardOfferCoinsXTimerTextView == null) {
        break missingId;
      }

      return new GameCardOfferCoinsXBinding((CardView) rootView,
          gameCardOfferCoinsXBottomContainer, gameCardOfferCoinsXTimerTextView);
    }
    // id holds whichever lookup failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
