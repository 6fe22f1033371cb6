/*
 * Binds the activity_permission_camera layout, a RelativeLayout root holding three MediumTextView
 * buttons, an action container and a title and text pair, into one immutable holder. inflate
 * creates the root and passes it to bind. bind resolves each child by ID in a fixed order and
 * stops at the first one missing. The root is exposed twice, as the private root behind getRoot
 * and as the public mainContent field, so the two always refer to the same view.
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

public final class ActivityPermissionCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediumTextView btnCancel;

  @NonNull
  public final MediumTextView btnRequest;

  @NonNull
  public final MediumTextView btnSettings;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final LinearLayout permissionActionViewContainer;

  @NonNull
  public final TextView permissionCameraText;

  @NonNull
  public final TextView permissionCameraTitle;

  private ActivityPermissionCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull MediumTextView btnCancel, @NonNull MediumTextView btnRequest,
      @NonNull MediumTextView btnSettings, @NonNull RelativeLayout mainContent,
      @NonNull LinearLayout permissionActionViewContainer, @NonNull TextView permissionCameraText,
      @NonNull TextView permissionCameraTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRequest = btnRequest;
    this.btnSettings = btnSettings;
    this.mainContent = mainContent;
    this.permissionActionViewContainer = permissionActionViewContainer;
    this.permissionCameraText = permissionCameraText;
    this.permissionCameraTitle = permissionCameraTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent. Layout parameters from the XML root that depend on a
    // parent may therefore be dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own; attaching is done by the explicit addView below.
    // attachToParent set to true therefore requires a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_permission_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionCameraBinding bind(@NonNull View rootView) {
    // Overwritten before every lookup. When a lookup returns null, this value is what the error
    // message reports.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // The first missing view wins. If btn_cancel and btn_settings are both absent, only
      // btn_cancel is reported, because the block is left at this check.
      MediumTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_request;
      MediumTextView btnRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnRequest == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      MediumTextView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      // Not a lookup: the root is cast directly, and id still holds btn_settings. A root of
      // another type throws ClassCastException here, not the NullPointerException used for missing
      // children.
      RelativeLayout mainContent = (RelativeLayout) rootView;

      id = R.id.permission_action_view_container;
      LinearLayout permissionActionViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (permissionActionViewContainer == null) {
        break missingId;
      }

      id = R.id.permission_camera_text;
      TextView permissionCameraText = ViewBindings.findChildViewById(rootView, id);
      if (permissionCameraText == null) {
        break missingId;
      }

      id = R.id.permission_camera_title;
      TextView permissionCameraTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionCameraTitle == null) {
        break missingId;
      }

      // The root is passed both as the private root and as mainContent.
      return new ActivityPermissionCameraBinding((RelativeLayout) rootView, btnCancel, btnRequest,
          btnSettings, mainContent, permissionActionViewContainer, permissionCameraText,
          permissionCameraTitle);
    }
    // Converts the numeric ID into its resource name, of the form package:id/entry, so the failure
    // shows which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
