/*
 * Gives typed access to the two child views of the item_user_profile_sub_gallery_one_view
 * resource, whose root must be a RelativeLayout. inflate creates the tree and passes its root to
 * bind, which looks up the overlay id and then the photo id. If either is absent, bind throws a
 * NullPointerException naming that id, so a built instance never holds a null field.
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

public final class ItemUserProfileSubGalleryOneViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so any view class carrying the overlay id is accepted.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final ImageView userProfilePhotoView;

  private ItemUserProfileSubGalleryOneViewBinding(@NonNull RelativeLayout rootView,
      @NonNull View overlay, @NonNull ImageView userProfilePhotoView) {
    this.rootView = rootView;
    this.overlay = overlay;
    this.userProfilePhotoView = userProfilePhotoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserProfileSubGalleryOneViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserProfileSubGalleryOneViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root itself is returned for bind; when attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_user_profile_sub_gallery_one_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserProfileSubGalleryOneViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // If overlay is missing, userProfilePhotoView is never looked up and the message names the
    // overlay id.
    missingId: {
      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.user_profile_photo_view;
      ImageView userProfilePhotoView = ViewBindings.findChildViewById(rootView, id);
      if (userProfilePhotoView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout passes both lookups and fails here with a
      // ClassCastException.
      return new ItemUserProfileSubGalleryOneViewBinding((RelativeLayout) rootView, overlay,
          userProfilePhotoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
