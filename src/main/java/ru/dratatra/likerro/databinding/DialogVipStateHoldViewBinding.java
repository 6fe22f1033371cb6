/*
 * Binds the VIP hold dialog, a RelativeLayout root, to a close image, three text views and a
 * LinearLayout warning container. The inflate methods build the tree from
 * dialog_vip_state_hold_view and hand its root to bind. bind looks up each child by id in order
 * and throws a NullPointerException naming the first one it cannot find. It returns the binding
 * only when all five are present.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class DialogVipStateHoldViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  /**
   * Declared as TextView, so any TextView subclass under vip_status_btn satisfies bind.
   */
  @NonNull
  public final TextView vipStatusBtn;

  @NonNull
  public final TextView vipStatusState;

  /**
   * The warning container and the hold-time text are bound separately by id, so callers reach the
   * text directly without walking the container.
   */
  @NonNull
  public final LinearLayout vipStatusWarning;

  @NonNull
  public final TextView vipStatusWarningHoldTime;

  private DialogVipStateHoldViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeBtn, @NonNull TextView vipStatusBtn, @NonNull TextView vipStatusState,
      @NonNull LinearLayout vipStatusWarning,
      @NonNull TextView vipStatusWarningHoldTime) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.vipStatusBtn = vipStatusBtn;
    this.vipStatusState = vipStatusState;
    this.vipStatusWarning = vipStatusWarning;
    this.vipStatusWarningHoldTime = vipStatusWarningHoldTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipStateHoldViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipStateHoldViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives only layout params. addView attaches the root so bind receives it rather
    // than the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_vip_state_hold_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipStateHoldViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // closeBtn is tried first, so a layout missing it and vip_status_state reports closeBtn.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.vip_status_btn;
      TextView vipStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusBtn == null) {
        break missingId;
      }

      id = R.id.vip_status_state;
      TextView vipStatusState = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusState == null) {
        break missingId;
      }

      id = R.id.vip_status_warning;
      LinearLayout vipStatusWarning = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusWarning == null) {
        break missingId;
      }

      id = R.id.vip_status_warning_hold_time;
      TextView vipStatusWarningHoldTime = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusWarningHoldTime == null) {
        break missingId;
      }

      // Requires a RelativeLayout root, or the cast throws ClassCastException.
      return new DialogVipStateHoldViewBinding((RelativeLayout) rootView, closeBtn, vipStatusBtn,
          vipStatusState, vipStatusWarning, vipStatusWarningHoldTime);
    }
    // The name has the package:type/entry form, for example ending in
    // ":id/vip_status_warning_hold_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
