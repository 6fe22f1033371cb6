/*
 * Inflates new_game_card_vip_offer_no_wm or wraps an existing copy, and exposes its CardView root
 * with four descendants: a TextView, a CustomTextView, a plain View and a LinearLayout. Inflation
 * goes through bind, which finds the four by ID in a fixed order and builds the instance through
 * the private constructor only if none is missing.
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
import ru.dratatra.likerro.widget.CustomTextView;

public final class NewGameCardVipOfferNoWmBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView buttonTry;

  @NonNull
  public final CustomTextView dayPrice;

  /**
   * Typed as plain View, so any view class with this ID passes the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final LinearLayout vipRound;

  private NewGameCardVipOfferNoWmBinding(@NonNull CardView rootView,
      @NonNull TextView buttonTry, @NonNull CustomTextView dayPrice, @NonNull View separator,
      @NonNull LinearLayout vipRound) {
    this.rootView = rootView;
    this.buttonTry = buttonTry;
    this.dayPrice = dayPrice;
    this.separator = separator;
    this.vipRound = vipRound;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewGameCardVipOfferNoWmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewGameCardVipOfferNoWmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only informs how layout parameters are created,
    // and attaching happens below.
    View root = inflater.inflate(R.layout.new_game_card_vip_offer_no_wm, parent, false);
    // A null parent with attachToParent true fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewGameCardVipOfferNoWmBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id is assigned before each lookup, so when a break leaves the block, id still holds the
    // failed lookup's ID for the error path.
    missingId: {
      id = R.id.button_try;
      TextView buttonTry = ViewBindings.findChildViewById(rootView, id);
      if (buttonTry == null) {
        break missingId;
      }

      id = R.id.dayPrice;
      CustomTextView dayPrice = ViewBindings.findChildViewById(rootView, id);
      if (dayPrice == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.vipRound;
      LinearLayout vipRound = ViewBindings.findChildViewById(rootView, id);
      if (vipRound == null) {
        break missingId;
      }

      // The cast needs the root to be a CardView; any other root type throws ClassCastException.
      return new NewGameCardVipOfferNoWmBinding((CardView) rootView, buttonTry, dayPrice, separator,
          vipRound);
    }
    // For example, "ru.dratatra.likerro:id/dayPrice" when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
