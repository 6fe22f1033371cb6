/*
 * Wraps the view_chat_send_photo_for_reward layout, a ConstraintLayout root with eight bound
 * children held in public final fields. Two of them, btnContinue and ivClose, are typed as plain
 * View, so callers get only View methods on them without a cast. Both inflate overloads end in
 * bind, which resolves all eight by ID in field order and throws on the first one missing. A
 * returned binding therefore never has a null field.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class ViewChatSendPhotoForRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View btnContinue;

  @NonNull
  public final CardView cvImage;

  @NonNull
  public final ImageView ivButtonImage;

  /**
   * This field is typed View, not ImageView, so bind accepts any view with this ID here, while
   * ivImage and ivButtonImage must be ImageViews.
   */
  @NonNull
  public final View ivClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private ViewChatSendPhotoForRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnContinue, @NonNull CardView cvImage, @NonNull ImageView ivButtonImage,
      @NonNull View ivClose, @NonNull ImageView ivImage, @NonNull TextView tvButton,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cvImage = cvImage;
    this.ivButtonImage = ivButtonImage;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.tvButton = tvButton;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatSendPhotoForRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatSendPhotoForRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can produce fitting layout params. Attaching is
    // done by the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_chat_send_photo_for_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatSendPhotoForRewardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out, id names that
    // view. For instance, a missing tvButton after five found views yields a message with
    // tvButton's resource name.
    missingId: {
      id = R.id.btnContinue;
      View btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cvImage;
      CardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.ivButtonImage;
      ImageView ivButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonImage == null) {
        break missingId;
      }

      id = R.id.ivClose;
      View ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvButton;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ViewChatSendPhotoForRewardBinding((ConstraintLayout) rootView, btnContinue,
          cvImage, ivButtonImage, ivClose, ivImage, tvButton, tvDescription, tvTitle);
    }
    // getResourceName builds a readable "package:id/name" string from the numeric ID for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
