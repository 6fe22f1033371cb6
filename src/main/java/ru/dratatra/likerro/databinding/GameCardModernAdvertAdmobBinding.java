/*
 * Binds the game_card_modern_advert_admob layout, whose FrameLayout root contains a CardView, an
 * overlay frame and a native ad container. bind looks up the children by id, turns the container
 * into its own ViewNativeCardAdmobAdvertBinding, and passes everything to the private constructor.
 * The first missing id aborts binding with a NullPointerException that names it.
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

public final class GameCardModernAdvertAdmobBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewNativeCardAdmobAdvertBinding cardAdvertContainer;

  @NonNull
  public final FrameLayout cardAdvertRoot;

  @NonNull
  public final FrameLayout cardInterceptOverlay;

  @NonNull
  public final CardView cvCard;

  private GameCardModernAdvertAdmobBinding(@NonNull FrameLayout rootView,
      @NonNull ViewNativeCardAdmobAdvertBinding cardAdvertContainer,
      @NonNull FrameLayout cardAdvertRoot, @NonNull FrameLayout cardInterceptOverlay,
      @NonNull CardView cvCard) {
    this.rootView = rootView;
    this.cardAdvertContainer = cardAdvertContainer;
    this.cardAdvertRoot = cardAdvertRoot;
    this.cardInterceptOverlay = cardInterceptOverlay;
    this.cvCard = cvCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCardModernAdvertAdmobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCardModernAdvertAdmobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_card_modern_advert_admob, parent, false);
    // A true attachToParent with a null parent throws at addView, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCardModernAdvertAdmobBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.card_advert_container;
      View cardAdvertContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardAdvertContainer == null) {
        break missingId;
      }
      // The container becomes its nested binding before the remaining lookups run, so that work is
      // done even when a later id turns out to be missing.
      ViewNativeCardAdmobAdvertBinding binding_cardAdvertContainer = ViewNativeCardAdmobAdvertBinding.bind(cardAdvertContainer);

      // No lookup here: the field is the root view itself, taken by cast, so it cannot be missing,
      // though a root of another class throws ClassCastException.
      FrameLayout cardAdvertRoot = (FrameLayout) rootView;

      id = R.id.card_intercept_overlay;
      FrameLayout cardInterceptOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cardInterceptOverlay == null) {
        break missingId;
      }

      id = R.id.cvCard;
      CardView cvCard = ViewBindings.findChildViewById(rootView, id);
      if (cvCard == null) {
        break missingId;
      }

      return new GameCardModernAdvertAdmobBinding((FrameLayout) rootView, binding_cardAdvertContainer,
          cardAdvertRoot, cardInterceptOverlay, cvCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
