/*
 * Binds the notification_new_message layout to typed fields: a RelativeLayout root with an avatar
 * Drawee view, a MediumTextView, and two TextViews for the user's name and message. Both inflate
 * overloads produce a root, detached or added to a parent, and pass it to bind, which finds the
 * four children in a fixed order. A binding is returned only when all four are found; otherwise a
 * NullPointerException names the first missing id.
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

public final class NotificationNewMessageBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the view passed to bind, not any parent it was
   * added to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView notificationNewMessageAvatarImageView;

  @NonNull
  public final MediumTextView notificationNewMessageRedirectView;

  @NonNull
  public final TextView notificationNewMessageUserMessageTextView;

  @NonNull
  public final TextView notificationNewMessageUserNameTextView;

  /**
   * Private, so bind is the sole caller and the fields are never null.
   */
  private NotificationNewMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView notificationNewMessageAvatarImageView,
      @NonNull MediumTextView notificationNewMessageRedirectView,
      @NonNull TextView notificationNewMessageUserMessageTextView,
      @NonNull TextView notificationNewMessageUserNameTextView) {
    this.rootView = rootView;
    this.notificationNewMessageAvatarImageView = notificationNewMessageAvatarImageView;
    this.notificationNewMessageRedirectView = notificationNewMessageRedirectView;
    this.notificationNewMessageUserMessageTextView = notificationNewMessageUserMessageTextView;
    this.notificationNewMessageUserNameTextView = notificationNewMessageUserNameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the caller is responsible for attaching getRoot().
   */
  @NonNull
  public static NotificationNewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationNewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so root is always the
    // inflated RelativeLayout and not the parent.
    View root = inflater.inflate(R.layout.notification_new_message, parent, false);
    // true with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationNewMessageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view's id is reported below.
    int id;
    missingId: {
      // Lookups run in field order, and that order decides which id is reported when several are
      // missing: if both the name and message text views are absent, the message one is reported.
      id = R.id.notification_new_message_avatar_image_view;
      SimpleDraweeView notificationNewMessageAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationNewMessageAvatarImageView == null) {
        break missingId;
      }

      id = R.id.notification_new_message_redirect_view;
      MediumTextView notificationNewMessageRedirectView = ViewBindings.findChildViewById(rootView, id);
      if (notificationNewMessageRedirectView == null) {
        break missingId;
      }

      id = R.id.notification_new_message_user_message_text_view;
      TextView notificationNewMessageUserMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationNewMessageUserMessageTextView == null) {
        break missingId;
      }

      id = R.id.notification_new_message_user_name_text_view;
      TextView notificationNewMessageUserNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationNewMessageUserNameTextView == null) {
        break missingId;
      }

      return new NotificationNewMessageBinding((RelativeLayout) rootView,
          notificationNewMessageAvatarImageView, notificationNewMessageRedirectView,
          notificationNewMessageUserMessageTextView, notificationNewMessageUserNameTextView);
    }
    // id is the id of the lookup that returned null, expanded by getResourceName into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
