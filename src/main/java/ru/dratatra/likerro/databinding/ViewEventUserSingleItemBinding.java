/*
 * Binds the view_event_user_single_item layout: a RelativeLayout root with an action Button, a
 * RoundedImageView avatar, a plain View for online state, and four TextViews for badge,
 * description, time and username. inflate creates the tree from the layout and delegates to bind.
 * bind resolves the seven children by ID in that fixed order and builds the binding only if all
 * are present. The first absent ID aborts with a NullPointerException naming it, so every field is
 * non-null once constructed.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.likerro.R;

public final class ViewEventUserSingleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button eventUserActionBtn;

  @NonNull
  public final RoundedImageView eventUserAvatar;

  @NonNull
  public final TextView eventUserBadgeView;

  @NonNull
  public final TextView eventUserDesc;

  /**
   * Declared as View, so the lookup accepts whatever view class the layout uses for this ID.
   */
  @NonNull
  public final View eventUserOnlineView;

  @NonNull
  public final TextView eventUserTime;

  @NonNull
  public final TextView eventUserUsername;

  private ViewEventUserSingleItemBinding(@NonNull RelativeLayout rootView,
      @NonNull Button eventUserActionBtn, @NonNull RoundedImageView eventUserAvatar,
      @NonNull TextView eventUserBadgeView, @NonNull TextView eventUserDesc,
      @NonNull View eventUserOnlineView, @NonNull TextView eventUserTime,
      @NonNull TextView eventUserUsername) {
    this.rootView = rootView;
    this.eventUserActionBtn = eventUserActionBtn;
    this.eventUserAvatar = eventUserAvatar;
    this.eventUserBadgeView = eventUserBadgeView;
    this.eventUserDesc = eventUserDesc;
    this.eventUserOnlineView = eventUserOnlineView;
    this.eventUserTime = eventUserTime;
    this.eventUserUsername = eventUserUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEventUserSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEventUserSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach stays false lets the inflater size the root for that container
    // without adding it. addView then attaches only when asked, and a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.view_event_user_single_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEventUserSingleItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      // Lookup order is action button, avatar, badge, description, online view, time, username; it
      // fixes which ID the exception reports when several are missing.
      id = R.id.event_user_action_btn;
      Button eventUserActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (eventUserActionBtn == null) {
        break missingId;
      }

      id = R.id.event_user_avatar;
      RoundedImageView eventUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (eventUserAvatar == null) {
        break missingId;
      }

      id = R.id.event_user_badge_view;
      TextView eventUserBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (eventUserBadgeView == null) {
        break missingId;
      }

      id = R.id.event_user_desc;
      TextView eventUserDesc = ViewBindings.findChildViewById(rootView, id);
      if (eventUserDesc == null) {
        break missingId;
      }

      id = R.id.event_user_online_view;
      View eventUserOnlineView = ViewBindings.findChildViewById(rootView, id);
      if (eventUserOnlineView == null) {
        break missingId;
      }

      id = R.id.event_user_time;
      TextView eventUserTime = ViewBindings.findChildViewById(rootView, id);
      if (eventUserTime == null) {
        break missingId;
      }

      id = R.id.event_user_username;
      TextView eventUserUsername = ViewBindings.findChildViewById(rootView, id);
      if (eventUserUsername == null) {
        break missingId;
      }

      // Requires the root element to be a RelativeLayout; other types throw ClassCastException.
      return new ViewEventUserSingleItemBinding((RelativeLayout) rootView, eventUserActionBtn,
          eventUserAvatar, eventUserBadgeView, eventUserDesc, eventUserOnlineView, eventUserTime,
          eventUserUsername);
    }
    // Example: if event_user_desc and event_user_time are both missing, the break fires at desc
    // first, so only event_user_desc appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
