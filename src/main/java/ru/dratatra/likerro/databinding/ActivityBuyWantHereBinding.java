/*
 * Binds the activity_buy_want_here layout, a HackyDrawerLayout root holding an app bar, a toolbar,
 * a content frame and a main RelativeLayout. Both inflate overloads funnel into bind, which
 * resolves four child views by ID, reuses the root as the drawer and throws on the first absent
 * view. drawerLayout and getRoot return one and the same object.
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

public final class ActivityBuyWantHereBinding implements ViewBinding {
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Points at the root view, not at a child found by ID.
   */
  @NonNull
  public final HackyDrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final Toolbar toolbar;

  private ActivityBuyWantHereBinding(@NonNull HackyDrawerLayout rootView,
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
  public static ActivityBuyWantHereBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyWantHereBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflated drawer, not parent, is returned and passed to
    // bind.
    View root = inflater.inflate(R.layout.activity_buy_want_here, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyWantHereBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to that view's ID. A failure at main_content, for example,
    // breaks with id equal to R.id.main_content after app_bar and content_frame have passed.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // Taken from the root by a cast, so no lookup or null check is needed.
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

      return new ActivityBuyWantHereBinding((HackyDrawerLayout) rootView, appBar, contentFrame,
          drawerLayout, mainContent, toolbar);
    }
    // The message carries the full resource name, not the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
