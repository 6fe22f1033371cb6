/*
 * Binds the view_event_user_multi_one_item layout: a RelativeLayout root with a RoundedImageView
 * avatar, a plain View for online, and two TextViews for time and username. inflate builds the
 * tree from the layout and passes it to bind. bind finds each child by ID in the order avatar,
 * online, time, username, and constructs the binding only when all four are present. Otherwise it
 * throws a NullPointerException carrying the resource name of the first missing ID.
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

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.likerro.R;

public final class ViewEventUserMultiOneItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView eventUserOneAvatar;

  /**
   * Typed only as View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View eventUserOneOnline;

  @NonNull
  public final TextView eventUserOneTime;

  @NonNull
  public final TextView eventUserOneUsername;

  private ViewEventUserMultiOneItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView eventUserOneAvatar, @NonNull View eventUserOneOnline,
      @NonNull TextView eventUserOneTime, @NonNull TextView eventUserOneUsername) {
    this.rootView = rootView;
    this.eventUserOneAvatar = eventUserOneAvatar;
    this.eventUserOneOnline = eventUserOneOnline;
    this.eventUserOneTime = eventUserOneTime;
    this.eventUserOneUsername = eventUserOneUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEventUserMultiOneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEventUserMultiOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in the inflate call. The flag is honoured by the explicit addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_event_user_multi_one_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEventUserMultiOneItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.event_user_one_avatar;
      // findChildViewById is generic, so a view of another class under this ID fails with
      // ClassCastException at the assignment; it is not reported as missing.
      RoundedImageView eventUserOneAvatar = ViewBindings.findChildViewById(rootView, id);
      if (eventUserOneAvatar == null) {
        break missingId;
      }

      id = R.id.event_user_one_online;
      View eventUserOneOnline = ViewBindings.findChildViewById(rootView, id);
      if (eventUserOneOnline == null) {
        break missingId;
      }

      id = R.id.event_user_one_time;
      TextView eventUserOneTime = ViewBindings.findChildViewById(rootView, id);
      if (eventUserOneTime == null) {
        break missingId;
      }

      id = R.id.event_user_one_username;
      TextView eventUserOneUsername = ViewBindings.findChildViewById(rootView, id);
      if (eventUserOneUsername == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed.
      return new ViewEventUserMultiOneItemBinding((RelativeLayout) rootView, eventUserOneAvatar,
          eventUserOneOnline, eventUserOneTime, eventUserOneUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
