/*
 * Gives typed access to the five-photo feed card: avatar, title, action and more, five photo
 * views, and a plusPhotos text view. inflate loads adapter_item_activity_feed_mutual_photo_5 and
 * defers to bind. bind looks up all ten children in declaration order and passes them with the
 * root card to the private constructor. A layout missing any of them makes bind throw instead of
 * returning a partial binding.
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

public final class AdapterItemActivityFeedMutualPhoto5Binding implements ViewBinding {
  /**
   * Root card returned by getRoot, cast from the view given to bind.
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
  public final SimpleDraweeView photo4;

  @NonNull
  public final SimpleDraweeView photo5;

  /**
   * A MediumTextView like title and action, not an image. It is required just as strictly as the
   * photos, so a layout without plus_photos cannot be bound.
   */
  @NonNull
  public final MediumTextView plusPhotos;

  @NonNull
  public final MediumTextView title;

  private AdapterItemActivityFeedMutualPhoto5Binding(@NonNull CardView rootView,
      @NonNull MediumTextView action, @NonNull SimpleDraweeView avatar, @NonNull ImageView more,
      @NonNull SimpleDraweeView photo1, @NonNull SimpleDraweeView photo2,
      @NonNull SimpleDraweeView photo3, @NonNull SimpleDraweeView photo4,
      @NonNull SimpleDraweeView photo5, @NonNull MediumTextView plusPhotos,
      @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.action = action;
    this.avatar = avatar;
    this.more = more;
    this.photo1 = photo1;
    this.photo2 = photo2;
    this.photo3 = photo3;
    this.photo4 = photo4;
    this.photo5 = photo5;
    this.plusPhotos = plusPhotos;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemActivityFeedMutualPhoto5Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the result is a detached card without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemActivityFeedMutualPhoto5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching. When attachToParent is true, addView below
    // does the attaching, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.adapter_item_activity_feed_mutual_photo_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemActivityFeedMutualPhoto5Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.action;
      // The ten lookups below share one pattern: set id, look up the view, leave the labelled
      // block if it is null. A layout lacking both photo_5 and plus_photos is reported as missing
      // photo_5, the earlier check.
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

      id = R.id.photo_4;
      SimpleDraweeView photo4 = ViewBindings.findChildViewById(rootView, id);
      if (photo4 == null) {
        break missingId;
      }

      id = R.id.photo_5;
      SimpleDraweeView photo5 = ViewBindings.findChildViewById(rootView, id);
      if (photo5 == null) {
        break missingId;
      }

      id = R.id.plus_photos;
      // Checked after all five photos, so a missing plus_photos is reported only when the photos
      // are present.
      MediumTextView plusPhotos = ViewBindings.findChildViewById(rootView, id);
      if (plusPhotos == null) {
        break missingId;
      }

      id = R.id.title;
      MediumTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Argument order must match the constructor, since photo1 through photo5 share one type and
      // a swap would compile silently.
      return new AdapterItemActivityFeedMutualPhoto5Binding((CardView) rootView, action, avatar,
          more, photo1, photo2, photo3, photo4, photo5, plusPhotos, title);
    }
    // Only reached through a break, when id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
