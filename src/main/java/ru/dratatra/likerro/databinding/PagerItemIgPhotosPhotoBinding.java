/*
 * Binds the pager_item_ig_photos_photo layout, one photo slot: a FrameLayout root holding a
 * SquareImageView, a LinearLayout and a ProgressBar, all required. PagerItemIgPhotosBinding calls
 * bind on each of its six slot views, and the inflate overloads also end in bind for standalone
 * use.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.SquareImageView;

public final class PagerItemIgPhotosPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SquareImageView igPagePhoto;

  @NonNull
  public final LinearLayout igPagePhotoMore;

  @NonNull
  public final ProgressBar igPagePhotoPreloader;

  private PagerItemIgPhotosPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull SquareImageView igPagePhoto, @NonNull LinearLayout igPagePhotoMore,
      @NonNull ProgressBar igPagePhotoPreloader) {
    this.rootView = rootView;
    this.igPagePhoto = igPagePhoto;
    this.igPagePhotoMore = igPagePhotoMore;
    this.igPagePhotoPreloader = igPagePhotoPreloader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerItemIgPhotosPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerItemIgPhotosPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pager_item_ig_photos_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerItemIgPhotosPhotoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in field order (image, then the LinearLayout, then the progress bar), and the
      // first absent one ends the block with its id kept in id.
      id = R.id.ig_page_photo;
      // findChildViewById returns the found view typed as the declared local. A view with this id
      // but an incompatible class therefore fails with ClassCastException rather than the
      // missing-view exception.
      SquareImageView igPagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (igPagePhoto == null) {
        break missingId;
      }

      id = R.id.ig_page_photo_more;
      LinearLayout igPagePhotoMore = ViewBindings.findChildViewById(rootView, id);
      if (igPagePhotoMore == null) {
        break missingId;
      }

      id = R.id.ig_page_photo_preloader;
      ProgressBar igPagePhotoPreloader = ViewBindings.findChildViewById(rootView, id);
      if (igPagePhotoPreloader == null) {
        break missingId;
      }

      // All three children were found, so the binding is complete and none of its fields is null.
      return new PagerItemIgPhotosPhotoBinding((FrameLayout) rootView, igPagePhoto,
          igPagePhotoMore, igPagePhotoPreloader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
