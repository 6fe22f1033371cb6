/*
 * Binds the fragment_avatar_moderation_dialog layout: an ImageButton, two Buttons, two ImageViews,
 * a nested FrameLayout and a TextView, all below a FrameLayout root. Whether a caller inflates
 * through inflate or supplies an existing root, construction goes through bind. bind looks up the
 * seven children in declaration order and either returns a fully populated binding or throws
 * NullPointerException naming the first absent one.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class FragmentAvatarModerationDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * ImageButton extends ImageView, so a layout view of plain ImageView class with this id would
   * fail the cast in bind.
   */
  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final Button goBtn;

  @NonNull
  public final ImageView icPhotoDeclined;

  @NonNull
  public final ImageView photo;

  /**
   * A FrameLayout child located by id, separate from the FrameLayout returned by getRoot.
   */
  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final TextView text;

  @NonNull
  public final Button uploadBtn;

  private FragmentAvatarModerationDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton closeBtn, @NonNull Button goBtn, @NonNull ImageView icPhotoDeclined,
      @NonNull ImageView photo, @NonNull FrameLayout progress, @NonNull TextView text,
      @NonNull Button uploadBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.goBtn = goBtn;
    this.icPhotoDeclined = icPhotoDeclined;
    this.photo = photo;
    this.progress = progress;
    this.text = text;
    this.uploadBtn = uploadBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvatarModerationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attachment, the only parent/flag combination accepted without a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarModerationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach the view. The conditional addView below does the
    // attaching, and it throws NullPointerException if parent is null while attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_avatar_moderation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarModerationDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Lookups run in field order, so the first absent view in that order is the one reported.
      // For example, with close_btn and go_btn present and ic_photo_declined absent, the message
      // names ic_photo_declined.
      id = R.id.close_btn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.go_btn;
      Button goBtn = ViewBindings.findChildViewById(rootView, id);
      if (goBtn == null) {
        break missingId;
      }

      id = R.id.ic_photo_declined;
      ImageView icPhotoDeclined = ViewBindings.findChildViewById(rootView, id);
      if (icPhotoDeclined == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.upload_btn;
      Button uploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtn == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout; otherwise this cast throws ClassCastException.
      return new FragmentAvatarModerationDialogBinding((FrameLayout) rootView, closeBtn, goBtn,
          icPhotoDeclined, photo, progress, text, uploadBtn);
    }
    // Resolves the int id to a name of the form package:id/entry so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
