/*
 * Holds typed references to the views of the activity_permission_gallery layout: a RelativeLayout
 * root with cancel, request and settings buttons, an action container, and gallery title and text
 * views. Callers obtain an instance from inflate, which builds the view tree, or from bind, given
 * an already inflated root. bind checks every required child in a fixed order and throws on the
 * first one that is missing. The root serves as both getRoot and mainContent, and no field changes
 * after construction.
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

public final class ActivityPermissionGalleryBinding implements ViewBinding {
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
  public final TextView permissionGalleryText;

  @NonNull
  public final TextView permissionGalleryTitle;

  private ActivityPermissionGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull MediumTextView btnCancel, @NonNull MediumTextView btnRequest,
      @NonNull MediumTextView btnSettings, @NonNull RelativeLayout mainContent,
      @NonNull LinearLayout permissionActionViewContainer,
      @NonNull TextView permissionGalleryText, @NonNull TextView permissionGalleryTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRequest = btnRequest;
    this.btnSettings = btnSettings;
    this.mainContent = mainContent;
    this.permissionActionViewContainer = permissionActionViewContainer;
    this.permissionGalleryText = permissionGalleryText;
    this.permissionGalleryTitle = permissionGalleryTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, producing a detached view that the caller must place
    // into a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, whatever the caller asked for, so the parent is used
    // only for layout parameters. The code then adds the view itself when asked. This path needs a
    // non-null parent when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_permission_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionGalleryBinding bind(@NonNull View rootView) {
    // Tracks the current lookup target, so that the code after the labeled block can name the
    // failing view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // Each lookup returns null when no descendant has the ID. A null leaves the block before the
      // constructor runs, so no partly filled binding is ever created.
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

      // The root is reused rather than looked up, so id stays at btn_settings and this step cannot
      // trigger the missing-view path. A root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout mainContent = (RelativeLayout) rootView;

      id = R.id.permission_action_view_container;
      LinearLayout permissionActionViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (permissionActionViewContainer == null) {
        break missingId;
      }

      id = R.id.permission_gallery_text;
      TextView permissionGalleryText = ViewBindings.findChildViewById(rootView, id);
      if (permissionGalleryText == null) {
        break missingId;
      }

      id = R.id.permission_gallery_title;
      TextView permissionGalleryTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionGalleryTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as mainContent.
      return new ActivityPermissionGalleryBinding((RelativeLayout) rootView, btnCancel, btnRequest,
          btnSettings, mainContent, permissionActionViewContainer, permissionGalleryText,
          permissionGalleryTitle);
    }
    // Runs only after a break. If, say, permission_gallery_title is the first absent view, the
    // exception names its package:id/permission_gallery_title resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
