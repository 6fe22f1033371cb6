/*
 * Exposes the notification_wanna_meet layout's avatar Drawee view, description TextView and
 * MediumTextView as final fields on a binding rooted at a RelativeLayout. It follows the same
 * shape as NotificationMutualBinding under a different id prefix. inflate leads to bind, and bind
 * resolves each id in turn, either constructing the binding or throwing for the first id not
 * found.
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

public final class NotificationWannaMeetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView notificationWannaMeetAvatarImageView;

  @NonNull
  public final TextView notificationWannaMeetDescriptionTextView;

  @NonNull
  public final MediumTextView notificationWannaMeetRedirectView;

  /**
   * Called only from bind, once every lookup has returned a view.
   */
  private NotificationWannaMeetBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView notificationWannaMeetAvatarImageView,
      @NonNull TextView notificationWannaMeetDescriptionTextView,
      @NonNull MediumTextView notificationWannaMeetRedirectView) {
    this.rootView = rootView;
    this.notificationWannaMeetAvatarImageView = notificationWannaMeetAvatarImageView;
    this.notificationWannaMeetDescriptionTextView = notificationWannaMeetDescriptionTextView;
    this.notificationWannaMeetRedirectView = notificationWannaMeetRedirectView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflate: no parent, so no parent-derived layout params and no attachment.
   */
  @NonNull
  public static NotificationWannaMeetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationWannaMeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false; the root is added below when requested, so
    // bind receives the layout root.
    View root = inflater.inflate(R.layout.notification_wanna_meet, parent, false);
    // Requires parent to be non-null when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationWannaMeetBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view's id is reported below.
    int id;
    missingId: {
      id = R.id.notification_wanna_meet_avatar_image_view;
      // A view whose id sits on rootView itself is not found, because findChildViewById searches
      // only its descendants.
      SimpleDraweeView notificationWannaMeetAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationWannaMeetAvatarImageView == null) {
        break missingId;
      }

      id = R.id.notification_wanna_meet_description_text_view;
      TextView notificationWannaMeetDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationWannaMeetDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.notification_wanna_meet_redirect_view;
      MediumTextView notificationWannaMeetRedirectView = ViewBindings.findChildViewById(rootView, id);
      if (notificationWannaMeetRedirectView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; a root that is not a RelativeLayout then
      // throws ClassCastException.
      return new NotificationWannaMeetBinding((RelativeLayout) rootView,
          notificationWannaMeetAvatarImageView, notificationWannaMeetDescriptionTextView,
          notificationWannaMeetRedirectView);
    }
    // Example: a layout lacking notification_wanna_meet_description_text_view leaves id at that
    // value, and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
