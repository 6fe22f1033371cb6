/*
 * Maps the notification_mutual layout to final fields: a RelativeLayout root holding an avatar
 * Drawee view, a description TextView and a MediumTextView. inflate funnels into bind, which
 * checks the ids in declaration order and throws a NullPointerException naming the first absent
 * one, so a returned binding always has every view.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MediumTextView;

public final class NotificationMutualBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the fields below are the children found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView notificationMutualAvatarImageView;

  @NonNull
  public final TextView notificationMutualDescriptionTextView;

  @NonNull
  public final MediumTextView notificationMutualRedirectView;

  private NotificationMutualBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView notificationMutualAvatarImageView,
      @NonNull TextView notificationMutualDescriptionTextView,
      @NonNull MediumTextView notificationMutualRedirectView) {
    this.rootView = rootView;
    this.notificationMutualAvatarImageView = notificationMutualAvatarImageView;
    this.notificationMutualDescriptionTextView = notificationMutualDescriptionTextView;
    this.notificationMutualRedirectView = notificationMutualRedirectView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, leaving the root unattached and its XML layout params unresolved against any
   * container.
   */
  @NonNull
  public static NotificationMutualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationMutualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; adding happens below, which keeps root pointing at the inflated
    // view for bind.
    View root = inflater.inflate(R.layout.notification_mutual, parent, false);
    // Passing true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationMutualBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view's id is reported below.
    int id;
    missingId: {
      id = R.id.notification_mutual_avatar_image_view;
      // findChildViewById looks only below rootView, skipping rootView itself.
      SimpleDraweeView notificationMutualAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationMutualAvatarImageView == null) {
        break missingId;
      }

      id = R.id.notification_mutual_description_text_view;
      TextView notificationMutualDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationMutualDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.notification_mutual_redirect_view;
      MediumTextView notificationMutualRedirectView = ViewBindings.findChildViewById(rootView, id);
      if (notificationMutualRedirectView == null) {
        break missingId;
      }

      // If all three lookups succeed but the root is not a RelativeLayout, this cast throws
      // ClassCastException rather than the missing-view error.
      return new NotificationMutualBinding((RelativeLayout) rootView,
          notificationMutualAvatarImageView, notificationMutualDescriptionTextView,
          notificationMutualRedirectView);
    }
    // Example: with the redirect view absent, id equals R.id.notification_mutual_redirect_view
    // here and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
