/*
 * Wraps the views of the activity_gallery_profile layout in one object whose fields point straight
 * at the content frame, the toolbar and its title view. A caller either inflates the layout
 * through an inflate overload, which hands the new tree to bind, or passes an existing tree to
 * bind directly. bind looks up every view before building the object and throws when one is
 * absent, so a binding it returns never holds a null field.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.HackyDrawerLayout;
import ru.dratatra.likerro.widget.MediumTextView;

public final class ActivityGalleryProfileBinding implements ViewBinding {
  /**
   * Refers to the same object as drawerLayout, because bind casts the one root view to fill both.
   */
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final HackyDrawerLayout drawerLayout;

  @NonNull
  public final MediumTextView galleryToolbarTitleTextView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityGalleryProfileBinding(@NonNull HackyDrawerLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull HackyDrawerLayout drawerLayout,
      @NonNull MediumTextView galleryToolbarTitleTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.galleryToolbarTitleTextView = galleryToolbarTitleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can get layout params that suit it, and attaching is
    // done separately below. When attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.activity_gallery_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryProfileBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest required lookup, so when a check breaks out of the
    // labelled block the message names the view that was absent.
    int id;
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The root itself is the drawer, and a root of any other type makes this cast throw
      // ClassCastException.
      HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

      id = R.id.gallery_toolbar_title_text_view;
      MediumTextView galleryToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (galleryToolbarTitleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityGalleryProfileBinding((HackyDrawerLayout) rootView, contentFrame,
          drawerLayout, galleryToolbarTitleTextView, toolbar);
    }
    // Reached only through a break. For example, if content_frame is absent, id still equals
    // R.id.content_frame, and the message ends with that id's package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
