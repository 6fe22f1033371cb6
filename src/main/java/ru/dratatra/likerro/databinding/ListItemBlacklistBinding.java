/*
 * Gives typed access to the four child views of the list_item_blacklist resource, whose root must
 * be a LinearLayout. inflate creates the tree from the resource and hands its root to bind. bind
 * looks the ids up in the order avatar, city, skip, username and builds the binding only when all
 * four are found. The first absent id ends the lookups with a NullPointerException carrying its
 * resource name.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MarqueeTextView;

public final class ListItemBlacklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView city;

  @NonNull
  public final ImageButton skip;

  /**
   * Typed as the app's MarqueeTextView, so the view in the layout must be that class or a subclass
   * of it for the assignment in bind to succeed.
   */
  @NonNull
  public final MarqueeTextView username;

  private ListItemBlacklistBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull TextView city, @NonNull ImageButton skip,
      @NonNull MarqueeTextView username) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.city = city;
    this.skip = skip;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached so that bind receives the layout's own LinearLayout;
    // attaching, when requested, happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_blacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBlacklistBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Example: with avatar and city present but skip missing, the block is left with id equal to
    // R.id.skip, and username is never searched for.
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.skip;
      ImageButton skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.username;
      MarqueeTextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The cast to LinearLayout throws a ClassCastException for any other root class, even after
      // all four lookups succeed.
      return new ListItemBlacklistBinding((LinearLayout) rootView, avatar, city, skip, username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
