/*
 * Wraps the activity_gift layout in one object holding the drawer root, the content and main
 * areas, a preloader frame and the toolbar. inflate creates the tree and passes it to bind. bind
 * accepts a tree that lacks the app bar, the coin holder or the second frame, leaving those fields
 * null, but throws when any other view is absent. Callers need to null-check the three nullable
 * fields before using them.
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

public final class ActivityGiftBinding implements ViewBinding {
  /**
   * Refers to the same object as drawerLayout.
   */
  @NonNull
  private final HackyDrawerLayout rootView;

  /**
   * Null when the tree has no app_bar.
   */
  @Nullable
  public final AppBarLayout appBar;

  /**
   * Null when coins_box_in_toolbar_holder is absent.
   */
  @Nullable
  public final FrameLayout coinsBoxInToolbarHolder;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final HackyDrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final FrameLayout preloader;

  /**
   * Null when second_frame is absent.
   */
  @Nullable
  public final FrameLayout secondFrame;

  @NonNull
  public final Toolbar toolbar;

  private ActivityGiftBinding(@NonNull HackyDrawerLayout rootView, @Nullable AppBarLayout appBar,
      @Nullable FrameLayout coinsBoxInToolbarHolder, @NonNull FrameLayout contentFrame,
      @NonNull HackyDrawerLayout drawerLayout, @NonNull RelativeLayout mainContent,
      @NonNull FrameLayout preloader, @Nullable FrameLayout secondFrame,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coinsBoxInToolbarHolder = coinsBoxInToolbarHolder;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.mainContent = mainContent;
    this.preloader = preloader;
    this.secondFrame = secondFrame;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. The addView below requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftBinding bind(@NonNull View rootView) {
    // Left unassigned until the first required lookup. That is sound, because every break comes
    // after an assignment.
    int id;
    missingId: {
      // Optional: may be absent from some layout variants
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);

      // Optional: may be absent from some layout variants
      FrameLayout coinsBoxInToolbarHolder = ViewBindings.findChildViewById(rootView,
          R.id.coins_box_in_toolbar_holder);

      // First assignment of id. The optional lookups above never break, so id is always set by the
      // time the block can be left.
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // Requires the root to be a HackyDrawerLayout, otherwise this cast throws
      // ClassCastException.
      HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.preloader;
      FrameLayout preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      // Optional: may be absent from some layout variants
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, R.id.second_frame);

      // Reached only when content_frame, main_content and preloader all exist.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The first and fifth arguments are the same root object. The three optional references may
      // be null here.
      return new ActivityGiftBinding((HackyDrawerLayout) rootView, appBar, coinsBoxInToolbarHolder,
          contentFrame, drawerLayout, mainContent, preloader, secondFrame, toolbar);
    }
    // For example, if preloader is absent, id equals R.id.preloader and the message names it,
    // whatever the state of second_frame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
