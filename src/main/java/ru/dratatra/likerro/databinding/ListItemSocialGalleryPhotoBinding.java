/*
 * Binds the photo cell layout to typed references for its square image and progress bar. Both
 * inflate overloads end in bind, which can also take an already inflated root. bind looks the
 * children up in a fixed order and throws for the first absent id, so a returned binding never
 * holds a null view.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.SquareImageView;

public final class ListItemSocialGalleryPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SquareImageView socialGalleryPhotoImage;

  @NonNull
  public final ProgressBar socialGalleryPhotoPreloader;

  private ListItemSocialGalleryPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull SquareImageView socialGalleryPhotoImage,
      @NonNull ProgressBar socialGalleryPhotoPreloader) {
    this.rootView = rootView;
    this.socialGalleryPhotoImage = socialGalleryPhotoImage;
    this.socialGalleryPhotoPreloader = socialGalleryPhotoPreloader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSocialGalleryPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSocialGalleryPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root its layout params without attaching it. Attachment
    // happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_social_gallery_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSocialGalleryPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the id it searched for,
    // which the error path then reports.
    missingId: {
      id = R.id.social_gallery_photo_image;
      SquareImageView socialGalleryPhotoImage = ViewBindings.findChildViewById(rootView, id);
      if (socialGalleryPhotoImage == null) {
        break missingId;
      }

      id = R.id.social_gallery_photo_preloader;
      ProgressBar socialGalleryPhotoPreloader = ViewBindings.findChildViewById(rootView, id);
      if (socialGalleryPhotoPreloader == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new ListItemSocialGalleryPhotoBinding((FrameLayout) rootView, socialGalleryPhotoImage,
          socialGalleryPhotoPreloader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
