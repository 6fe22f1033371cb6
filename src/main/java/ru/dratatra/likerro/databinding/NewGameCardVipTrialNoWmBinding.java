/*
 * Inflates new_game_card_vip_trial_no_wm or wraps an existing copy, and exposes its CardView root
 * and seven descendants as final fields, among them the digit1 and digit2 TextViews, a
 * LinearLayout timer container and a CustomTextView. Both inflate overloads call bind, which
 * resolves each child by ID in a fixed order and only then calls the private constructor.
 * Instances hold view references only.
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

public final class NewGameCardVipTrialNoWmBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The seven public fields are final and set once by the constructor; changing what they show
   * changes the views in the bound tree itself.
   */
  @NonNull
  public final TextView buttonTry;

  @NonNull
  public final TextView digit1;

  @NonNull
  public final TextView digit2;

  @NonNull
  public final LinearLayout gameCardVipTrialNoWmTimerContainer;

  @NonNull
  public final View separator;

  @NonNull
  public final CustomTextView trialPrice;

  @NonNull
  public final LinearLayout vipRound;

  /**
   * Private, and only bind calls it, after every argument has passed its null check.
   */
  private NewGameCardVipTrialNoWmBinding(@NonNull CardView rootView,
      @NonNull TextView buttonTry, @NonNull TextView digit1, @NonNull TextView digit2,
      @NonNull LinearLayout gameCardVipTrialNoWmTimerContainer, @NonNull View separator,
      @NonNull CustomTextView trialPrice, @NonNull LinearLayout vipRound) {
    this.rootView = rootView;
    this.buttonTry = buttonTry;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.gameCardVipTrialNoWmTimerContainer = gameCardVipTrialNoWmTimerContainer;
    this.separator = separator;
    this.trialPrice = trialPrice;
    this.vipRound = vipRound;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewGameCardVipTrialNoWmBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, and its root has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewGameCardVipTrialNoWmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent with attachToRoot false gives the root layout parameters for parent's type
    // while keeping the return value the layout root.
    View root = inflater.inflate(R.layout.new_game_card_vip_trial_no_wm, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CardView root of this layout; a child found with the wrong type, such as a
   * non-LinearLayout under the timer container ID, throws ClassCastException at its assignment.
   */
  @NonNull
  public static NewGameCardVipTrialNoWmBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves id at the ID just tried, so if digit1 and trialPrice are both missing, digit1
    // is reported because its lookup comes first.
    missingId: {
      id = R.id.button_try;
      TextView buttonTry = ViewBindings.findChildViewById(rootView, id);
      if (buttonTry == null) {
        break missingId;
      }

      id = R.id.digit1;
      TextView digit1 = ViewBindings.findChildViewById(rootView, id);
      if (digit1 == null) {
        break missingId;
      }

      id = R.id.digit2;
      TextView digit2 = ViewBindings.findChildViewById(rootView, id);
      if (digit2 == null) {
        break missingId;
      }

      id = R.id.game_card_vip_trial_no_wm_timer_container;
      LinearLayout gameCardVipTrialNoWmTimerContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameCardVipTrialNoWmTimerContainer == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.trialPrice;
      CustomTextView trialPrice = ViewBindings.findChildViewById(rootView, id);
      if (trialPrice == null) {
        break missingId;
      }

      id = R.id.vipRound;
      LinearLayout vipRound = ViewBindings.findChildViewById(rootView, id);
      if (vipRound == null) {
        break missingId;
      }

      return new NewGameCardVipTrialNoWmBinding((CardView) rootView, buttonTry, digit1, digit2,
          gameCardVipTrialNoWmTimerContainer, separator, trialPrice, vipRound);
    }
    // For example, "ru.dratatra.likerro:id/trialPrice" when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
