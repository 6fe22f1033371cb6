/*
 * Shows a debug panel whose switches mirror boolean flags stored in SharedPrefs under the public
 * KEY_ constants, which other code can read. onViewCreated first loads each flag with its default,
 * then attaches one ChangeListener per switch. The listener writes each change back, and for the
 * cards flag it also invalidates the game card pool. Click handlers, wired through the view
 * binding, do the following: clear cookies, stored data and a config flag; reset or increment a
 * daily video ad counter; log out; send a test analytics event; set the rate popup flag; open a
 * promo popup; or show the progress loader.
 */
package ru.dratatra.likerro.fragment.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.popup.InstagramPromoPopupActivity;
import ru.dratatra.likerro.fragment.GameFragment;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.utils.SharedPrefs;

public class DebugSettingsFragment extends BaseFragment
{
    /**
     * Public preference keys read by other classes. Each value starts with the class name and is
     * distinct from the others.
     */
    public static final String KEY_DEBUG_CARDS = "DebugSettingsFragment.KEY_DEBUG_CARDS";
    public static final String KEY_DEBUG_UNITY_ADS = "DebugSettingsFragment.KEY_DEBUG_UNITY_ADS";
    public static final String KEY_DEBUG_ALWAYS_MUTUAL = "DebugSettingsFragment.KEY_DEBUG_ALWAYS_MUTUAL";
    public static final String KEY_DEBUG_ALWAYS_WANNA_TALK = "DebugSettingsFragment.KEY_DEBUG_ALWAYS_WANNA_TALK";
    public static final String KEY_DEBUG_REQUESTS_DELAY = "DebugSettingsFragment.KEY_DEBUG_REQUESTS_DELAY";
    public static final String KEY_DEBUG_REQUESTS_FAIL = "DebugSettingsFragment.KEY_DEBUG_REQUESTS_FAIL";
    public static final String KEY_DEBUG_GAME_CARDS_SHADOW = "DebugSettingsFragment.KEY_DEBUG_GAME_CARDS_SHADOW";
    public static final String KEY_DEBUG_GAME_CARDS_WHITE_OVERLAY = "DebugSettingsFragment.KEY_DEBUG_GAME_CARDS_WHITE_OVERLAY";

    /**
     * View fields are package-private so DebugSettingsFragment_ViewBinding can assign them. They
     * are null again after unbind.
     */
    @BindView(R.id.debug_settings_debug_cards)
    SwitchCompat mDebugCardsView;

    @BindView(R.id.debug_settings_unity_ads)
    SwitchCompat mUnityAdsView;

    @BindView(R.id.debug_settings_always_mutual)
    SwitchCompat mAlwaysMutualView;

    @BindView(R.id.debug_settings_always_wanna_talk)
    SwitchCompat mAlwaysWannaTalkView;

    @BindView(R.id.debug_settings_requests_delay)
    SwitchCompat mRequestsDelayView;

    @BindView(R.id.debug_settings_requests_fail)
    SwitchCompat mRequestsFailView;

    @BindView(R.id.debug_settings_game_cards_shadow)
    SwitchCompat mGameCardsShadowyView;

    @BindView(R.id.debug_settings_game_cards_white_overlay)
    SwitchCompat mGameCardsWhiteOverlayView;

    @BindView(R.id.debug_clear_rl)
    Button mDebugClearRL;

    @BindView(R.id.debug_clear_cookie)
    Button mDebugClearCookie;

    @BindView(R.id.debug_clear_get_config_flag)
    Button mDebugClearGetConfigFlag;

    @BindView(R.id.debug_show_rl)
    Button mDebugShowRL;

    @BindView(R.id.debug_show_loader)
    Button mDebugShowloader;

    @BindView(R.id.debug_settings_video_counter)
    TextView mVideoCounter;

    public static DebugSettingsFragment newInstance()
    {
        return new DebugSettingsFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The switches are set from prefs before any listener is attached, so these initial
        // setChecked calls write nothing and do not invalidate the card pool.
        mDebugCardsView.setChecked(SharedPrefs.getInstance().getBoolean(KEY_DEBUG_CARDS, false));
        mUnityAdsView.setChecked(SharedPrefs.getInstance().getBoolean(KEY_DEBUG_UNITY_ADS, false));
        mAlwaysMutualView.setChecked(SharedPrefs.getInstance().getBoolean(KEY_DEBUG_ALWAYS_MUTUAL, false));
        mAlwaysWannaTalkView.setChecked(SharedPrefs.getInstance().getBoolean(KEY_DEBUG_ALWAYS_WANNA_TALK, false));

        mRequestsDelayView.setChecked(SharedPrefs.getInstance().getBoolean(KEY_DEBUG_REQUESTS_DELAY, false));
        mRequestsFailView.setChecked(SharedPrefs.getInstance().getBoolean(KEY_DEBUG_REQUESTS_FAIL, false));

        // The shadow flag is the only one here that defaults to true, so when its key is unset the
        // switch shows as checked.
        mGameCardsShadowyView.setChecked(SharedPrefs.getInstance().getBoolean(KEY_DEBUG_GAME_CARDS_SHADOW, true));
        mGameCardsWhiteOverlayView.setChecked(SharedPrefs.getInstance().getBoolean(KEY_DEBUG_GAME_CARDS_WHITE_OVERLAY, false));

        mDebugCardsView.setOnCheckedChangeListener(new ChangeListener(KEY_DEBUG_CARDS));
        mUnityAdsView.setOnCheckedChangeListener(new ChangeListener(KEY_DEBUG_UNITY_ADS));
        mAlwaysMutualView.setOnCheckedChangeListener(new ChangeListener(KEY_DEBUG_ALWAYS_MUTUAL));
        mAlwaysWannaTalkView.setOnCheckedChangeListener(new ChangeListener(KEY_DEBUG_ALWAYS_WANNA_TALK));
        mRequestsDelayView.setOnCheckedChangeListener(new ChangeListener(KEY_DEBUG_REQUESTS_DELAY));
        mRequestsFailView.setOnCheckedChangeListener(new ChangeListener(KEY_DEBUG_REQUESTS_FAIL));


        mGameCardsShadowyView.setOnCheckedChangeListener(new ChangeListener(KEY_DEBUG_GAME_CARDS_SHADOW));
        mGameCardsWhiteOverlayView.setOnCheckedChangeListener(new ChangeListener(KEY_DEBUG_GAME_CARDS_WHITE_OVERLAY));

        // The label shows the stored daily count. The increment handler rebuilds the same text
        // after changing the count.
        String videoDebugCounter = "Видосы сегодня: " + SharedPrefs.getInstance().getVideoAdsTodayCounter();
        mVideoCounter.setText(videoDebugCounter);
    }

    @Override
    public int getLayoutResource()
    {
        return R.layout.fragment_settings_debug;
    }

    @OnClick(R.id.button_exit_test)
    public void onTextExitClick()
    {
        // Logs the user out through the app-level logout, using the hosting activity.
        Likerro.logout(getBaseActivity());
    }
    @OnClick(R.id.debug_settings_video_counter_reset)
    public void onVideoCounterResetClick()
    {
        SharedPrefs.getInstance().resetVideoAdsTodayCounter();
        // After a reset the label is set to a literal zero rather than reading the count back. The
        // short toast confirms the reset.
        mVideoCounter.setText("Видосы сегодня: 0");
        Toast.makeText(getActivity(), "Счётчик сброшен", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.debug_settings_video_counter_incr)
    public void onVideoCounterIncrClick()
    {
        // The count is read back after the increment, so the label shows the stored value. For
        // example, a stored 2 becomes "…: 3".
        SharedPrefs.getInstance().incrementVideoAdsTodayCounter();
        String videoDebugCounter = "Видосы сегодня: " + SharedPrefs.getInstance().getVideoAdsTodayCounter();
        mVideoCounter.setText(videoDebugCounter);
    }


    @OnClick(R.id.debug_show_rl)
    public void onShowRL()
    {
        SharedPrefs.getInstance().getRlUser();
        SharedPrefs.getInstance().getRlPassword();
    }

    @OnClick(R.id.debug_clear_cookie)
    public void onClearCookie()
    {
        // With a null callback, removeAllCookies finishes asynchronously, so the toast can appear
        // before the cookies are actually gone.
        CookieManager.getInstance().removeAllCookies(null);
        Toast.makeText(getActivity(), "finished", Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.debug_clear_rl)
    public void onClearRL()
    {
        // Deletes the stored RL data and confirms with a long toast.
        SharedPrefs.getInstance().deleteRlData();
        Toast.makeText(getActivity(), "finished", Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.debug_clear_get_config_flag)
    public void onClearGetConfigFlag()
    {
        // Unlocks this named flag on the persistent prefs instance, not the default one the
        // switches use.
        SharedPrefs.getPersistInstance().unlock("international_set_from_query");
        Toast.makeText(getActivity(), "finished", Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.debug_send_firebase)
    public void onSendFirebase()
    {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        // The bundle is empty, so the search event is logged with no parameters.
        Bundle params = new Bundle();
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, params);
    }

    @OnClick(R.id.rate_app_set)
    public void onRateAppClick()
    {
        // Sets the rate popup flag on the user-scoped prefs instance.
        SharedPrefs.getUserInstance().setShowRatePopupFlag();
    }

    @OnClick(R.id.instagram_connect_promo)
    public void onInstagramConnectPromoClick()
    {
        startActivityWithReferrer(new Intent(getActivity(), InstagramPromoPopupActivity.class));
    }

    @OnClick(R.id.debug_show_loader)
    public void onClickShowLoader()
    {
        // Shows the base activity's loader. Nothing in this fragment hides it again.
        getBaseActivity().showProgress();
    }

    /**
     * Static nested class, so it holds no reference to the fragment. Each switch gets its own
     * instance, with the key fixed at construction.
     */
    public static class ChangeListener implements CompoundButton.OnCheckedChangeListener
    {
        private String mKey;

        public ChangeListener(String key)
        {
            mKey = key;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            // Each toggle is written to prefs straight away, under the key this listener was built
            // with.
            SharedPrefs.getInstance().set(mKey, isChecked);

            // The cards flag is the only one with an effect beyond storage: the game's card pool
            // is invalidated so that new cards reflect the flag.
            if (mKey.equals(KEY_DEBUG_CARDS))
            {
                GameFragment.invalidateCardsPool();
            }
        }
    }
}
