/*
 * Shows a native ad as a full-screen interstitial. On create it locks back navigation for about
 * three seconds and wires the close and VIP buttons, then finds the ad and fills the custom
 * template from its banner. The ad comes first from the fullscreen loader keyed by the real
 * placement id in the intent, and otherwise from MyTargetNativeAdManager; a loaded ad that is not
 * a NativeAd closes the screen. After filling the views it registers them as clickable with the ad
 * and sends a watched event. Pause and resume together measure how long the user was away, and a
 * return within MISCLICK_LIMIT_MS is reported as a misclick.
 */
package ru.dratatra.likerro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import butterknife.BindView;

import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.banners.NativePromoBanner;
import com.my.target.nativeads.factories.NativeViewsFactory;
import com.my.target.nativeads.views.MediaAdView;

import java.util.ArrayList;
import java.util.HashMap;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.manager.MyTargetNativeAdManager;
import ru.dratatra.likerro.mediation.MediationPNDEvent;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.base.FullscreenAdvertsLoaderProvider;
import ru.dratatra.likerro.mediation.place.AdsFullscreenMediation;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

public class MyTargetNativeAdActivity extends BaseActivity {

    /**
     * Ad on screen. It stays null when neither the loader nor the manager yields one, and then the
     * template is never filled.
     */
    private NativeAd ad;

    @BindView(R.id.ad_closer)
    ImageView mAdCloser;

    @BindView(R.id.refuse_advert)
    TextView mRefuseCloser;

    @BindView(R.id.advert_cover)
    RelativeLayout mAdCover;

    @BindView(R.id.my_target_ad_title)
    TextView mCustomAdTitle;

    @BindView(R.id.my_target_ad_icon)
    ImageView mCustomAdIcn;

    @BindView(R.id.my_target_ad_main_img)
    ImageView mMainImg;

    @BindView(R.id.my_target_ad_domain)
    TextView mCustomAdDomain;

    @BindView(R.id.my_target_ad_desc)
    TextView mCustomAdDesc;

    @BindView(R.id.my_target_ad_main_btn)
    Button mCustomAdMainButton;

    @BindView(R.id.ad_layout_for_my_target_custom_tpl_wrapper)
    RelativeLayout mAdLayoutForMyTargetCustomTplWrapper;

    /**
     * Hidden after the delay read in startDelayForUnlockCloser. It is the only view bound as
     * required, so the layout must contain it.
     */
    @BindView(R.id.ad_misclick_overlay)
    RelativeLayout mMisclickOverlay;

    /**
     * Only checked for null: when the intent carried it, onPause marks the loader's current
     * adapter as shown.
     */
    private String keyInStore;
    /**
     * True while back presses are ignored; set in startDelayForUnlockCloser and cleared by its
     * delayed task.
     */
    private boolean mBackPressLocked = false;

    private String mProviderTitle;
    private String mBlockId;
    private String mRevenue;
    private String mPrecision;
    private String mProviderId;
    private String mPlacementId;

    /**
     * Longest absence in milliseconds, from pause to resume, that still counts as a misclick.
     */
    private final int MISCLICK_LIMIT_MS = 3000;
    private long mOnLeftTimestamp;
    /**
     * Set by onPause and reset by onResume; while it is true, mOnLeftTimestamp holds the time of
     * the pause.
     */
    private boolean isLeftFromApplication = false;
    private String placementRealId;
    private String placementRequestedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back is swallowed while mBackPressLocked is true, so the user cannot leave during the
        // first three seconds; after that it just finishes the activity.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                if (mBackPressLocked) {
                    return;
                }

                finish();
            }
        });

        // Clicks are bound before the ad is mounted, so the buttons work even if mountAd finds no
        // ad and returns early.
        bindClicks();
        startDelayForUnlockCloser();

        mountAd();

    }

    /**
     * Starts two timers on a handler for the current thread. One unlocks back after 3010 ms and
     * fades in the close icon. The other hides the misclick overlay after a delay read from shared
     * prefs, 300 ms when the key is absent.
     */
    private void startDelayForUnlockCloser() {
        mBackPressLocked = true;

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBackPressLocked = false;

                if (mAdCloser != null) {
                    // Fades the close icon to 70% opacity over 100 ms, at the same moment back
                    // navigation unlocks.
                    mAdCloser.animate().setDuration(100).alpha(0.7f);
                }

            }
        }, 3000 + 10);

        int timeToClose = SharedPrefs.getInstance().getInt("timeForMisclickAdOverlay", 300);
        if (mMisclickOverlay != null) {
            handler.postDelayed(() -> mMisclickOverlay.setVisibility(View.GONE), timeToClose);
        }
    }

    /**
     * Returns without binding either button when the close icon is absent, so mRefuseCloser gets
     * its listener only when mAdCloser exists.
     */
    private void bindClicks() {
        if (mAdCloser == null) {
            return;
        }

        mAdCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsManager.getInstance().send("ADS", "click_close_btn");

                // The two placement strings are added only when non-null, while the placement,
                // provider and block ids are put in even when null.
                HashMap<String, Object> stats = new HashMap<>();
                stats.put("placement_id", mPlacementId);
                if (placementRealId != null) {
                    stats.put("placement_string_real", placementRealId);
                }
                if (placementRequestedId != null) {
                    stats.put("placement_string_requested", placementRequestedId);
                }
                stats.put("provider_id", mProviderId);
                stats.put("block_id", mBlockId);
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_close_btn", stats);

                finish();
            }
        });

        mRefuseCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsManager.getInstance().send("ADS", "click_vip_btn");

                HashMap<String, Object> stats = new HashMap<>();
                stats.put("placement_id", mPlacementId);
                if (placementRealId != null) {
                    stats.put("placement_string_real", placementRealId);
                }
                if (placementRequestedId != null) {
                    stats.put("placement_string_requested", placementRequestedId);
                }
                stats.put("provider_id", mProviderId);
                stats.put("block_id", mBlockId);
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_vip_btn", stats);

                // Opens the VIP screen flagged as a redirect with source 10; this handler does not
                // finish the ad screen itself.
                Intent intent = new Intent(MyTargetNativeAdActivity.this, VipStatusActivity.class);
                intent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
                intent.putExtra("VipStatusActivity.EXTRA_SOURCE", 10);
                goToActivity(intent);
            }
        });
    }

    /**
     * Reads the tracking values from the intent, then resolves the ad: first from the current
     * adapter of the loader for placementRealId, then from MyTargetNativeAdManager. If neither
     * gives an ad, it returns and leaves the template unfilled.
     */
    private void mountAd() {
        Intent intent = getIntent();
        // Cleared first, so an ad from an earlier mount is never reused.
        this.ad = null;

        if (intent != null) {
            keyInStore = intent.getStringExtra("keyAdInStore");
            mProviderTitle = intent.getStringExtra("providerTitle");
            mBlockId = intent.getStringExtra("blockId");
            mRevenue = intent.getStringExtra("revenue");
            mPrecision = intent.getStringExtra("presicion");
            mProviderId = intent.getStringExtra("providerId");
            mPlacementId = intent.getStringExtra("placement_id");
            placementRealId = intent.getStringExtra("placement_real_id");
            placementRequestedId = intent.getStringExtra("placement_requested_id");

            AdsFullscreenMediation advertLoaderByProvider = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            if (advertLoaderByProvider != null && advertLoaderByProvider.getCurrentAdapter() != null && advertLoaderByProvider.getCurrentAdapter().getAd() != null) {
                // An ad of another type cannot be shown by this template, so the activity closes
                // before any view is filled.
                if (!(advertLoaderByProvider.getCurrentAdapter().getAd() instanceof NativeAd)) {
                    finish();
                    return;
                }
                this.ad = (NativeAd) advertLoaderByProvider.getCurrentAdapter().getAd();
            }

        }

        // Fallback for a missing intent, or for a loader with no adapter or no current ad.
        if (ad == null) {
            MyTargetNativeAdManager manager = MyTargetNativeAdManager.getInstance();
            if (manager == null) {
                return;
            }
            ad = manager.getNativeAd();
        }

        if (ad == null) {
            return;
        }

        mountVariantWithMyTargetCustomTpl(ad);
    }

    /**
     * Makes the wrapper visible and copies the title, description, domain, image, icon and button
     * text from the banner. It then registers the wrapper and its children with the ad so that
     * taps on them count as ad clicks. A null banner leaves the wrapper visible but empty, and
     * skips both registration and the watched event.
     */
    private void mountVariantWithMyTargetCustomTpl(NativeAd ad) {

        if (mAdLayoutForMyTargetCustomTplWrapper != null) {
            mAdLayoutForMyTargetCustomTplWrapper.setVisibility(View.VISIBLE);
        }

        NativePromoBanner nativePromoBanner = ad.getBanner();

        if (nativePromoBanner == null) {
            return;
        }

        if (mCustomAdTitle != null) {
            mCustomAdTitle.setText(nativePromoBanner.getTitle());
        }

        if (mCustomAdDesc != null) {
            mCustomAdDesc.setVisibility(View.VISIBLE);
            mCustomAdDesc.setText(nativePromoBanner.getDescription());
        }

        if (mCustomAdDomain != null) {
            mCustomAdDomain.setVisibility(View.VISIBLE);
            mCustomAdDomain.setText(nativePromoBanner.getDomain());
        }

        // Image and icon are optional in the banner; when they are missing, those views keep what
        // the layout already shows.
        if (mMainImg != null && nativePromoBanner.getImage() != null) {
            mMainImg.setImageBitmap(nativePromoBanner.getImage().getBitmap());
        }

        if (mCustomAdIcn != null && nativePromoBanner.getIcon() != null) {
            mCustomAdIcn.setVisibility(View.VISIBLE);
            mCustomAdIcn.setImageBitmap(nativePromoBanner.getIcon().getBitmap());
        }

        if (mCustomAdMainButton != null && nativePromoBanner.getCtaText() != null) {
            mCustomAdMainButton.setText(nativePromoBanner.getCtaText());
        }

        // A MediaAdView is created and given the main image's id, but it is not attached to the
        // layout here; it only goes into the clickable list.
        MediaAdView mediaAdView = NativeViewsFactory.getMediaAdView(this);
        mediaAdView.setId(R.id.my_target_ad_main_img);

        // Entries may be null when the layout lacks a view; the list is passed to the ad as it is.
        final ArrayList<View> clickableViews = new ArrayList<>();

        clickableViews.add(mCustomAdMainButton);
        clickableViews.add(mediaAdView);
        clickableViews.add(mCustomAdDomain);
        clickableViews.add(mCustomAdTitle);
        clickableViews.add(mCustomAdDesc);
        clickableViews.add(mCustomAdIcn);
        clickableViews.add(mAdLayoutForMyTargetCustomTplWrapper);

        ad.registerView(mAdLayoutForMyTargetCustomTplWrapper, clickableViews);

        // Повторная регистрация view с задержкой
        Handler handler = new Handler();
        // Captures the same list. After one second the wrapper is appended to it and registration
        // runs again with the grown list.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                clickableViews.add(mAdLayoutForMyTargetCustomTplWrapper);
                ad.registerView(mAdLayoutForMyTargetCustomTplWrapper, clickableViews);
            }
        }, 1000);
        // Sent only after the banner was found and the views were registered.
        sendShowAdDetailToTracker();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_mytarget_nativead;
    }

    /**
     * When the screen was opened with a store key, the loader's current adapter is put into its
     * shown state before the pause is recorded.
     */
    @Override
    protected void onPause() {
        if (keyInStore != null) {
            AdsFullscreenMediation advertLoaderByProvider = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            if (advertLoaderByProvider != null && advertLoaderByProvider.getCurrentAdapter() != null) {
                advertLoaderByProvider.getCurrentAdapter().setShowState();
            }
        }

        // For example, the first pause flips false to true and stamps the time. If onResume runs
        // 1500 ms later, 1500 ≤ 3000 and a misclick is sent; at 4000 ms nothing is sent, and the
        // flag is reset either way.
        isLeftFromApplication = !isLeftFromApplication;
        if (isLeftFromApplication)
            mOnLeftTimestamp = System.currentTimeMillis();

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isLeftFromApplication) {
            long misclickLength = System.currentTimeMillis() - mOnLeftTimestamp;
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;
            if (misclickLength <= MISCLICK_LIMIT_MS) {
                onMisclickStat();
            }
        }

    }

    /**
     * Sends two events: a general misclick event with fixed mediation and type tags, and one
     * carrying the same placement, provider and block fields as the button clicks.
     */
    private void onMisclickStat() {
        HashMap<String, Object> stats = new HashMap<>();
        stats.put("mediation", "yandex");
        stats.put("type", "native");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS", "on_ad_misclick", stats);

        HashMap<String, Object> stats2 = new HashMap<>();
        stats2.put("placement_id", mPlacementId);
        if (placementRealId != null) {
            stats2.put("placement_string_real", placementRealId);
        }
        if (placementRequestedId != null) {
            stats2.put("placement_string_requested", placementRequestedId);
        }
        stats2.put("provider_id", mProviderId);
        stats2.put("block_id", mBlockId);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "misclick", stats2);
    }

    @Override
    protected void onDestroy() {
        Log.e("MT", "advert onDestroy");
        super.onDestroy();
    }

    /**
     * Does nothing without a provider title from the intent, or when no loader or current ad unit
     * exists for placementRealId. Otherwise it fetches or creates the tracking event keyed by the
     * ad unit's requested placement id. It fills the event with the intent values, the unit's
     * group and the interstitial type, marks it AD_WATCHED and sends it.
     */
    private void sendShowAdDetailToTracker() {
        if (mProviderTitle == null) {
            return;
        }

        AdsFullscreenMediation advertLoaderByProvider = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);

        if (advertLoaderByProvider != null && advertLoaderByProvider.getCurrentAdUnit() != null) {
            MediationPNDEvent event = MediationPNDProvider.getInstance().getOrCreate(advertLoaderByProvider.getCurrentAdUnit().getRequestedPlacementId());

            event.setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED)
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(advertLoaderByProvider.getRealPlaceId()))
                    .setAdGroup(advertLoaderByProvider.getCurrentAdUnit().getGroup())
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
