/*
 * Binds the view_vip_status_paused_not_active layout, exposing its RelativeLayout root and seven
 * required descendants as final fields. inflate produces the tree and passes it to bind, which
 * looks up every child by id and calls the private constructor only when all are present, so a
 * caller never holds a partly filled binding. The ids and their order are the same as in the
 * paused-active binding, so code that fills one can fill the other by field name, though the two
 * classes share no type beyond ViewBinding.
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

public final class ViewVipStatusPausedNotActiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout footerControls;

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
  public final TextView vipStatusWarningPausedTime;

  private ViewVipStatusPausedNotActiveBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout footerControls, @NonNull TextView vipStatusBtn,
      @NonNull TextView vipStatusFooter, @NonNull LinearLayout vipStatusProfitsContainer,
      @NonNull TextView vipStatusState, @NonNull LinearLayout vipStatusWarning,
      @NonNull TextView vipStatusWarningPausedTime) {
    this.rootView = rootView;
    this.footerControls = footerControls;
    this.vipStatusBtn = vipStatusBtn;
    this.vipStatusFooter = vipStatusFooter;
    this.vipStatusProfitsContainer = vipStatusProfitsContainer;
    this.vipStatusState = vipStatusState;
    this.vipStatusWarning = vipStatusWarning;
    this.vipStatusWarningPausedTime = vipStatusWarningPausedTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Yields an unattached root; layout params declared on the root in XML are dropped because no
   * parent is given.
   */
  @NonNull
  public static ViewVipStatusPausedNotActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipStatusPausedNotActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater size the root from the parent's
    // layout params without returning the parent, so bind gets the layout's own RelativeLayout.
    View root = inflater.inflate(R.layout.view_vip_status_paused_not_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipStatusPausedNotActiveBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Any failed lookup breaks out of this block and skips the constructor; the id assigned just
    // before that lookup is what the message below reports. For example, a layout lacking only
    // vip_status_warning_paused_time passes six checks and fails on the seventh with that name.
    missingId: {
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

      id = R.id.vip_status_warning_paused_time;
      TextView vipStatusWarningPausedTime = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusWarningPausedTime == null) {
        break missingId;
      }

      return new ViewVipStatusPausedNotActiveBinding((RelativeLayout) rootView, footerControls,
          vipStatusBtn, vipStatusFooter, vipStatusProfitsContainer, vipStatusState, vipStatusWarning,
          vipStatusWarningPausedTime);
    }
    // Throwing at bind time makes a mismatch between layout and binding show at once and names the
    // id, instead of leaving a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
