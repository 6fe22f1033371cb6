/*
 * Connects DebugSettingsFragment to its inflated layout. The constructor looks up each required
 * view in the source hierarchy, stores typed views in the fragment's fields, and attaches
 * debouncing click listeners that call the fragment's handler methods. Views that only carry a
 * click handler are kept just in private fields so unbind can detach them. unbind clears the
 * fragment's fields, removes each listener and drops the stored views. A second unbind call throws
 * IllegalStateException.
 */
package ru.dratatra.likerro.fragment.settings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class DebugSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value means the bindings are already cleared.
   */
  private DebugSettingsFragment target;

  /**
   * This field and the private View fields after it each hold one view that got a click listener
   * in the constructor. They are kept only so unbind can remove those listeners.
   */
  private View view7f0a02e3;

  private View view7f0a02f3;

  private View view7f0a02f4;

  private View view7f0a02e5;

  private View view7f0a02e4;

  private View view7f0a01e4;

  private View view7f0a02f2;

  private View view7f0a02f1;

  private View view7f0a02e7;

  private View view7f0a0874;

  private View view7f0a04fd;

  public DebugSettingsFragment_ViewBinding(final DebugSettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception when the id is missing from the layout. The
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.debug_clear_cookie, "field 'mDebugClearCookie' and method 'onClearCookie'");
    // castView checks the view's type against Button and reports a mismatch using the field
    // description.
    target.mDebugClearCookie = Utils.castView(view, R.id.debug_clear_cookie, "field 'mDebugClearCookie'", Button.class);
    view7f0a02e3 = view;
    // DebouncingOnClickListener lets the first click through and ignores further clicks on any
    // view using it until a posted re-enable runs on the main thread. doClick sees only the clicks
    // it lets through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearCookie();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_show_loader, "field 'mDebugShowloader' and method 'onClickShowLoader'");
    target.mDebugShowloader = Utils.castView(view, R.id.debug_show_loader, "field 'mDebugShowloader'", Button.class);
    view7f0a02f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowLoader();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_show_rl, "field 'mDebugShowRL' and method 'onShowRL'");
    target.mDebugShowRL = Utils.castView(view, R.id.debug_show_rl, "field 'mDebugShowRL'", Button.class);
    view7f0a02f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowRL();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_clear_rl, "field 'mDebugClearRL' and method 'onClearRL'");
    target.mDebugClearRL = Utils.castView(view, R.id.debug_clear_rl, "field 'mDebugClearRL'", Button.class);
    view7f0a02e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearRL();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_clear_get_config_flag, "field 'mDebugClearGetConfigFlag' and method 'onClearGetConfigFlag'");
    target.mDebugClearGetConfigFlag = Utils.castView(view, R.id.debug_clear_get_config_flag, "field 'mDebugClearGetConfigFlag'", Button.class);
    view7f0a02e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearGetConfigFlag();
      }
    });
    // The switches and the counter label get no listener here. Their change listeners are attached
    // by the fragment in onViewCreated, so unbind only nulls their fields.
    target.mDebugCardsView = Utils.findRequiredViewAsType(source, R.id.debug_settings_debug_cards, "field 'mDebugCardsView'", SwitchCompat.class);
    target.mUnityAdsView = Utils.findRequiredViewAsType(source, R.id.debug_settings_unity_ads, "field 'mUnityAdsView'", SwitchCompat.class);
    target.mAlwaysMutualView = Utils.findRequiredViewAsType(source, R.id.debug_settings_always_mutual, "field 'mAlwaysMutualView'", SwitchCompat.class);
    target.mAlwaysWannaTalkView = Utils.findRequiredViewAsType(source, R.id.debug_settings_always_wanna_talk, "field 'mAlwaysWannaTalkView'", SwitchCompat.class);
    target.mRequestsDelayView = Utils.findRequiredViewAsType(source, R.id.debug_settings_requests_delay, "field 'mRequestsDelayView'", SwitchCompat.class);
    target.mRequestsFailView = Utils.findRequiredViewAsType(source, R.id.debug_settings_requests_fail, "field 'mRequestsFailView'", SwitchCompat.class);
    target.mGameCardsShadowyView = Utils.findRequiredViewAsType(source, R.id.debug_settings_game_cards_shadow, "field 'mGameCardsShadowyView'", SwitchCompat.class);
    target.mGameCardsWhiteOverlayView = Utils.findRequiredViewAsType(source, R.id.debug_settings_game_cards_white_overlay, "field 'mGameCardsWhiteOverlayView'", SwitchCompat.class);
    target.mVideoCounter = Utils.findRequiredViewAsType(source, R.id.debug_settings_video_counter, "field 'mVideoCounter'", TextView.class);
    // This button has no field in the fragment. It is looked up only to attach the click handler,
    // so the description names just the method.
    view = Utils.findRequiredView(source, R.id.button_exit_test, "method 'onTextExitClick'");
    view7f0a01e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextExitClick();
      }
    });
    // The reset and increment buttons likewise have no fields. Each keeps its view only for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.debug_settings_video_counter_reset, "method 'onVideoCounterResetClick'");
    view7f0a02f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoCounterResetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_settings_video_counter_incr, "method 'onVideoCounterIncrClick'");
    view7f0a02f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoCounterIncrClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_send_firebase, "method 'onSendFirebase'");
    view7f0a02e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendFirebase();
      }
    });
    // The last two handlers follow the same pattern: a required lookup, a stored view and a
    // debounced call into the fragment.
    view = Utils.findRequiredView(source, R.id.rate_app_set, "method 'onRateAppClick'");
    view7f0a0874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateAppClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.instagram_connect_promo, "method 'onInstagramConnectPromoClick'");
    view7f0a04fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstagramConnectPromoClick();
      }
    });
  }

  @Override
  public void unbind() {
    DebugSettingsFragment target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on
    // already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call reaches the guard above.
    this.target = null;

    // Nulls every view field on the fragment so it holds no views after unbind. The fragment must
    // not touch these fields afterwards.
    target.mDebugClearCookie = null;
    target.mDebugShowloader = null;
    target.mDebugShowRL = null;
    target.mDebugClearRL = null;
    target.mDebugClearGetConfigFlag = null;
    target.mDebugCardsView = null;
    target.mUnityAdsView = null;
    target.mAlwaysMutualView = null;
    target.mAlwaysWannaTalkView = null;
    target.mRequestsDelayView = null;
    target.mRequestsFailView = null;
    target.mGameCardsShadowyView = null;
    target.mGameCardsWhiteOverlayView = null;
    target.mVideoCounter = null;

    // Removing each listener stops later clicks from calling into the fragment. The stored view is
    // then dropped.
    view7f0a02e3.setOnClickListener(null);
    view7f0a02e3 = null;
    view7f0a02f3.setOnClickListener(null);
    view7f0a02f3 = null;
    view7f0a02f4.setOnClickListener(null);
    view7f0a02f4 = null;
    view7f0a02e5.setOnClickListener(null);
    view7f0a02e5 = null;
    view7f0a02e4.setOnClickListener(null);
    view7f0a02e4 = null;
    view7f0a01e4.setOnClickListener(null);
    view7f0a01e4 = null;
    view7f0a02f2.setOnClickListener(null);
    view7f0a02f2 = null;
    view7f0a02f1.setOnClickListener(null);
    view7f0a02f1 = null;
    view7f0a02e7.setOnClickListener(null);
    view7f0a02e7 = null;
    view7f0a0874.setOnClickListener(null);
    view7f0a0874 = null;
    view7f0a04fd.setOnClickListener(null);
    view7f0a04fd = null;
  }
}
