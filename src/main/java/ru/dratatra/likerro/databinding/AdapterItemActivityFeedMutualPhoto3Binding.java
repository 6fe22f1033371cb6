/*
 * Holds typed references to the views of a feed card with three photos: an avatar, title and
 * action text, a more icon, and the three photo views. Both inflate overloads load the
 * adapter_item_activity_feed_mutual_photo_3 layout and pass it to bind. bind finds each required
 * child and builds the instance, so it can also wrap a view that was inflated elsewhere. After
 * construction nothing changes, and getRoot returns the card that every reference was found
 * inside.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MediumTextView;

public final class AdapterItemActivityFeedMutualPhoto3Binding implements ViewBinding {
  /**
   * Root card of the layout, returned by getRoot; every public field is a view that bind located
   * inside it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MediumTextView action;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView more;

  @NonNull
  public final SimpleDraweeView photo1;

  @NonNull
  public final SimpleDraweeView photo2;

  @NonNull
  public final SimpleDraweeView photo3;

  @NonNull
  public final MediumTextView title;

  private AdapterItemActivityFeedMutualPhoto3Binding(@NonNull CardView rootView,
      @NonNull MediumTextView action, @NonNull SimpleDraweeView avatar, @NonNull ImageView more,
      @NonNull SimpleDraweeView photo1, @NonNull SimpleDraweeView photo2,
      @NonNull SimpleDraweeView photo3, @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.action = action;
    this.avatar = avatar;
    this.more = more;
    this.photo1 = photo1;
    this.photo2 = photo2;
    this.photo3 = photo3;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemActivityFeedMutualPhoto3Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, so views placed
    // in a list should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemActivityFeedMutualPhoto3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so its layout params apply, but never attaches here; attachment
    // happens below, so parent must be non-null whenever attachToParent is true or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.adapter_item_activity_feed_mutual_photo_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemActivityFeedMutualPhoto3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.action;
      // Lookups run in a fixed order and stop at the first failure: if photo_2 and title were both
      // absent, the exception would name only photo_2.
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

      id = R.id.photo_1;
      SimpleDraweeView photo1 = ViewBindings.findChildViewById(rootView, id);
      if (photo1 == null) {
        break missingId;
      }

      id = R.id.photo_2;
      SimpleDraweeView photo2 = ViewBindings.findChildViewById(rootView, id);
      if (photo2 == null) {
        break missingId;
      }

      id = R.id.photo_3;
      SimpleDraweeView photo3 = ViewBindings.findChildViewById(rootView, id);
      if (photo3 == null) {
        break missingId;
      }

      id = R.id.title;
      MediumTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast means a root that is not a CardView throws ClassCastException even when every
      // child was found.
      return new AdapterItemActivityFeedMutualPhoto3Binding((CardView) rootView, action, avatar,
          more, photo1, photo2, photo3, title);
    }
    // Converts the numeric id into its resource name, in package:id/name form, so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
