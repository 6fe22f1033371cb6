/*
 * Binds the activity_remove_profile layout, whose root is a HackyDrawerLayout holding an app bar,
 * a content frame, a RelativeLayout and a Toolbar. inflate builds the tree and passes it to bind.
 * bind resolves the children by ID in a fixed order and throws naming the first that is missing.
 * The root fills two fields, the private root behind getRoot and the public drawerLayout, so both
 * refer to one view.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.HackyDrawerLayout;

public final class ActivityRemoveProfileBinding implements ViewBinding {
  /**
   * Same object as drawerLayout. getRoot returns it with its concrete type.
   */
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final HackyDrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final Toolbar toolbar;

  private ActivityRemoveProfileBinding(@NonNull HackyDrawerLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout contentFrame,
      @NonNull HackyDrawerLayout drawerLayout, @NonNull RelativeLayout mainContent,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.mainContent = mainContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoveProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment. The returned root must be placed by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoveProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. The following addView does that when asked, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_remove_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoveProfileBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the error path names the first view that failed.
    int id;
    missingId: {
      id = R.id.app_bar;
      // Lookups go in field order. If app_bar is missing, the block is left at once and later
      // views are not examined.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The root itself rather than a descendant, so id still holds content_frame and this step
      // never breaks out. A root that is not a HackyDrawerLayout throws ClassCastException here.
      HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root object is passed both as the private root and as drawerLayout.
      return new ActivityRemoveProfileBinding((HackyDrawerLayout) rootView, appBar, contentFrame,
          drawerLayout, mainContent, toolbar);
    }
    // Reached only via break. If toolbar is the first absent view, the message names the
    // package:id/toolbar resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
