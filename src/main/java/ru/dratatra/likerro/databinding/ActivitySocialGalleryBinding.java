/*
 * Turns the activity_social_gallery layout into typed references to an AppBarLayout, a Toolbar and
 * a FrameLayout container under a FrameLayout root. inflate builds the tree and passes its root to
 * bind, which finds the three children by id and throws, naming the first one missing.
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

import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.likerro.R;

public final class ActivitySocialGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout socialGalleryContainer;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySocialGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout socialGalleryContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.socialGalleryContainer = socialGalleryContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when asked, so parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_social_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialGalleryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Looked up first, so if app_bar and toolbar are both absent the error names app_bar.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.social_gallery_container;
      FrameLayout socialGalleryContainer = ViewBindings.findChildViewById(rootView, id);
      if (socialGalleryContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Cast to FrameLayout. A tree with another root type throws ClassCastException here, after
      // all three lookups pass.
      return new ActivitySocialGalleryBinding((FrameLayout) rootView, appBar,
          socialGalleryContainer, toolbar);
    }
    // The local String named missingId does not clash with the label above, since Java keeps
    // labels in a namespace of their own.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
