/*
 * Binds the fragment_gallery_profile layout, whose FrameLayout root holds a HackyViewPager and a
 * top FrameLayout container, to two final fields. inflate produces the view tree and hands it to
 * bind, which looks up both children and fails with the missing view's resource name if either is
 * absent.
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

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.HackyViewPager;

public final class FragmentGalleryProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HackyViewPager galleryProfilePhotoViewPager;

  @NonNull
  public final FrameLayout galleryProfileTopViewContainer;

  /**
   * Called only from bind once both lookups succeed, so neither field is ever null.
   */
  private FragmentGalleryProfileBinding(@NonNull FrameLayout rootView,
      @NonNull HackyViewPager galleryProfilePhotoViewPager,
      @NonNull FrameLayout galleryProfileTopViewContainer) {
    this.rootView = rootView;
    this.galleryProfilePhotoViewPager = galleryProfilePhotoViewPager;
    this.galleryProfileTopViewContainer = galleryProfileTopViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root; attaching happens afterwards only on
    // request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gallery_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryProfileBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported below.
    int id;
    // If the view pager is missing, id is still gallery_profile_photo_view_pager and the container
    // lookup is skipped; if only the container is missing, id names the container.
    missingId: {
      id = R.id.gallery_profile_photo_view_pager;
      HackyViewPager galleryProfilePhotoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (galleryProfilePhotoViewPager == null) {
        break missingId;
      }

      id = R.id.gallery_profile_top_view_container;
      FrameLayout galleryProfileTopViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (galleryProfileTopViewContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout.
      return new FragmentGalleryProfileBinding((FrameLayout) rootView, galleryProfilePhotoViewPager,
          galleryProfileTopViewContainer);
    }
    // Only reached by a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
