/*
 * Wraps the views of the activity_game layout in one object: the drawer root, toolbar and title,
 * several holder frames, the main content area and the content frame. inflate builds the tree and
 * passes it to bind, which resolves each view by id in field order and returns a binding only if
 * all required views exist. The bottom menu and the menu counter indicator are looked up without a
 * check, so those two fields may be null, and callers must test them before use. Any other absent
 * view makes bind throw, naming the first one it failed to find.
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

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.HackyDrawerLayout;
import ru.dratatra.likerro.widget.MediumTextView;

public final class ActivityGameBinding implements ViewBinding {
  /**
   * Refers to the same object as drawerLayout, since bind uses the one root for both.
   */
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final FrameLayout coinsBoxInToolbarHolder;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final HackyDrawerLayout drawerLayout;

  /**
   * Null when the inflated tree has no game_bottombarmenu; bind does not fail in that case.
   */
  @Nullable
  public final BottomNavigationView gameBottombarmenu;

  @NonNull
  public final FrameLayout gameHelperContainer;

  @NonNull
  public final FrameLayout gameNotificationContainer;

  @NonNull
  public final MediumTextView gameToolbarTitleTextView;

  /**
   * Null when indicator_counters_in_menu is absent. The field is typed as plain View, so any more
   * specific use needs a cast.
   */
  @Nullable
  public final View indicatorCountersInMenu;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final Toolbar toolbar;

  private ActivityGameBinding(@NonNull HackyDrawerLayout rootView,
      @NonNull FrameLayout coinsBoxInToolbarHolder, @NonNull FrameLayout contentFrame,
      @NonNull HackyDrawerLayout drawerLayout, @Nullable BottomNavigationView gameBottombarmenu,
      @NonNull FrameLayout gameHelperContainer, @NonNull FrameLayout gameNotificationContainer,
      @NonNull MediumTextView gameToolbarTitleTextView, @Nullable View indicatorCountersInMenu,
      @NonNull RelativeLayout mainContent, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.coinsBoxInToolbarHolder = coinsBoxInToolbarHolder;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.gameBottombarmenu = gameBottombarmenu;
    this.gameHelperContainer = gameHelperContainer;
    this.gameNotificationContainer = gameNotificationContainer;
    this.gameToolbarTitleTextView = gameToolbarTitleTextView;
    this.indicatorCountersInMenu = indicatorCountersInMenu;
    this.mainContent = mainContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching happens below, and it needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameBinding bind(@NonNull View rootView) {
    // Tracks the id of the current required lookup so that the code after the block can report
    // which view was missing.
    int id;
    missingId: {
      id = R.id.coins_box_in_toolbar_holder;
      FrameLayout coinsBoxInToolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (coinsBoxInToolbarHolder == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The root must be a HackyDrawerLayout, or this cast throws ClassCastException before the
      // later lookups run.
      HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

      // Optional: may be absent from some layout variants
      BottomNavigationView gameBottombarmenu = ViewBindings.findChildViewById(rootView,
          R.id.game_bottombarmenu);

      // id is reassigned only before required lookups, and the optional lookups pass their ids
      // inline. A failure after an optional lookup therefore never reports the optional view.
      id = R.id.game_helper_container;
      FrameLayout gameHelperContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameHelperContainer == null) {
        break missingId;
      }

      id = R.id.game_notification_container;
      FrameLayout gameNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameNotificationContainer == null) {
        break missingId;
      }

      id = R.id.game_toolbar_title_text_view;
      MediumTextView gameToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (gameToolbarTitleTextView == null) {
        break missingId;
      }

      // Optional: may be absent from some layout variants
      View indicatorCountersInMenu = ViewBindings.findChildViewById(rootView,
          R.id.indicator_counters_in_menu);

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

      // The first and fourth arguments are the same root object.
      return new ActivityGameBinding((HackyDrawerLayout) rootView, coinsBoxInToolbarHolder,
          contentFrame, drawerLayout, gameBottombarmenu, gameHelperContainer,
          gameNotificationContainer, gameToolbarTitleTextView, indicatorCountersInMenu, mainContent,
          toolbar);
    }
    // Only the first absent required view is reported. For example, if game_helper_container and
    // toolbar are both absent, the check for the helper container breaks first, and the toolbar is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
