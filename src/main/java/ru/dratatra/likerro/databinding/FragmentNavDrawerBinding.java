/*
 * Maps R.layout.fragment_nav_drawer onto twelve typed fields: eight NavDrawerItem views, a
 * TextView, a FrameLayout, an OfferCoinsXView and a nested NavDrawerFooterBinding. An inflate
 * overload creates the layout and hands its root to bind, or bind is applied to an existing tree.
 * bind checks the twelve ids one by one in a fixed order and throws on the first that is absent,
 * so any returned instance has all its fields set. The footer is exposed as its own binding object
 * rather than a raw view.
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
import ru.dratatra.likerro.widget.NavDrawerItem;
import ru.dratatra.likerro.widget.OfferCoinsXView;
import ru.dratatra.likerro.widget.ScrollView;

/**
 * Holds typed references to the views of R.layout.fragment_nav_drawer. The root is the app's own
 * ru.dratatra.likerro.widget.ScrollView, so the cast in bind needs that class; an
 * android.widget.ScrollView root fails with ClassCastException.
 */
public final class FragmentNavDrawerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final NavDrawerItem navDrawerActivityFeedItem;

  /**
   * Typed as a plain TextView, unlike the NavDrawerItem fields around it, so the layout element
   * with this id must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView navDrawerAudioItem;

  @NonNull
  public final NavDrawerItem navDrawerDebugItem;

  @NonNull
  public final NavDrawerItem navDrawerGameItem;

  @NonNull
  public final FrameLayout navDrawerHeaderView;

  @NonNull
  public final NavDrawerItem navDrawerLikesItem;

  @NonNull
  public final NavDrawerItem navDrawerMessagesItem;

  @NonNull
  public final OfferCoinsXView navDrawerOfferCoinsXView;

  @NonNull
  public final NavDrawerItem navDrawerSettingsItem;

  @NonNull
  public final NavDrawerItem navDrawerSupportItem;

  /**
   * Holds a nested binding whose root is the view with id nav_drawer_want_here_view; the raw view
   * itself is not kept as a field.
   */
  @NonNull
  public final NavDrawerFooterBinding navDrawerWantHereView;

  @NonNull
  public final NavDrawerItem navDrawerWhoWannaMeetItem;

  /**
   * Private: only bind produces instances, once all lookups have succeeded.
   */
  private FragmentNavDrawerBinding(@NonNull ScrollView rootView,
      @NonNull NavDrawerItem navDrawerActivityFeedItem, @NonNull TextView navDrawerAudioItem,
      @NonNull NavDrawerItem navDrawerDebugItem, @NonNull NavDrawerItem navDrawerGameItem,
      @NonNull FrameLayout navDrawerHeaderView, @NonNull NavDrawerItem navDrawerLikesItem,
      @NonNull NavDrawerItem navDrawerMessagesItem,
      @NonNull OfferCoinsXView navDrawerOfferCoinsXView,
      @NonNull NavDrawerItem navDrawerSettingsItem, @NonNull NavDrawerItem navDrawerSupportItem,
      @NonNull NavDrawerFooterBinding navDrawerWantHereView,
      @NonNull NavDrawerItem navDrawerWhoWannaMeetItem) {
    this.rootView = rootView;
    this.navDrawerActivityFeedItem = navDrawerActivityFeedItem;
    this.navDrawerAudioItem = navDrawerAudioItem;
    this.navDrawerDebugItem = navDrawerDebugItem;
    this.navDrawerGameItem = navDrawerGameItem;
    this.navDrawerHeaderView = navDrawerHeaderView;
    this.navDrawerLikesItem = navDrawerLikesItem;
    this.navDrawerMessagesItem = navDrawerMessagesItem;
    this.navDrawerOfferCoinsXView = navDrawerOfferCoinsXView;
    this.navDrawerSettingsItem = navDrawerSettingsItem;
    this.navDrawerSupportItem = navDrawerSupportItem;
    this.navDrawerWantHereView = navDrawerWantHereView;
    this.navDrawerWhoWannaMeetItem = navDrawerWhoWannaMeetItem;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached; the caller adds it to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's root, not the parent;
    // parent only supplies layout params for that root, and the manual addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.fragment_nav_drawer, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavDrawerBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, on break, it still names the view that was not
    // found.
    missingId: {
      id = R.id.nav_drawer_activity_feed_item;
      // findChildViewById returns a generic type, so a layout element of another class fails at
      // this assignment with ClassCastException rather than returning null.
      NavDrawerItem navDrawerActivityFeedItem = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerActivityFeedItem == null) {
        break missingId;
      }

      id = R.id.nav_drawer_audio_item;
      TextView navDrawerAudioItem = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerAudioItem == null) {
        break missingId;
      }

      id = R.id.nav_drawer_debug_item;
      NavDrawerItem navDrawerDebugItem = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerDebugItem == null) {
        break missingId;
      }

      id = R.id.nav_drawer_game_item;
      NavDrawerItem navDrawerGameItem = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerGameItem == null) {
        break missingId;
      }

      id = R.id.nav_drawer_header_view;
      FrameLayout navDrawerHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerHeaderView == null) {
        break missingId;
      }

      id = R.id.nav_drawer_likes_item;
      NavDrawerItem navDrawerLikesItem = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerLikesItem == null) {
        break missingId;
      }

      id = R.id.nav_drawer_messages_item;
      NavDrawerItem navDrawerMessagesItem = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerMessagesItem == null) {
        break missingId;
      }

      id = R.id.nav_drawer_offer_coins_x_view;
      OfferCoinsXView navDrawerOfferCoinsXView = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerOfferCoinsXView == null) {
        break missingId;
      }

      id = R.id.nav_drawer_settings_item;
      NavDrawerItem navDrawerSettingsItem = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerSettingsItem == null) {
        break missingId;
      }

      id = R.id.nav_drawer_support_item;
      NavDrawerItem navDrawerSupportItem = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerSupportItem == null) {
        break missingId;
      }

      id = R.id.nav_drawer_want_here_view;
      // Looked up as a plain View, then handed to NavDrawerFooterBinding.bind; only that nested
      // binding is passed on to the constructor.
      View navDrawerWantHereView = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerWantHereView == null) {
        break missingId;
      }
      NavDrawerFooterBinding binding_navDrawerWantHereView = NavDrawerFooterBinding.bind(navDrawerWantHereView);

      id = R.id.nav_drawer_who_wanna_meet_item;
      NavDrawerItem navDrawerWhoWannaMeetItem = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerWhoWannaMeetItem == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the footer goes in as its nested binding,
      // not as the raw view.
      return new FragmentNavDrawerBinding((ScrollView) rootView, navDrawerActivityFeedItem,
          navDrawerAudioItem, navDrawerDebugItem, navDrawerGameItem, navDrawerHeaderView,
          navDrawerLikesItem, navDrawerMessagesItem, navDrawerOfferCoinsXView,
          navDrawerSettingsItem, navDrawerSupportItem, binding_navDrawerWantHereView,
          navDrawerWhoWannaMeetItem);
    }
    // Turns the last assigned id into its full resource name, so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
