/*
 * Binds the gallery_profile_item layout, a FrameLayout holding a single zoomable PhotoView.
 * inflate creates the tree, and bind either finds the image view or throws naming its id.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import ru.dratatra.likerro.R;

public final class GalleryProfileItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView galleryProfileItemImageView;

  private GalleryProfileItemBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView galleryProfileItemImageView) {
    this.rootView = rootView;
    this.galleryProfileItemImageView = galleryProfileItemImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root to parent only on request; parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.gallery_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryProfileItemBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id and reports it below.
    int id;
    // The only required view; if it is absent, control skips the constructor and reaches the throw
    // below.
    missingId: {
      id = R.id.gallery_profile_item_image_view;
      PhotoView galleryProfileItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (galleryProfileItemImageView == null) {
        break missingId;
      }

      // The root passed to bind must be a FrameLayout, or this cast throws.
      return new GalleryProfileItemBinding((FrameLayout) rootView, galleryProfileItemImageView);
    }
    // Resolves the id of the missing image view to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
