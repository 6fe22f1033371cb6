/*
 * Binds the view_vip_status_canceled layout, a RelativeLayout root with seven required descendants
 * held in final public fields. inflate creates the tree from R.layout.view_vip_status_canceled and
 * delegates to bind. bind resolves every id in declaration order and passes the views to the
 * private constructor. The fields are final and set once, so a binding keeps pointing at the same
 * views for its lifetime; reinflating means creating a new binding.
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

public final class ViewVipStatusCanceledBinding implements ViewBinding {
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
  public final TextView vipStatusWarningExpiredTime;

  private ViewVipStatusCanceledBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout footerControls, @NonNull TextView vipStatusBtn,
      @NonNull TextView vipStatusFooter, @NonNull LinearLayout vipStatusProfitsContainer,
      @NonNull TextView vipStatusState, @NonNull LinearLayout vipStatusWarning,
      @NonNull TextView vipStatusWarningExpiredTime) {
    this.rootView = rootView;
    this.footerControls = footerControls;
    this.vipStatusBtn = vipStatusBtn;
    this.vipStatusFooter = vipStatusFooter;
    this.vipStatusProfitsContainer = vipStatusProfitsContainer;
    this.vipStatusState = vipStatusState;
    this.vipStatusWarning = vipStatusWarning;
    this.vipStatusWarningExpiredTime = vipStatusWarningExpiredTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached tree, so the caller adds getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ViewVipStatusCanceledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipStatusCanceledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied afterwards by addView, not by the inflater. This way bind always
    // runs on the inflated root itself, rather than on the parent that the inflater returns when
    // it attaches.
    View root = inflater.inflate(R.layout.view_vip_status_canceled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipStatusCanceledBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Seven checks run in order, and any null breaks out with id still holding that lookup's id.
    // The code after the block turns that id into a readable resource name for the exception. The
    // return inside the block runs only when all seven views are found, so the throw is reached
    // only on a miss.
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

      id = R.id.vip_status_warning_expired_time;
      TextView vipStatusWarningExpiredTime = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusWarningExpiredTime == null) {
        break missingId;
      }

      return new ViewVipStatusCanceledBinding((RelativeLayout) rootView, footerControls,
          vipStatusBtn, vipStatusFooter, vipStatusProfitsContainer, vipStatusState, vipStatusWarning,
          vipStatusWarningExpiredTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
