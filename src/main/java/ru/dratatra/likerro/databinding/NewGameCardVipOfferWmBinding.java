/*
 * Inflates new_game_card_vip_offer_wm or wraps an existing copy, and exposes its CardView root and
 * six descendants as final fields, including a MediumTextView button and two SimpleDraweeView
 * avatars. It has the same shape as the offer binding without avatars, but types button_try as
 * MediumTextView rather than TextView and adds two avatar lookups at the end. bind checks all six
 * by ID before the private constructor runs.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.CustomTextView;
import ru.dratatra.likerro.widget.MediumTextView;

public final class NewGameCardVipOfferWmBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Declared as MediumTextView, so the view with ID button_try in this layout must be of that
   * type, or bind throws ClassCastException.
   */
  @NonNull
  public final MediumTextView buttonTry;

  @NonNull
  public final CustomTextView dayPrice;

  /**
   * Declared as plain View, so its lookup accepts any view type.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final LinearLayout vipRound;

  @NonNull
  public final SimpleDraweeView wwmAvatar1;

  @NonNull
  public final SimpleDraweeView wwmAvatar2;

  private NewGameCardVipOfferWmBinding(@NonNull CardView rootView,
      @NonNull MediumTextView buttonTry, @NonNull CustomTextView dayPrice,
      @NonNull View separator, @NonNull LinearLayout vipRound,
      @NonNull SimpleDraweeView wwmAvatar1, @NonNull SimpleDraweeView wwmAvatar2) {
    this.rootView = rootView;
    this.buttonTry = buttonTry;
    this.dayPrice = dayPrice;
    this.separator = separator;
    this.vipRound = vipRound;
    this.wwmAvatar1 = wwmAvatar1;
    this.wwmAvatar2 = wwmAvatar2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewGameCardVipOfferWmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no container layout parameters, so whatever adds
    // it later has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewGameCardVipOfferWmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand keeps the returned root equal
    // to the layout root rather than parent, which bind depends on.
    View root = inflater.inflate(R.layout.new_game_card_vip_offer_wm, parent, false);
    // A true value needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewGameCardVipOfferWmBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id tracks the lookup in progress, and a break carries that value to the error path below the
    // block.
    missingId: {
      id = R.id.button_try;
      MediumTextView buttonTry = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.wwm_avatar_1;
      SimpleDraweeView wwmAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (wwmAvatar1 == null) {
        break missingId;
      }

      id = R.id.wwm_avatar_2;
      SimpleDraweeView wwmAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (wwmAvatar2 == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires a CardView root.
      return new NewGameCardVipOfferWmBinding((CardView) rootView, buttonTry, dayPrice, separator,
          vipRound, wwmAvatar1, wwmAvatar2);
    }
    // For example, "ru.dratatra.likerro:id/wwm_avatar_1" when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
