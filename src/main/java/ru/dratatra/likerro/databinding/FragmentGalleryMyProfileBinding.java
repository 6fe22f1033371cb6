/*
 * Caches the child views of the fragment_gallery_my_profile layout behind final fields, so each
 * view is found once rather than on every use. Both inflate methods end in bind, which finds each
 * view under the given root in a fixed order and passes them with the root to the private
 * constructor. A missing view stops binding at that point and raises an exception carrying its
 * resource name, so a returned binding always has every field set.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.HackyViewPager;

public final class FragmentGalleryMyProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout galleryMyProfileBottomViewContainer;

  @NonNull
  public final TextView galleryMyProfileMakeAvatarTextView;

  @NonNull
  public final TextView galleryMyProfileOnModerationTextView;

  @NonNull
  public final FrameLayout galleryMyProfileProgressView;

  @NonNull
  public final FrameLayout galleryMyProfileTopViewContainer;

  /**
   * Declared as the app's HackyViewPager; a layout that puts a different class under this id fails
   * with ClassCastException during bind.
   */
  @NonNull
  public final HackyViewPager galleryProfilePhotoViewPager;

  /**
   * Private so that instances come only from bind, after all six lookups have succeeded.
   */
  private FragmentGalleryMyProfileBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout galleryMyProfileBottomViewContainer,
      @NonNull TextView galleryMyProfileMakeAvatarTextView,
      @NonNull TextView galleryMyProfileOnModerationTextView,
      @NonNull FrameLayout galleryMyProfileProgressView,
      @NonNull FrameLayout galleryMyProfileTopViewContainer,
      @NonNull HackyViewPager galleryProfilePhotoViewPager) {
    this.rootView = rootView;
    this.galleryMyProfileBottomViewContainer = galleryMyProfileBottomViewContainer;
    this.galleryMyProfileMakeAvatarTextView = galleryMyProfileMakeAvatarTextView;
    this.galleryMyProfileOnModerationTextView = galleryMyProfileOnModerationTextView;
    this.galleryMyProfileProgressView = galleryMyProfileProgressView;
    this.galleryMyProfileTopViewContainer = galleryMyProfileTopViewContainer;
    this.galleryProfilePhotoViewPager = galleryProfilePhotoViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is never left to the inflater, so the
    // returned view is always the layout's own root, which bind expects.
    View root = inflater.inflate(R.layout.fragment_gallery_my_profile, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryMyProfileBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported below.
    int id;
    // Each failed lookup breaks to the code after this block. For example, if
    // gallery_my_profile_top_view_container is missing, four lookups have passed, id holds that
    // container's id, and the view pager is never searched for.
    missingId: {
      id = R.id.gallery_my_profile_bottom_view_container;
      FrameLayout galleryMyProfileBottomViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (galleryMyProfileBottomViewContainer == null) {
        break missingId;
      }

      id = R.id.gallery_my_profile_make_avatar_text_view;
      TextView galleryMyProfileMakeAvatarTextView = ViewBindings.findChildViewById(rootView, id);
      if (galleryMyProfileMakeAvatarTextView == null) {
        break missingId;
      }

      id = R.id.gallery_my_profile_on_moderation_text_view;
      TextView galleryMyProfileOnModerationTextView = ViewBindings.findChildViewById(rootView, id);
      if (galleryMyProfileOnModerationTextView == null) {
        break missingId;
      }

      id = R.id.gallery_my_profile_progress_view;
      FrameLayout galleryMyProfileProgressView = ViewBindings.findChildViewById(rootView, id);
      if (galleryMyProfileProgressView == null) {
        break missingId;
      }

      id = R.id.gallery_my_profile_top_view_container;
      FrameLayout galleryMyProfileTopViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (galleryMyProfileTopViewContainer == null) {
        break missingId;
      }

      id = R.id.gallery_profile_photo_view_pager;
      HackyViewPager galleryProfilePhotoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (galleryProfilePhotoViewPager == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top element to be a FrameLayout; otherwise
      // ClassCastException is thrown even though every child was found.
      return new FragmentGalleryMyProfileBinding((FrameLayout) rootView,
          galleryMyProfileBottomViewContainer, galleryMyProfileMakeAvatarTextView,
          galleryMyProfileOnModerationTextView, galleryMyProfileProgressView,
          galleryMyProfileTopViewContainer, galleryProfilePhotoViewPager);
    }
    // Converts the failing id to its resource name so the message identifies the view, then throws
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
