/*
 * Binds the nav_drawer_item layout, a RelativeLayout row with an icon and two MediumTextView
 * labels, title and notifications. inflate creates a row and passes it to bind, which requires all
 * three children and throws a NullPointerException naming the first one missing; otherwise it
 * returns the binding.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MediumTextView;

public final class NavDrawerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MediumTextView notifications;

  @NonNull
  public final MediumTextView title;

  /**
   * Only bind calls this, after the three lookups succeeded.
   */
  private NavDrawerItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull MediumTextView notifications, @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.notifications = notifications;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDrawerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavDrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the row is added to it below only when requested.
    View root = inflater.inflate(R.layout.nav_drawer_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDrawerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups search under this row only, so views with the same short ids such as icon or title
      // elsewhere in the screen do not affect the result.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.notifications;
      MediumTextView notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.title;
      MediumTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout after all children are found; any other root class
      // throws ClassCastException here.
      return new NavDrawerItemBinding((RelativeLayout) rootView, icon, notifications, title);
    }
    // Reached only through a break; getResourceName gives the full id name of the first missing
    // view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
