/*
 * Binds the vip_slider_trial layout, rooted in a LinearLayout, to four text views: a days label
 * and three timer digits. The inflate overloads end in bind, which requires all four children and
 * checks them in the order days, digit1, digit2, digit3. It shares the three digit ids with the
 * discounts binding but also requires the days view, so a root without a vip_trial_days child
 * fails here even if all three digits are present.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class VipSliderTrialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vipTrialDays;

  @NonNull
  public final TextView vipTrialTimerDigit1;

  @NonNull
  public final TextView vipTrialTimerDigit2;

  @NonNull
  public final TextView vipTrialTimerDigit3;

  private VipSliderTrialBinding(@NonNull LinearLayout rootView, @NonNull TextView vipTrialDays,
      @NonNull TextView vipTrialTimerDigit1, @NonNull TextView vipTrialTimerDigit2,
      @NonNull TextView vipTrialTimerDigit3) {
    this.rootView = rootView;
    this.vipTrialDays = vipTrialDays;
    this.vipTrialTimerDigit1 = vipTrialTimerDigit1;
    this.vipTrialTimerDigit2 = vipTrialTimerDigit2;
    this.vipTrialTimerDigit3 = vipTrialTimerDigit3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipSliderTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipSliderTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_slider_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipSliderTrialBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so the value set by the last lookup survives the
    // break and can still be read when the error message is built.
    int id;
    missingId: {
      id = R.id.vip_trial_days;
      TextView vipTrialDays = ViewBindings.findChildViewById(rootView, id);
      if (vipTrialDays == null) {
        // A break skips the remaining lookups: if vipTrialDays is missing, the digits are never
        // searched and the error names vip_trial_days.
        break missingId;
      }

      id = R.id.vip_trial_timer_digit1;
      TextView vipTrialTimerDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (vipTrialTimerDigit1 == null) {
        break missingId;
      }

      id = R.id.vip_trial_timer_digit2;
      TextView vipTrialTimerDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (vipTrialTimerDigit2 == null) {
        break missingId;
      }

      id = R.id.vip_trial_timer_digit3;
      TextView vipTrialTimerDigit3 = ViewBindings.findChildViewById(rootView, id);
      if (vipTrialTimerDigit3 == null) {
        break missingId;
      }

      // All four fields are set only here, so no binding exists with a null view.
      return new VipSliderTrialBinding((LinearLayout) rootView, vipTrialDays, vipTrialTimerDigit1,
          vipTrialTimerDigit2, vipTrialTimerDigit3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
