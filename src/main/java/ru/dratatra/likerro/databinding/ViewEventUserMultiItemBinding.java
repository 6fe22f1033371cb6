/*
 * Binds the view_event_user_multi_item layout: a RelativeLayout root holding a badge TextView, a
 * GridLayout and a title TextView. inflate creates the tree and passes it to bind. bind resolves
 * the three children by ID in field order and stops at the first one absent, throwing a
 * NullPointerException that names it.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class ViewEventUserMultiItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView eventUserBadgeView;

  /**
   * The GridLayout is exposed as found; this binding adds no children to it.
   */
  @NonNull
  public final GridLayout eventUserGridlayout;

  @NonNull
  public final TextView eventUserTitle;

  private ViewEventUserMultiItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView eventUserBadgeView, @NonNull GridLayout eventUserGridlayout,
      @NonNull TextView eventUserTitle) {
    this.rootView = rootView;
    this.eventUserBadgeView = eventUserBadgeView;
    this.eventUserGridlayout = eventUserGridlayout;
    this.eventUserTitle = eventUserTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEventUserMultiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEventUserMultiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand afterwards keeps the parent's layout params
    // while attachToParent decides attachment. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_event_user_multi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEventUserMultiItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.event_user_badge_view;
      TextView eventUserBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (eventUserBadgeView == null) {
        break missingId;
      }

      id = R.id.event_user_gridlayout;
      GridLayout eventUserGridlayout = ViewBindings.findChildViewById(rootView, id);
      if (eventUserGridlayout == null) {
        break missingId;
      }

      id = R.id.event_user_title;
      TextView eventUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventUserTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; otherwise it throws
      // ClassCastException.
      return new ViewEventUserMultiItemBinding((RelativeLayout) rootView, eventUserBadgeView,
          eventUserGridlayout, eventUserTitle);
    }
    // Example: a root lacking only event_user_title passes the badge and grid checks and breaks
    // with id set to R.id.event_user_title. That resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
