/*
 * Binds the notification_message_layout_big layout to typed final fields: a RelativeLayout root
 * holding an avatar ImageView and two TextViews. Either inflate overload inflates detached,
 * optionally attaches the root, and hands it to bind, which looks up the three ids in order and
 * fails on the first one absent.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class NotificationMessageLayoutBigBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView notificationAvatar;

  @NonNull
  public final TextView notificationSub;

  @NonNull
  public final TextView notificationTitle;

  /**
   * Only bind calls this, after confirming that all three views exist.
   */
  private NotificationMessageLayoutBigBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView notificationAvatar, @NonNull TextView notificationSub,
      @NonNull TextView notificationTitle) {
    this.rootView = rootView;
    this.notificationAvatar = notificationAvatar;
    this.notificationSub = notificationSub;
    this.notificationTitle = notificationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout params are not resolved against a container, and the
   * caller attaches the root later.
   */
  @NonNull
  public static NotificationMessageLayoutBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationMessageLayoutBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; attaching is done by addView below, so root
    // stays the inflated layout while parent still supplies layout params.
    View root = inflater.inflate(R.layout.notification_message_layout_big, parent, false);
    // Throws NullPointerException when true is passed with a null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationMessageLayoutBigBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view's id is reported below.
    int id;
    missingId: {
      id = R.id.notification_avatar;
      ImageView notificationAvatar = ViewBindings.findChildViewById(rootView, id);
      if (notificationAvatar == null) {
        break missingId;
      }

      id = R.id.notification_sub;
      TextView notificationSub = ViewBindings.findChildViewById(rootView, id);
      if (notificationSub == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast is checked only at this point, so a root of another type passes
      // the lookups and then throws ClassCastException.
      return new NotificationMessageLayoutBigBinding((RelativeLayout) rootView, notificationAvatar,
          notificationSub, notificationTitle);
    }
    // If notification_sub is missing, id still holds R.id.notification_sub and the message carries
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
