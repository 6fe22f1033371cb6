/*
 * Binds a feed card that shows a profile instead of photos: avatar, title and action text, a more
 * icon, and a plain text view. inflate loads adapter_item_activity_feed_mutual_profile and passes
 * the root to bind. bind checks five children in order and either returns a full binding or throws
 * with the first missing view's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MediumTextView;

public final class AdapterItemActivityFeedMutualProfileBinding implements ViewBinding {
  /**
   * Root card exposed through getRoot; all five public views are found beneath it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MediumTextView action;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView more;

  /**
   * Typed as a plain TextView, unlike title and action, which are MediumTextView, so the layout
   * may use either class at this id.
   */
  @NonNull
  public final TextView text;

  @NonNull
  public final MediumTextView title;

  private AdapterItemActivityFeedMutualProfileBinding(@NonNull CardView rootView,
      @NonNull MediumTextView action, @NonNull SimpleDraweeView avatar, @NonNull ImageView more,
      @NonNull TextView text, @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.action = action;
    this.avatar = avatar;
    this.more = more;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemActivityFeedMutualProfileBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attachment: the card is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemActivityFeedMutualProfileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params only; when attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.adapter_item_activity_feed_mutual_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemActivityFeedMutualProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.action;
      // Checks run action, avatar, more, text, title, and the first null ends the block with id
      // set to that view.
      MediumTextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.avatar;
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      MediumTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Cast to CardView: a different root type throws ClassCastException.
      return new AdapterItemActivityFeedMutualProfileBinding((CardView) rootView, action, avatar,
          more, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
