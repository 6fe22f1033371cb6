/*
 * Inflates new_game_card_vip_trial_wm or wraps an existing copy, and exposes its CardView root and
 * nine descendants as final fields, including the digit1 and digit2 TextViews, a timer container
 * and two SimpleDraweeView avatars. Both inflate overloads pass the new root to bind, which looks
 * up all nine by ID in a fixed order and calls the private constructor only when every lookup
 * succeeds. Nothing else is stored, so each instance is tied to exactly one view tree.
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

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.CustomTextView;
import ru.dratatra.likerro.widget.MediumTextView;

public final class NewGameCardVipTrialWmBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MediumTextView buttonTry;

  @NonNull
  public final TextView digit1;

  @NonNull
  public final TextView digit2;

  /**
   * Looked up with R.id.game_card_vip_trial_no_wm_timer_container, the same ID the trial binding
   * without avatars uses.
   */
  @NonNull
  public final LinearLayout gameCardVipTrialNoWmTimerContainer;

  @NonNull
  public final View separator;

  @NonNull
  public final CustomTextView trialPrice;

  @NonNull
  public final LinearLayout vipRound;

  @NonNull
  public final SimpleDraweeView wwmAvatar1;

  @NonNull
  public final SimpleDraweeView wwmAvatar2;

  private NewGameCardVipTrialWmBinding(@NonNull CardView rootView,
      @NonNull MediumTextView buttonTry, @NonNull TextView digit1, @NonNull TextView digit2,
      @NonNull LinearLayout gameCardVipTrialNoWmTimerContainer, @NonNull View separator,
      @NonNull CustomTextView trialPrice, @NonNull LinearLayout vipRound,
      @NonNull SimpleDraweeView wwmAvatar1, @NonNull SimpleDraweeView wwmAvatar2) {
    this.rootView = rootView;
    this.buttonTry = buttonTry;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.gameCardVipTrialNoWmTimerContainer = gameCardVipTrialNoWmTimerContainer;
    this.separator = separator;
    this.trialPrice = trialPrice;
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
  public static NewGameCardVipTrialWmBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewGameCardVipTrialWmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root, which bind needs;
    // parent only shapes the layout parameters.
    View root = inflater.inflate(R.layout.new_game_card_vip_trial_wm, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, after
    // inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child throws here even when the root was just added to parent, which leaves it
    // attached.
    return bind(root);
  }

  /**
   * The root must be a CardView and each found child must match its field's type, or
   * ClassCastException is thrown; for example, a plain View under button_try fails the
   * MediumTextView assignment.
   */
  @NonNull
  public static NewGameCardVipTrialWmBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Nine lookups run in order and id is overwritten before each one, so a break after the
    // wwm_avatar_2 check means the first eight were all found.
    missingId: {
      id = R.id.button_try;
      MediumTextView buttonTry = ViewBindings.findChildViewById(rootView, id);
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

      return new NewGameCardVipTrialWmBinding((CardView) rootView, buttonTry, digit1, digit2,
          gameCardVipTrialNoWmTimerContainer, separator, trialPrice, vipRound, wwmAvatar1,
          wwmAvatar2);
    }
    // For example, "ru.dratatra.likerro:id/wwm_avatar_2" when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
