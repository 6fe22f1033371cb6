/*
 * Binds the activity_permission_geo layout into a holder with fixed, non-null view references. The
 * layout has a RelativeLayout root, cancel and request buttons, an action container and one text
 * view, with no title or settings button. inflate builds the tree and passes it to bind. bind
 * resolves children in field order and throws naming the first missing one. The root is also
 * published as mainContent.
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
import ru.dratatra.likerro.widget.MediumTextView;

public final class ActivityPermissionGeoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediumTextView btnCancel;

  @NonNull
  public final MediumTextView btnRequest;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final LinearLayout permissionActionViewContainer;

  @NonNull
  public final TextView permissionGeoText;

  private ActivityPermissionGeoBinding(@NonNull RelativeLayout rootView,
      @NonNull MediumTextView btnCancel, @NonNull MediumTextView btnRequest,
      @NonNull RelativeLayout mainContent, @NonNull LinearLayout permissionActionViewContainer,
      @NonNull TextView permissionGeoText) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRequest = btnRequest;
    this.mainContent = mainContent;
    this.permissionActionViewContainer = permissionActionViewContainer;
    this.permissionGeoText = permissionGeoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionGeoBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree. The caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionGeoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens here only through the explicit addView, never inside inflate. A true flag
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_permission_geo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionGeoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that a break leaves it naming the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // Lookups run in declaration order. A null return from findChildViewById exits the block and
      // skips construction.
      MediumTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_request;
      MediumTextView btnRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnRequest == null) {
        break missingId;
      }

      // A cast of the root, not a search. id keeps btn_request and no break can occur here. A root
      // of a different class throws ClassCastException.
      RelativeLayout mainContent = (RelativeLayout) rootView;

      id = R.id.permission_action_view_container;
      LinearLayout permissionActionViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (permissionActionViewContainer == null) {
        break missingId;
      }

      id = R.id.permission_geo_text;
      TextView permissionGeoText = ViewBindings.findChildViewById(rootView, id);
      if (permissionGeoText == null) {
        break missingId;
      }

      // The root object fills both the private root and mainContent.
      return new ActivityPermissionGeoBinding((RelativeLayout) rootView, btnCancel, btnRequest,
          mainContent, permissionActionViewContainer, permissionGeoText);
    }
    // For example, if only permission_geo_text is absent, the earlier checks pass and this reports
    // its resource name in package:id/permission_geo_text form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
