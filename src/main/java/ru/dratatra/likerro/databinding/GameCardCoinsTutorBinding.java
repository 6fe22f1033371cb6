/*
 * Binds the game_card_coins_tutor layout to typed fields. An inflate call builds the view tree,
 * then bind looks up five child views by id and passes them, with the CardView root, to the
 * private constructor. All fields are final and set once. A missing child or a root of another
 * class makes bind throw instead of returning a partial object.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class GameCardCoinsTutorBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cardCoinsBottom;

  @NonNull
  public final ImageView cardCoinsGirl;

  @NonNull
  public final ImageView cardCoinsIcn;

  @NonNull
  public final RelativeLayout cardCoinsTutorBg;

  @NonNull
  public final RelativeLayout cardCoinsTutorWrapper;

  private GameCardCoinsTutorBinding(@NonNull CardView rootView, @NonNull TextView cardCoinsBottom,
      @NonNull ImageView cardCoinsGirl, @NonNull ImageView cardCoinsIcn,
      @NonNull RelativeLayout cardCoinsTutorBg, @NonNull RelativeLayout cardCoinsTutorWrapper) {
    this.rootView = rootView;
    this.cardCoinsBottom = cardCoinsBottom;
    this.cardCoinsGirl = cardCoinsGirl;
    this.cardCoinsIcn = cardCoinsIcn;
    this.cardCoinsTutorBg = cardCoinsTutorBg;
    this.cardCoinsTutorWrapper = cardCoinsTutorWrapper;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCardCoinsTutorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCardCoinsTutorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attaching happens separately below because inflating with attach set would return the
    // parent, and bind needs the inflated root.
    View root = inflater.inflate(R.layout.game_card_coins_tutor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCardCoinsTutorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this label, past the constructor, to the shared throw.
    // Because id always holds the id looked up last, the error names exactly the view that was
    // absent, and lookups stop at the first miss.
    missingId: {
      id = R.id.card_coins_bottom;
      TextView cardCoinsBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardCoinsBottom == null) {
        break missingId;
      }

      id = R.id.card_coins_girl;
      ImageView cardCoinsGirl = ViewBindings.findChildViewById(rootView, id);
      if (cardCoinsGirl == null) {
        break missingId;
      }

      id = R.id.card_coins_icn;
      ImageView cardCoinsIcn = ViewBindings.findChildViewById(rootView, id);
      if (cardCoinsIcn == null) {
        break missingId;
      }

      id = R.id.card_coins_tutor_bg;
      RelativeLayout cardCoinsTutorBg = ViewBindings.findChildViewById(rootView, id);
      if (cardCoinsTutorBg == null) {
        break missingId;
      }

      id = R.id.card_coins_tutor_wrapper;
      RelativeLayout cardCoinsTutorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (cardCoinsTutorWrapper == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; any other root class throws
      // ClassCastException here even when every child was found.
      return new GameCardCoinsTutorBinding((CardView) rootView, cardCoinsBottom, cardCoinsGirl,
          cardCoinsIcn, cardCoinsTutorBg, cardCoinsTutorWrapper);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing coin icon
    // gives a message ending in id/card_coins_icn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
