/*
 * Binds the vip_slider_discounts layout, whose root is a LinearLayout, to three text views named
 * as timer digits one to three. Inflation goes through either inflate overload into bind, which
 * checks the three ids in order, digit1, digit2, digit3, and stops at the first one it cannot
 * find. The fields are final and set once in the private constructor, so a binding always keeps
 * the views of the layout it was built from.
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

public final class VipSliderDiscountsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vipTrialTimerDigit1;

  @NonNull
  public final TextView vipTrialTimerDigit2;

  @NonNull
  public final TextView vipTrialTimerDigit3;

  private VipSliderDiscountsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView vipTrialTimerDigit1, @NonNull TextView vipTrialTimerDigit2,
      @NonNull TextView vipTrialTimerDigit3) {
    this.rootView = rootView;
    this.vipTrialTimerDigit1 = vipTrialTimerDigit1;
    this.vipTrialTimerDigit2 = vipTrialTimerDigit2;
    this.vipTrialTimerDigit3 = vipTrialTimerDigit3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root keeps only the layout params its own layout declares and is not
   * attached anywhere.
   */
  @NonNull
  public static VipSliderDiscountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipSliderDiscountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_slider_discounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipSliderDiscountsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      return new VipSliderDiscountsBinding((LinearLayout) rootView, vipTrialTimerDigit1,
          vipTrialTimerDigit2, vipTrialTimerDigit3);
    }
    // id still holds the id of the lookup that failed. With digit1 and digit2 found and digit3
    // missing, getResourceName turns the digit3 id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
