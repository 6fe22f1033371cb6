/*
 * Binds the view_vip_status_modern_main_frame layout, exposing its RelativeLayout root and a
 * single required FrameLayout. inflate builds the tree and calls bind, which checks for that one
 * child before constructing the binding, so a returned instance never holds a null frame.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class ViewVipStatusModernMainFrameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout vipStatusMainFrame;

  private ViewVipStatusModernMainFrameBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout vipStatusMainFrame) {
    this.rootView = rootView;
    this.vipStatusMainFrame = vipStatusMainFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipStatusModernMainFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the root's layout params from the
    // XML are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipStatusModernMainFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_vip_status_modern_main_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipStatusModernMainFrameBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // With one lookup, the labelled block has a single exit: a null frame skips the return and
    // reaches the throw below, which names vip_status_main_frame.
    missingId: {
      id = R.id.vip_status_main_frame;
      FrameLayout vipStatusMainFrame = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusMainFrame == null) {
        break missingId;
      }

      return new ViewVipStatusModernMainFrameBinding((RelativeLayout) rootView, vipStatusMainFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
