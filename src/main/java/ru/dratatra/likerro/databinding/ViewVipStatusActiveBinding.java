/*
 * Wraps the view_vip_status_active layout, whose RelativeLayout root has four required children,
 * so callers reach those children through typed final fields instead of repeated lookups. Either
 * inflate overload builds the view tree and hands it to bind, which looks up each child by id in a
 * fixed order and only then runs the private constructor. bind can also be called directly on a
 * tree inflated elsewhere. A missing child stops binding with a NullPointerException that names
 * the resource, so a returned binding has every field filled.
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

public final class ViewVipStatusActiveBinding implements ViewBinding {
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

  private ViewVipStatusActiveBinding(@NonNull RelativeLayout rootView,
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
  public static ViewVipStatusActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipStatusActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left false and done by addView below. When attachToParent is true, the parent must not be
    // null, or addView throws.
    View root = inflater.inflate(R.layout.view_vip_status_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipStatusActiveBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Each lookup sets id before it runs, so a break leaves id on the first child not found. If
    // footer and state were both absent, the message would name vip_status_footer.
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

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new ViewVipStatusActiveBinding((RelativeLayout) rootView, vipStatusFooter,
          vipStatusHeader, vipStatusProfitsContainer, vipStatusState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
