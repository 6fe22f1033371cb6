/*
 * Binds the views of R.layout.activity_likerro_room, whose root is a HackyDrawerLayout, to final
 * typed fields. inflate builds the tree and passes it to bind, which resolves fourteen children by
 * id in a fixed order. bind throws a NullPointerException naming the first child absent, and
 * otherwise calls the private constructor. The root is reachable both through getRoot and through
 * the drawerLayout field, and both refer to the same object. The fields mix custom widget types
 * from ru.dratatra.likerro.widget with platform, AppCompat and Material views, so each lookup also
 * fixes the class the layout must use for that id.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.HackyDrawerLayout;
import ru.dratatra.likerro.widget.MediumTextView;

public final class ActivityLikerroRoomBinding implements ViewBinding {
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final FrameLayout advertCountdownLayout;

  @NonNull
  public final ProgressBar advertSwipeProgressBar;

  @NonNull
  public final TextView advertSwipeProgressTextview;

  @NonNull
  public final LinearLayout advertSwipeStartSoonContainer;

  @NonNull
  public final FrameLayout coinsBoxInToolbarHolder;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Not looked up by id: bind sets it to rootView itself, so it is the same object getRoot returns
   * and changes made through either reference act on one view.
   */
  @NonNull
  public final HackyDrawerLayout drawerLayout;

  @NonNull
  public final BottomNavigationView gameBottombarmenu;

  @NonNull
  public final FrameLayout gameHelperContainer;

  @NonNull
  public final FrameLayout gameNotificationContainer;

  @NonNull
  public final MediumTextView gameToolbarTitleTextView;

  /**
   * Typed as plain View, so any class of view may carry R.id.indicator_counters_in_menu; callers
   * get no widget-specific methods without a cast of their own.
   */
  @NonNull
  public final View indicatorCountersInMenu;

  @NonNull
  public final FrameLayout inlineAdsContainer;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final Toolbar toolbar;

  /**
   * rootView and drawerLayout receive the same object from bind; the constructor stores both
   * without checking.
   */
  private ActivityLikerroRoomBinding(@NonNull HackyDrawerLayout rootView,
      @NonNull FrameLayout advertCountdownLayout, @NonNull ProgressBar advertSwipeProgressBar,
      @NonNull TextView advertSwipeProgressTextview,
      @NonNull LinearLayout advertSwipeStartSoonContainer,
      @NonNull FrameLayout coinsBoxInToolbarHolder, @NonNull FrameLayout contentFrame,
      @NonNull HackyDrawerLayout drawerLayout, @NonNull BottomNavigationView gameBottombarmenu,
      @NonNull FrameLayout gameHelperContainer, @NonNull FrameLayout gameNotificationContainer,
      @NonNull MediumTextView gameToolbarTitleTextView, @NonNull View indicatorCountersInMenu,
      @NonNull FrameLayout inlineAdsContainer, @NonNull RelativeLayout mainContent,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.advertCountdownLayout = advertCountdownLayout;
    this.advertSwipeProgressBar = advertSwipeProgressBar;
    this.advertSwipeProgressTextview = advertSwipeProgressTextview;
    this.advertSwipeStartSoonContainer = advertSwipeStartSoonContainer;
    this.coinsBoxInToolbarHolder = coinsBoxInToolbarHolder;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.gameBottombarmenu = gameBottombarmenu;
    this.gameHelperContainer = gameHelperContainer;
    this.gameNotificationContainer = gameNotificationContainer;
    this.gameToolbarTitleTextView = gameToolbarTitleTextView;
    this.indicatorCountersInMenu = indicatorCountersInMenu;
    this.inlineAdsContainer = inlineAdsContainer;
    this.mainContent = mainContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLikerroRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, leaving the HackyDrawerLayout root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLikerroRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps LayoutInflater from adding the root; parent, when non-null, only
    // lends layout params, and the flag below decides on attaching.
    View root = inflater.inflate(R.layout.activity_likerro_room, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLikerroRoomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.advert_countdown_layout;
      // findChildViewById walks only the children of rootView, so an id on the root itself is
      // never matched here; a null result means no descendant carries the id and ends the block.
      FrameLayout advertCountdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (advertCountdownLayout == null) {
        break missingId;
      }

      id = R.id.advert_swipe_progress_bar;
      ProgressBar advertSwipeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (advertSwipeProgressBar == null) {
        break missingId;
      }

      id = R.id.advert_swipe_progress_textview;
      TextView advertSwipeProgressTextview = ViewBindings.findChildViewById(rootView, id);
      if (advertSwipeProgressTextview == null) {
        break missingId;
      }

      id = R.id.advert_swipe_start_soon_container;
      LinearLayout advertSwipeStartSoonContainer = ViewBindings.findChildViewById(rootView, id);
      if (advertSwipeStartSoonContainer == null) {
        break missingId;
      }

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

      // The drawer is the root, and the child lookup used everywhere else would not find it, so it
      // is taken by casting rootView directly. A root that is not a HackyDrawerLayout throws
      // ClassCastException here, before gameBottombarmenu and the later ids are checked.
      HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

      id = R.id.game_bottombarmenu;
      BottomNavigationView gameBottombarmenu = ViewBindings.findChildViewById(rootView, id);
      if (gameBottombarmenu == null) {
        break missingId;
      }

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
      // The variable's type requires the layout's view with this id to be a MediumTextView; any
      // other class throws ClassCastException at this assignment.
      MediumTextView gameToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (gameToolbarTitleTextView == null) {
        break missingId;
      }

      id = R.id.indicator_counters_in_menu;
      View indicatorCountersInMenu = ViewBindings.findChildViewById(rootView, id);
      if (indicatorCountersInMenu == null) {
        break missingId;
      }

      id = R.id.inline_ads_container;
      FrameLayout inlineAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (inlineAdsContainer == null) {
        break missingId;
      }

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

      // This cast repeats the one made for drawerLayout and cannot fail once that one has passed.
      return new ActivityLikerroRoomBinding((HackyDrawerLayout) rootView, advertCountdownLayout,
          advertSwipeProgressBar, advertSwipeProgressTextview, advertSwipeStartSoonContainer,
          coinsBoxInToolbarHolder, contentFrame, drawerLayout, gameBottombarmenu,
          gameHelperContainer, gameNotificationContainer, gameToolbarTitleTextView,
          indicatorCountersInMenu, inlineAdsContainer, mainContent, toolbar);
    }
    // id keeps the value of the failed lookup; if only toolbar is absent, every earlier check
    // passes and the message ends in id/toolbar. The drawerLayout step never changes id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
