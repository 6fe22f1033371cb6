/*
 * Maps the list_item_buy_vip_trial layout to typed view references in one immutable holder. The
 * inflate methods create the view tree and pass it to bind. Bind checks three required children in
 * a fixed order and stops at the first missing one. The root must be a LinearLayout, and the timer
 * child must be the app's TimerTextView.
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
import ru.dratatra.likerro.widget.TimerTextView;

public final class ListItemBuyVipTrialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final LinearLayout vipItemContaier;

  @NonNull
  public final TimerTextView vipTrialTimer;

  private ListItemBuyVipTrialBinding(@NonNull LinearLayout rootView, @NonNull TextView itemText,
      @NonNull LinearLayout vipItemContaier, @NonNull TimerTextView vipTrialTimer) {
    this.rootView = rootView;
    this.itemText = itemText;
    this.vipItemContaier = vipItemContaier;
    this.vipTrialTimer = vipTrialTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBuyVipTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBuyVipTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the returned view as the inflated root,
    // whichever value attachToParent has.
    View root = inflater.inflate(R.layout.list_item_buy_vip_trial, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBuyVipTrialBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.itemText;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.vip_item_contaier;
      LinearLayout vipItemContaier = ViewBindings.findChildViewById(rootView, id);
      if (vipItemContaier == null) {
        break missingId;
      }

      // Checked last; if itemText and vip_item_contaier exist but this lookup fails, id still
      // holds vip_trial_timer when the break happens, and the exception names vip_trial_timer.
      id = R.id.vip_trial_timer;
      TimerTextView vipTrialTimer = ViewBindings.findChildViewById(rootView, id);
      if (vipTrialTimer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a LinearLayout,
      // even when all three children were found.
      return new ListItemBuyVipTrialBinding((LinearLayout) rootView, itemText, vipItemContaier,
          vipTrialTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
