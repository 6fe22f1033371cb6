/*
 * Binds NavDrawerFragment's annotated view fields to views found by id under the given root, and
 * clears them again. Every lookup is required, so a layout missing any of these ids makes
 * construction throw, and the typed lookups also check the view's class. unbind may run only once:
 * it drops the fragment reference and nulls each field, and a second call throws.
 */
package ru.dratatra.likerro.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.NavDrawerItem;
import ru.dratatra.likerro.widget.OfferCoinsXView;

public class NavDrawerFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value afterwards marks the bindings as cleared.
   */
  private NavDrawerFragment target;

  public NavDrawerFragment_ViewBinding(NavDrawerFragment target, View source) {
    this.target = target;

    target.mOfferCoinsXView = Utils.findRequiredViewAsType(source, R.id.nav_drawer_offer_coins_x_view, "field 'mOfferCoinsXView'", OfferCoinsXView.class);
    target.mGameItem = Utils.findRequiredViewAsType(source, R.id.nav_drawer_game_item, "field 'mGameItem'", NavDrawerItem.class);
    target.mMessagesItem = Utils.findRequiredViewAsType(source, R.id.nav_drawer_messages_item, "field 'mMessagesItem'", NavDrawerItem.class);
    target.mWannaMeetItem = Utils.findRequiredViewAsType(source, R.id.nav_drawer_who_wanna_meet_item, "field 'mWannaMeetItem'", NavDrawerItem.class);
    target.mLikesItem = Utils.findRequiredViewAsType(source, R.id.nav_drawer_likes_item, "field 'mLikesItem'", NavDrawerItem.class);
    target.mActivityFeedItem = Utils.findRequiredViewAsType(source, R.id.nav_drawer_activity_feed_item, "field 'mActivityFeedItem'", NavDrawerItem.class);
    target.mSettingsItem = Utils.findRequiredViewAsType(source, R.id.nav_drawer_settings_item, "field 'mSettingsItem'", NavDrawerItem.class);
    target.mSupportItem = Utils.findRequiredViewAsType(source, R.id.nav_drawer_support_item, "field 'mSupportItem'", NavDrawerItem.class);
    target.mDebugItem = Utils.findRequiredViewAsType(source, R.id.nav_drawer_debug_item, "field 'mDebugItem'", NavDrawerItem.class);
    // The container and the two banners are bound as plain views, since the fragment only changes
    // their visibility.
    target.mWantHereView = Utils.findRequiredView(source, R.id.nav_drawer_want_here_view, "field 'mWantHereView'");
    target.mWantHereBanner1 = Utils.findRequiredView(source, R.id.want_here_bottom_banner_1, "field 'mWantHereBanner1'");
    target.mWantHereBanner2 = Utils.findRequiredView(source, R.id.want_here_bottom_banner_2, "field 'mWantHereBanner2'");
    target.mWantHereBannerBtn1 = Utils.findRequiredViewAsType(source, R.id.want_here_bottom_banner_btn_1, "field 'mWantHereBannerBtn1'", Button.class);
    target.mWantHereBannerBtn2 = Utils.findRequiredViewAsType(source, R.id.want_here_bottom_banner_btn_2, "field 'mWantHereBannerBtn2'", Button.class);
  }

  @Override
  public void unbind() {
    NavDrawerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a repeated unbind hit the exception above instead of
    // nulling the fields again.
    this.target = null;

    // Nulled fields let the fragment's own null checks, as in onOfferCoinsXTimeExpired and
    // hideWantHereView, skip work once the view is gone.
    target.mOfferCoinsXView = null;
    target.mGameItem = null;
    target.mMessagesItem = null;
    target.mWannaMeetItem = null;
    target.mLikesItem = null;
    target.mActivityFeedItem = null;
    target.mSettingsItem = null;
    target.mSupportItem = null;
    target.mDebugItem = null;
    target.mWantHereView = null;
    target.mWantHereBanner1 = null;
    target.mWantHereBanner2 = null;
    target.mWantHereBannerBtn1 = null;
    target.mWantHereBannerBtn2 = null;
  }
}
