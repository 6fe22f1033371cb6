/*
 * Binds view_vip_status_account_hold to typed fields. Its RelativeLayout root holds a state text,
 * a warning layout with a hold-time text, a profits container, a footer text, a footer controls
 * layout and a button text view. inflate produces the tree and passes it to bind. bind resolves
 * seven child IDs one after another and throws, naming the first that cannot be found. The holder
 * is built only after all seven succeed.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class ViewVipStatusAccountHoldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A LinearLayout found by ID; the lookup searches below the root, so its depth in the tree does
   * not matter.
   */
  @NonNull
  public final LinearLayout footerControls;

  /**
   * Declared as TextView, so the layout must use a TextView or subclass under this ID or bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView vipStatusBtn;

  @NonNull
  public final TextView vipStatusFooter;

  @NonNull
  public final LinearLayout vipStatusProfitsContainer;

  @NonNull
  public final TextView vipStatusState;

  @NonNull
  public final LinearLayout vipStatusWarning;

  @NonNull
  public final TextView vipStatusWarningHoldTime;

  /**
   * Only bind calls this, passing views that have all been checked for null.
   */
  private ViewVipStatusAccountHoldBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout footerControls, @NonNull TextView vipStatusBtn,
      @NonNull TextView vipStatusFooter, @NonNull LinearLayout vipStatusProfitsContainer,
      @NonNull TextView vipStatusState, @NonNull LinearLayout vipStatusWarning,
      @NonNull TextView vipStatusWarningHoldTime) {
    this.rootView = rootView;
    this.footerControls = footerControls;
    this.vipStatusBtn = vipStatusBtn;
    this.vipStatusFooter = vipStatusFooter;
    this.vipStatusProfitsContainer = vipStatusProfitsContainer;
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
  public static ViewVipStatusAccountHoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only while attachToParent is false.
   */
  @NonNull
  public static ViewVipStatusAccountHoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the root of this layout, and parent contributes only layout
    // parameters until the explicit addView.
    View root = inflater.inflate(R.layout.view_vip_status_account_hold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipStatusAccountHoldBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The labeled block is the single exit for every failed lookup; its last statement returns, so
    // control leaves it without returning only through a break.
    missingId: {
      // Lookups follow alphabetical field order, which decides which ID gets reported when several
      // are missing.
      id = R.id.footer_controls;
      LinearLayout footerControls = ViewBindings.findChildViewById(rootView, id);
      if (footerControls == null) {
        break missingId;
      }

      id = R.id.vip_status_btn;
      TextView vipStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusBtn == null) {
        break missingId;
      }

      id = R.id.vip_status_footer;
      TextView vipStatusFooter = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusFooter == null) {
        break missingId;
      }

      id = R.id.vip_status_profits_container;
      LinearLayout vipStatusProfitsContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusProfitsContainer == null) {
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

      // Last lookup, so a missing hold-time view is reported only when the other six were all
      // found.
      id = R.id.vip_status_warning_hold_time;
      TextView vipStatusWarningHoldTime = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusWarningHoldTime == null) {
        break missingId;
      }

      // The root is cast here, after every lookup, so a wrong root type surfaces as
      // ClassCastException rather than a missing-ID message.
      return new ViewVipStatusAccountHoldBinding((RelativeLayout) rootView, footerControls,
          vipStatusBtn, vipStatusFooter, vipStatusProfitsContainer, vipStatusState, vipStatusWarning,
          vipStatusWarningHoldTime);
    }
    // For example, with vip_status_warning absent, the sixth check breaks with id set to
    // R.id.vip_status_warning. getResourceName turns that ID into the full resource name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
