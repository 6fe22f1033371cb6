/*
 * Shows a fullscreen native ad taken from the mediation layer or from YandexNativeAdManager, binds
 * it to the layout's views, and reports shows, clicks, misclicks and close or VIP taps. onCreate
 * reads the close-button config for the requested placement, wires the buttons and starts timers
 * that unlock back press and hide the misclick overlay. It then mounts the ad, and finishes at
 * once when no usable ad is found. Each onPause/onResume pair measures the time spent away, and a
 * quick return is reported as a misclick. Leaving the app through the ad sends click stats and
 * closes the screen.
 */
package ru.dratatra.likerro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import butterknife.BindView;

import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdEventListener;
import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.NativeAdView;
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder;

import java.util.HashMap;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.manager.YandexNativeAdManager;
import ru.dratatra.likerro.mediation.MediationPNDEvent;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.base.FullscreenAdvertsLoaderProvider;
import ru.dratatra.likerro.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper;
import ru.dratatra.likerro.mediation.place.AdsFullscreenMediation;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.providers.advert.YandexFullscreenCloseConfig;
import ru.dratatra.likerro.providers.advert.YandexFullscreenCloseModel;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

/**
 * The layout named by getLayoutResource supplies the views that YandexNativeAdActivity_ViewBinding
 * assigns to the BindView fields.
 */
public class YandexNativeAdActivity extends BaseActivity {

    @BindView(R.id.lMain) View lMain;
    @BindView(R.id.ad_misclick_overlay) RelativeLayout mMisclickOverlay;
    @BindView(R.id.ad_closer) ImageView mAdCloser;
    @BindView(R.id.refuse_advert) TextView mRefuseCloser;
    @BindView(R.id.native_content_ad_container) NativeAdView mContentAdView;

    /**
     * Stays null when the placement has no config. Only HIDE_UNTIL_TIMEOUT and INSTANT change
     * anything in this class.
     */
    private YandexFullscreenCloseModel.YANDEX_FULLSCREEN_CLOSE_BTN_BEHAVIOR closeBehavior;
    /**
     * Checked together with closeBehavior at every use, so a behaviour applies only when the
     * config reports this placement.
     */
    private boolean hasPlacementCloseConfig;

    /**
     * Read from the same intent extra both in onCreate and in mountAd.
     */
    private String placementRequestedId;

    /**
     * Set in mountAd. Its only use is to decide whether onPause updates the adapter's show state.
     */
    private String keyInStore;
    private String mProviderTitle;
    private String mBlockId;
    private String mRevenue;
    private String mPrecision;
    private String mProviderId;
    private String mPlacementId;
    private String placementRealId;
    /**
     * The value "max_custom_yandex_mediation" makes mountAd take the adapter's hidden ad and makes
     * the tracker calls be skipped. The feed, profile, tabs and after_message values each add one
     * event in onShowStats, which then clears the field.
     */
    private String mSource;

    /**
     * Holds true from startDelayForUnlockCloser until the unlock runnable runs, and every back
     * press in that window is dropped.
     */
    private boolean mBackPressLocked = false;

    /**
     * 3 * 1000 = 3000 ms. A return to this screen within that time counts as a misclick.
     */
    private final int MISCLICK_LIMIT_MS = 3 * 1000;

    private long mOnLeftTimestamp;

    /**
     * Flipped on every pause and flipped back on the next resume, so it is true only while the
     * screen is paused.
     */
    private boolean isLeftFromApplication = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The callback starts enabled. While locked it swallows the event, and because the close
        // button calls onBackPressed, that button does nothing until the unlock as well.
        this.getOnBackPressedDispatcher().addCallback(this,
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        if (mBackPressLocked) {
                            return;
                        }

                        finish();
                    }
                }
        );

        // mSource must be set before mountAd runs, since the choice of ad depends on it.
        if (getIntent().hasExtra("source")) {
            mSource = getIntent().getStringExtra("source");
        }

        if (getIntent() != null) {
            placementRequestedId = getIntent().getStringExtra("placement_requested_id");
            YandexFullscreenCloseConfig model = AdvertSettingsProvider.getInstance().getYandexFullscreenConfig();
            // A config object can be returned separately from the hasPlacementConfig answer, so
            // closeBehavior is copied only when that object is non-null.
            YandexFullscreenCloseModel placementConfig = model.getPlacementConfig(placementRequestedId);
            hasPlacementCloseConfig = model.hasPlacementConfig(placementRequestedId);
            if (placementConfig != null) {
                closeBehavior = placementConfig.getBehavior();
            }
        }

        // The closer starts hidden only in HIDE_UNTIL_TIMEOUT mode, and the unlock runnable in
        // startDelayForUnlockCloser shows it again.
        if (mAdCloser != null && hasPlacementCloseConfig && closeBehavior == YandexFullscreenCloseModel.YANDEX_FULLSCREEN_CLOSE_BTN_BEHAVIOR.HIDE_UNTIL_TIMEOUT) {
            mAdCloser.setVisibility(View.GONE);
        }

        // The click handlers and timers are set up before mountAd. If mountAd finishes the
        // activity, the posted runnables still run later.
        bindClicks();
        startDelayForUnlockCloser();
        mountAd();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_yandex_native_ad;
    }

    /**
     * Locks back press and posts two runnables on a Handler. The unlock delay is 0 ms when the
     * placement config says INSTANT; otherwise it is 3000 + 10 = 3010 ms, which also covers a
     * missing config or a null behaviour.
     */
    private void startDelayForUnlockCloser() {
        mBackPressLocked = true;
        Handler handler = new Handler();
        // These copies only feed the delay. The runnable reads the fields again when it runs.
        YandexFullscreenCloseModel.YANDEX_FULLSCREEN_CLOSE_BTN_BEHAVIOR finalCloseBehavior = closeBehavior;
        boolean finalHasPlacementCloseConfig = hasPlacementCloseConfig;
        long customDelay = (finalHasPlacementCloseConfig && finalCloseBehavior == YandexFullscreenCloseModel.YANDEX_FULLSCREEN_CLOSE_BTN_BEHAVIOR.INSTANT) ? 0L : 3000L + 10L;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBackPressLocked = false;

                if (hasPlacementCloseConfig && closeBehavior == YandexFullscreenCloseModel.YANDEX_FULLSCREEN_CLOSE_BTN_BEHAVIOR.HIDE_UNTIL_TIMEOUT && mAdCloser != null) {
                    mAdCloser.setVisibility(View.VISIBLE);
                }

                if (mAdCloser != null) {
                    // Fades the closer to 70% opacity over 100 ms once it is usable.
                    mAdCloser.animate().setDuration(100).alpha(0.7f);
                }
            }
        }, customDelay);

        // The overlay's lifetime comes from preferences and defaults to 300 ms. It runs on its own
        // timer, apart from the back-press lock.
        int timeMisclickOverlay = SharedPrefs.getInstance().getInt("timeForMisclickAdOverlay", 300);
        handler.postDelayed(() -> {
            if (mMisclickOverlay != null) {
                mMisclickOverlay.setVisibility(View.GONE);
            }
        }, timeMisclickOverlay);
    }

    private void bindClicks() {
        // When the closer is missing, the method returns before mRefuseCloser gets its listener
        // too.
        if (mAdCloser == null) return;

        mAdCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a legacy ADS event plus a SNOW_PLOW event with placement details.
                // The real and requested placement strings are added only when they are non-null.
                StatisticsManager.getInstance().send("ADS", "click_close_btn");
                HashMap<String, Object> parameters = new HashMap<>();
                parameters.put("placement_id", mPlacementId);
                if (placementRealId != null) {
                    parameters.put("placement_string_real", placementRealId);
                }
                if (placementRequestedId != null) {
                    parameters.put("placement_string_requested", placementRequestedId);
                }
                parameters.put("provider_id", mProviderId);
                parameters.put("block_id", mBlockId);

                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_close_btn", parameters);

                // Goes through the back dispatcher, so the tap has no effect while
                // mBackPressLocked is set.
                onBackPressed();
            }
        });

        mRefuseCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsManager.getInstance().send("ADS", "click_vip_btn");

                HashMap<String, Object> parameters = new HashMap<>();
                parameters.put("placement_id", mPlacementId);
                if (placementRealId != null) {
                    parameters.put("placement_string_real", placementRealId);
                }
                if (placementRequestedId != null) {
                    parameters.put("placement_string_requested", placementRequestedId);
                }
                parameters.put("provider_id", mProviderId);
                parameters.put("block_id", mBlockId);

                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_vip_btn", parameters);

                // Opens the VIP screen with the redirect flag and source code 10. This activity is
                // not finished here.
                Intent intent = new Intent(YandexNativeAdActivity.this, VipStatusActivity.class);
                intent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
                intent.putExtra("VipStatusActivity.EXTRA_SOURCE", 10);
                goToActivity(intent);
            }
        });
    }

    /**
     * Reads the ad metadata from the intent, then picks the ad in this order. First, for the max
     * custom source, the current adapter's hidden ad. Otherwise the adapter's current ad, which
     * must be a NativeAd. If neither gives an ad, the YandexNativeAdManager's ad is used. If no ad
     * is found, the activity finishes.
     */
    private void mountAd() {
        NativeAd ad = null;
        Intent startData = getIntent();

        if (startData != null) {
            keyInStore = startData.getStringExtra("keyAdInStore");
            mProviderTitle = startData.getStringExtra("providerTitle");
            mBlockId = startData.getStringExtra("blockId");
            mRevenue = startData.getStringExtra("revenue");
            // The extra key is spelled "presicion", and the sender must use that exact key.
            mPrecision = startData.getStringExtra("presicion");
            mProviderId = startData.getStringExtra("providerId");
            mPlacementId = startData.getStringExtra("placement_id");
            placementRealId = startData.getStringExtra("placement_real_id");
            placementRequestedId = startData.getStringExtra("placement_requested_id");

            AdsFullscreenMediation fullscreenMediation = FullscreenAdvertsLoaderProvider
                    .getInstance()
                    .getAdvertLoaderByProvider(placementRealId);
            if (mSource != null && mSource.equals("max_custom_yandex_mediation")) {
                if (fullscreenMediation.getCurrentAdapter() != null && fullscreenMediation.getCurrentAdapter().getHiddenAd() != null) {
                    ad = (NativeAd) fullscreenMediation.getCurrentAdapter().getHiddenAd();
                }
            } else {
                if (fullscreenMediation.getCurrentAdapter() != null && fullscreenMediation.getCurrentAdapter().getAd() != null) {
                    // A non-null ad that is not a NativeAd finishes the screen without trying
                    // YandexNativeAdManager.
                    if (fullscreenMediation.getCurrentAdapter().getAd() != null && (fullscreenMediation.getCurrentAdapter().getAd() instanceof NativeAd)) {
                        ad = (NativeAd) fullscreenMediation.getCurrentAdapter().getAd();
                    } else {
                        finish();
                        return;
                    }
                }
            }
        }

        // Reached when the intent is null, the adapter is absent, or it holds no ad.
        if (ad == null) {
            YandexNativeAdManager lYandexNativeAdManager = YandexNativeAdManager.getInstance();

            if (lYandexNativeAdManager == null) {
                finish();
                return;
            }

            ad = lYandexNativeAdManager.getAd();
        }

        if (ad == null) {
            finish();
            return;
        }

        // Only onLeftApplication acts: it records the click and closes the screen. The other
        // callbacks are left empty.
        ad.setNativeAdEventListener(new NativeAdEventListener() {
            @Override
            public void onAdClicked() { }

            @Override
            public void onLeftApplication() {
                onClickStat();
                finish();
            }
            @Override
            public void onReturnedToApplication() {}
            @Override
            public void onImpression(ImpressionData data) {}
        });

        // Each SDK slot is mapped to a view found by id in this layout. Show stats are sent only
        // after binding succeeds. A NativeAdException is only logged, and the screen stays open
        // without show stats.
        if (mContentAdView != null) {
            NativeAdViewBinder binder = new NativeAdViewBinder.Builder(mContentAdView)
                    .setTitleView((TextView) findViewById(R.id.ad_inline_content_headline))
                    .setDomainView((TextView) findViewById(R.id.ad_inline_content_domain))
                    .setWarningView((TextView) findViewById(R.id.ad_inline_content_warning))
                    .setSponsoredView((TextView) findViewById(R.id.ad_inline_content_sponsored))
                    .setFeedbackView((ImageView) findViewById(R.id.ad_feedback_view))
                    .setCallToActionView((TextView) findViewById(R.id.ad_inline_content_btn_go))
                    .setMediaView((MediaView) findViewById(R.id.ad_inline_content_media))
                    .setIconView((ImageView) findViewById(R.id.ad_inline_content_icon))
                    .setPriceView((TextView) findViewById(R.id.ad_inline_content_price))
                    .setFaviconView((ImageView) findViewById(R.id.ad_inline_content_favicon))
                    .setBodyView((TextView) findViewById(R.id.ad_inline_content_body))
                    .build();
            try {
                ad.bindNativeAd(binder);
                onShowStats();
            } catch (NativeAdException e) {
                Log.d("==ads", e.getMessage());
            }
        }
    }

    @Override
    protected void onPause() {
        // Marks the adapter's show state only when an ad key was passed in the intent.
        if (keyInStore != null) {
            AdsFullscreenMediation fullscreenMediation = FullscreenAdvertsLoaderProvider
                    .getInstance()
                    .getAdvertLoaderByProvider(placementRealId);

            if (fullscreenMediation != null && fullscreenMediation.getCurrentAdapter() != null) {
                fullscreenMediation.getCurrentAdapter().setShowState();
            }
        }

        // The first pause sets the flag and stamps the time. onResume clears both, so the next
        // pause starts a new measurement.
        isLeftFromApplication = !isLeftFromApplication;

        // Remember when the user left so that a quick return can be counted as a misclick
        if (isLeftFromApplication) {
            mOnLeftTimestamp = System.currentTimeMillis();
        }

        super.onPause();
    }

    /**
     * Any pause counts, including opening the VIP screen. For example, leaving at 10,000 ms and
     * returning at 12,500 ms gives a delta of 2,500, which is ≤ 3000, so a misclick is sent. A
     * return at 13,500 ms sends nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (isLeftFromApplication) {
            long current = System.currentTimeMillis();
            long delta = current - mOnLeftTimestamp;

            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;

            if (delta <= MISCLICK_LIMIT_MS) {
                onMisclickStat();
            }
        }
    }

    /**
     * Sends a generic ADS click with mediation and type tags, then an ADS_NEW click with placement
     * details, then the mediation tracker click.
     */
    private void onClickStat() {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("mediation", "yandex");
        parameters.put("type", "native");

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS", "on_ad_click", parameters);

        HashMap<String, Object> parameters2 = new HashMap<>();
        parameters2.put("placement_id", mPlacementId);
        if (placementRealId != null) {
            parameters2.put("placement_string_real", placementRealId);
        }
        if (placementRequestedId != null) {
            parameters2.put("placement_string_requested", placementRequestedId);
        }
        parameters2.put("provider_id", mProviderId);
        parameters2.put("block_id", mBlockId);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_on_ad", parameters2);

        sendAdClickEvent();
    }

    /**
     * Same two-event shape as onClickStat, but with misclick names and no tracker call.
     */
    private void onMisclickStat() {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("mediation", "yandex");
        parameters.put("type", "native");

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS", "on_ad_misclick", parameters);

        HashMap<String, Object> parameters2 = new HashMap<>();
        parameters2.put("placement_id", mPlacementId);
        if (placementRealId != null) {
            parameters2.put("placement_string_real", placementRealId);
        }
        if (placementRequestedId != null) {
            parameters2.put("placement_string_requested", placementRequestedId);
        }
        parameters2.put("provider_id", mProviderId);
        parameters2.put("block_id", mBlockId);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "misclick", parameters2);
    }

    /**
     * Raises the show counters, sends a placement-tagged event and notifies the tracker, then adds
     * a source-specific event. sendShowAdDetailToTracker must run before mSource is cleared,
     * because it reads mSource to skip the max custom source.
     */
    private void onShowStats() {
        StatisticsManager.getInstance().send("ADS", "shown");
        Statistic.getInstance().increment(Statistic.FIELD_ADVERT_NEW_SHOW);
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("name", "advert_view");
        parameters.put("placement_id", mPlacementId);
        if (placementRealId != null) {
            parameters.put("placement_string_real", placementRealId);
        }
        if (placementRequestedId != null) {
            parameters.put("placement_string_requested", placementRequestedId);
        }
        parameters.put("block_id", mBlockId);
        Statistic.getInstance().incrementEvent(parameters);
        sendShowAdDetailToTracker();
        if (mSource != null) {
            // Unknown sources send no extra event, but they are still logged and cleared.
            switch (mSource) {
                case "feed":
                    StatisticsManager.getInstance().send("ADS", "meeting_shown");
                    break;
                case "profile":
                    StatisticsManager.getInstance().send("ADS", "profile_shown");
                    break;
                case "tabs":
                    StatisticsManager.getInstance().send("ADS", "tabs_shown");
                    break;
                case "after_message":
                    StatisticsManager.getInstance().send("ADS", "after_message_shown");
                    break;
            }
            Log.e("==adv", "yandex from source: " + mSource);
            mSource = null;
        }
        Log.i("==adv", "ADVERT SHOWN");
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs inside the helper's callback, so it happens only when the helper
        // invokes it. The callback returns null as its result.
        ShowOnStartChatFullscreenAdvertHelper.Companion.onDestroyAdsActivity(placementRealId,() -> {
            Log.e(this.getClass().getCanonicalName(), "onDestroy");
            super.onDestroy();
            return null;
        });
    }

    /**
     * Needs a provider title and a current ad unit. The event is fetched or created under the ad
     * unit's requested placement id, then filled with this screen's placement, provider and block
     * values before the click is logged.
     */
    private void sendAdClickEvent() {
        if (mProviderTitle == null) return;

        AdsFullscreenMediation advertLoader = FullscreenAdvertsLoaderProvider
                .getInstance()
                .getAdvertLoaderByProvider(placementRealId);
        if (advertLoader != null && advertLoader.getCurrentAdUnit() != null) {
            MediationPNDProvider.getInstance()
                    .getOrCreate(advertLoader.getCurrentAdUnit().getRequestedPlacementId())
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(advertLoader.getRealPlaceId()))
                    .setAdGroup(advertLoader.getCurrentAdUnit().getGroup())
                    .setPlacementId(mPlacementId)
                    .setProviderTitle(mProviderTitle)
                    .setBlockId(mBlockId)
                    .sendLogAdClicked();
        }
    }

    private void sendShowAdDetailToTracker() {
        if (mProviderTitle == null) return;

        // The max custom source sends no tracker events.
        if (mSource != null && mSource.equals("max_custom_yandex_mediation")) {
            return;
        }

        AdsFullscreenMediation advertLoader = FullscreenAdvertsLoaderProvider
                .getInstance()
                .getAdvertLoaderByProvider(placementRealId);
        if (advertLoader != null && advertLoader.getCurrentAdUnit() != null) {
            // The displayed event uses the adapter's own network name and block id, and the
            // current ad unit's placement id, instead of the intent values.
            if (advertLoader.getCurrentAdapter() != null) {
                MediationPNDProvider.getInstance()
                        .getOrCreate(advertLoader.getCurrentAdUnit().getRequestedPlacementId())
                        .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(advertLoader.getRealPlaceId()))
                        .setAdGroup(advertLoader.getCurrentAdUnit().getGroup())
                        .setPlacementId(advertLoader.getCurrentAdUnit().getPlacementId())
                        .setProviderTitle(advertLoader.getCurrentAdapter().getEventsInfoDetail().get("networkName"))
                        .setBlockId(advertLoader.getCurrentAdapter().getEventsInfoDetail().get("blockId"))
                        .sendLogAdDisplayed();
            }

            // Sent even when there is no adapter. It marks the event as AD_WATCHED with the
            // revenue and precision from the intent, and sends it as an interstitial unit.
            MediationPNDProvider.getInstance()
                    .getOrCreate(advertLoader.getCurrentAdUnit().getRequestedPlacementId())
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED)
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(advertLoader.getRealPlaceId()))
                    .setAdGroup(advertLoader.getCurrentAdUnit().getGroup())
                    .setPlacementId(mPlacementId)
                    .setProviderTitle(mProviderTitle)
                    .setBlockId(mBlockId)
                    .setRevenue(mRevenue)
                    .setPrecision(mPrecision)
                    .setUnitType(MediationPNDEvent.UnitType.interstitial)
                    .sendLogAdWatched();
        }
    }
}
