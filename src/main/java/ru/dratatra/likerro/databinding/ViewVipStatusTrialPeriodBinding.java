/*
 * Binds the view_vip_status_trial_period layout, a RelativeLayout root with a FrameLayout, a
 * LinearLayout and two text views held in final fields. It has the same field set and lookup order
 * as the active-status binding and differs only in the layout it inflates. inflate builds the tree
 * and calls bind, which resolves each id before the private constructor runs.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class ViewVipStatusTrialPeriodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vipStatusFooter;

  @NonNull
  public final FrameLayout vipStatusHeader;

  @NonNull
  public final LinearLayout vipStatusProfitsContainer;

  @NonNull
  public final TextView vipStatusState;

  private ViewVipStatusTrialPeriodBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView vipStatusFooter, @NonNull FrameLayout vipStatusHeader,
      @NonNull LinearLayout vipStatusProfitsContainer, @NonNull TextView vipStatusState) {
    this.rootView = rootView;
    this.vipStatusFooter = vipStatusFooter;
    this.vipStatusHeader = vipStatusHeader;
    this.vipStatusProfitsContainer = vipStatusProfitsContainer;
    this.vipStatusState = vipStatusState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipStatusTrialPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipStatusTrialPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached by the inflater. When attachment is
    // requested, addView does it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.view_vip_status_trial_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipStatusTrialPeriodBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Checks run footer, header, container, then state, and the first null breaks with id naming
    // that view. For example, a missing header stops the search before the container and state are
    // looked up.
    missingId: {
      id = R.id.vip_status_footer;
      TextView vipStatusFooter = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusFooter == null) {
        break missingId;
      }

      id = R.id.vip_status_header;
      FrameLayout vipStatusHeader = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusHeader == null) {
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

      return new ViewVipStatusTrialPeriodBinding((RelativeLayout) rootView, vipStatusFooter,
          vipStatusHeader, vipStatusProfitsContainer, vipStatusState);
    }
    // Reached only through a break, since the block's last statement returns; getResourceName
    // turns id into the resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
