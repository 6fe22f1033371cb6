/*
 * Shows a native ad that the fullscreen mediation layer has already loaded, as a fullscreen
 * screen, and reports its display, closes and quick returns to statistics. onCreate registers a
 * back handler, wires the close and upgrade controls, and locks back presses for about three
 * seconds. It then calls mountAd, which reads placement and provider details from the launching
 * intent and takes the NativeAd from the mediation loader keyed by the real placement id. With no
 * ad, the activity finishes at once. showAd fills the text views, registers the layout with the ad
 * for clicks and impressions, and then calls onShowStats, which logs counters and sends a
 * displayed event and a watched event through the mediation event provider. onPause and onResume
 * together time how long the user stayed away, and onDestroy passes teardown to a helper that
 * calls the superclass method from a callback.
 */
package ru.dratatra.likerro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.mediation.MediationPNDEvent;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.base.FullscreenAdvertsLoaderProvider;
import ru.dratatra.likerro.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper;
import ru.dratatra.likerro.mediation.place.AdsFullscreenMediation;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

public class FacebookNativeAdActivity extends BaseActivity {

    /**
     * While true, the back handler ignores presses. startDelayForUnlockCloser sets it and its
     * delayed task clears it. The close views do not check it.
     */
    private boolean mBackPressLocked = false;
    /**
     * Window in milliseconds: a return to this screen within this time after leaving it is
     * reported as a misclick.
     */
    private final int MISCLICK_LIMIT_MS = 3000;

    /**
     * Wall-clock time of the pause that marked the user as away. onResume resets it to 0 once it
     * has used it.
     */
    private long mOnLeftTimestamp;
    /**
     * Flipped on each pause and flipped back by the resume that follows. True means the next
     * onResume should measure the time away.
     */
    private boolean isLeftFromApplication = false;
    /**
     * Set from the "keyAdInStore" extra. Only whether it is non-null matters: it gates the
     * setShowState call in onPause.
     */
    private String keyInStore;

    /**
     * Filled by FacebookNativeAdActivity_ViewBinding. Most of these are optional lookups, so the
     * code below null-checks a view before using it.
     */
    @BindView(R.id.ad_control_wrapper)
    CardView mAdControlWrapper;
    @BindView(R.id.ad_closer)
    FrameLayout mAdCloser;
    @BindView(R.id.ad_closer_image)
    ImageView mAdCloserImage;
    @BindView(R.id.refuse_advert)
    TextView mRefuseCloser;

    /**
     * Root layout handed to the ad SDK. If it is missing, showAd finishes the activity instead of
     * rendering.
     */
    @BindView(R.id.native_ad_view)
    NativeAdLayout mNativeAdView;
    @BindView(R.id.content_ad_media)
    MediaView mContentAdMedia;
    @BindView(R.id.content_ad_text_container)
    LinearLayout mContentAdTextLayout;
    @BindView(R.id.content_ad_media_container)
    RelativeLayout mContentAdMediaContainer;
    @BindView(R.id.content_call_to_action)
    TextView mContentClickToAction;
    @BindView(R.id.content_favicon)
    MediaView mContentFavicon;
    @BindView(R.id.content_body)
    TextView mContentBody;
    @BindView(R.id.content_domain)
    TextView mContentDomain;
    @BindView(R.id.content_title)
    TextView mContentTitle;
    @BindView(R.id.ad_choices_container)
    LinearLayout mAdChoices;
    @BindView(R.id.content_ad_sponsor)
    TextView mContentSponsored;

    //params

    private String mPrecision;
    /**
     * Ad details copied from intent extras in mountAd and reused by every statistics method. Any
     * of them is null when its extra is absent.
     */
    private String mRevenue;
    private String mProviderId;
    private String mBlockId;

    /**
     * placementRealId also keys the lookup of the mediation loader in mountAd, onPause,
     * onShowStats, sendShowAdDetailToTracker and onDestroy.
     */
    private String placementRequestedId;
    private String placementRealId;
    /**
     * Where the ad was opened from. onCreate reads it, and onShowStats uses it once and then
     * clears it.
     */
    private String mSource;
    private String mPlacementId;
    private String mProviderTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered with this activity as lifecycle owner, so it is dropped when the activity is
        // destroyed. Because it is enabled, it replaces the default back behaviour, and a press
        // during the lock does nothing.
        getOnBackPressedDispatcher().addCallback(
                this,
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        if (mBackPressLocked) {return;}

                        finish();
                    }
                }
        );

        // Read before mountAd, because onShowStats is reached through mountAd and logs this
        // source.
        if (getIntent().hasExtra("source"))
            mSource = getIntent().getStringExtra("source");

        bindClicks();
        startDelayForUnlockCloser();
        // Runs last. It may finish the activity right away when no loaded ad is found, and in that
        // case the setup above has no visible effect.
        mountAd ();
    }

    /**
     * Locks back presses. After 3010 ms, on the looper of the calling thread (the main thread,
     * since onCreate calls this), it clears the lock and fades the close icon to 70% opacity over
     * 100 ms.
     */
    private void startDelayForUnlockCloser() {
        mBackPressLocked = true;
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBackPressLocked = false;
                // Checked because this is an optional binding that may be null.
                if (mAdCloserImage != null) {
                    mAdCloserImage.animate().setDuration(100L).alpha(0.7f);
                }
            }
        }, 3010L);
    }

    private void bindClicks() {
        // Without the close container, no listener is attached at all, including the one on the
        // upgrade link.
        if (mAdCloser == null) {return;}

        // The icon and its container both close the ad through onCloseButtonClick.
        if (mAdCloserImage != null) {
            mAdCloserImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCloseButtonClick();
                }
            });
        }
        mAdCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseButtonClick();
            }
        });

        // Setting a listener, even an empty one, makes the view clickable. Taps on it are consumed
        // here instead of reaching an enclosing view.
        if (mAdControlWrapper != null) {
            mAdControlWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        if (mContentAdTextLayout != null) {
            mContentAdTextLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        // The upgrade link logs its click under two event schemas, then opens VipStatusActivity
        // flagged as a redirect with source 10.
        if (mRefuseCloser != null) {
            mRefuseCloser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsManager.getInstance().send("ADS", "click_vip_btn");

                    // Same parameter set as onMisclickStat and onCloseButtonClick. Placement
                    // strings are added only when present; the other values may be null.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("placement_id",mPlacementId);
                    if (placementRealId != null)
                        params.put("placement_string_real", placementRealId);
                    if (placementRequestedId != null)
                        params.put("placement_string_requested", placementRequestedId);
                    params.put("provider_id", mProviderId);
                    params.put("block_id", mBlockId);

                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "ADS_NEW",
                            "click_vip_btn",
                            params);

                    Intent vipIntent = new Intent(FacebookNativeAdActivity.this, VipStatusActivity.class);
                    vipIntent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
                    vipIntent.putExtra("VipStatusActivity.EXTRA_SOURCE", 10);
                    goToActivity(vipIntent);
                }
            });
        }
    }

    /**
     * Reads all ad details from the intent extras, then takes the ad object from the current
     * adapter of the loader registered for placementRealId. That object must be a NativeAd, or the
     * cast throws. When no ad is found, the activity ends.
     */
    private void mountAd() {
        NativeAd mNativeAd = null;

        Intent intent = getIntent();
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

            AdsFullscreenMediation mediationInstance = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            if (mediationInstance.getCurrentAdapter() != null
                && mediationInstance.getCurrentAdapter().getAd() != null) {
                mNativeAd = (NativeAd) mediationInstance.getCurrentAdapter().getAd();
            }
        }

        // Covers both a null intent and an adapter without an ad: finish and never reach showAd.
        if (mNativeAd == null) {
            finish();
            return;
        }
        showAd(mNativeAd);
    }

    /**
     * Binds the ad to the views. unregisterView runs first so the ad is detached from any earlier
     * views before it is registered again below.
     */
    private void showAd(NativeAd mNativeAd) {
        if (mNativeAdView == null) {
            finish();
            return;
        }

        mNativeAd.unregisterView();

        // The ad options view is built fresh each time. The container is cleared first so repeated
        // calls do not stack copies.
        if (mAdChoices != null) {
            AdOptionsView adOptionsView = new AdOptionsView(this, mNativeAd, mNativeAdView);
            mAdChoices.removeAllViews();
            mAdChoices.addView(adOptionsView, 0);
        }

        if (mContentTitle != null) {
            mContentTitle.setText(mNativeAd.getAdvertiserName());
        }
        if (mContentBody != null) {
            mContentBody.setText(mNativeAd.getAdBodyText());
        }
        if (mContentDomain != null) {
            mContentDomain.setText(mNativeAd.getAdSocialContext());
        }
        if (mContentClickToAction != null) {
            // Hidden when the ad has no call to action, though its text is still set.
            mContentClickToAction.setVisibility(mNativeAd.hasCallToAction() ? View.VISIBLE : View.GONE);
            mContentClickToAction.setText(mNativeAd.getAdCallToAction());
        }
        if (mContentSponsored != null) {
            mContentSponsored.setText(mNativeAd.getSponsoredTranslation());
        }

        // Only the title and the call-to-action button are registered as click targets. Body,
        // domain and sponsored label are not.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(mContentTitle);
        clickableViews.add(mContentClickToAction);

        // Passes the root layout plus the media and icon views, so the SDK renders media into them
        // and tracks clicks on the listed views.
        mNativeAd.registerViewForInteraction(
                mNativeAdView,
                mContentAdMedia,
                mContentFavicon,
                clickableViews);

        // Reached only when showAd did not finish early, so display statistics are sent only for
        // an ad that was actually bound.
        onShowStats();
    }

    /**
     * Reports a quick return as a misclick with two events: an ADS event with fixed mediation and
     * type values, and an ADS_NEW event with the placement details.
     */
    private void onMisclickStat() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mediation", "admob");
        params.put("type", "native");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS", "on_ad_misclick", params);

        HashMap<String, Object> params1 = new HashMap<>();
        params1.put("placement_id",mPlacementId);
        if (placementRealId != null)
            params1.put("placement_string_real", placementRealId);
        if (placementRequestedId != null)
            params1.put("placement_string_requested", placementRequestedId);
        params1.put("provider_id", mProviderId);
        params1.put("block_id", mBlockId);

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ADS_NEW",
                "misclick",
                params1);
    }

    @Override
    protected void onPause() {
        // When a store key was passed, the current adapter of the loader is put into its shown
        // state before the activity pauses.
        if (keyInStore != null) {
            AdsFullscreenMediation mediationInstance = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            if (mediationInstance != null && mediationInstance.getCurrentAdapter() != null)
                mediationInstance.getCurrentAdapter().setShowState();
        }

        // remember when the app was left, so a quick return can be counted as a misclick
        isLeftFromApplication = !isLeftFromApplication;
        if (isLeftFromApplication) {
            mOnLeftTimestamp = System.currentTimeMillis();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a resume that follows a recorded pause is measured. The first resume after onCreate
        // finds the flag false and does nothing.
        if (isLeftFromApplication) {
            long timeDiff = System.currentTimeMillis() - mOnLeftTimestamp;
            // Flipped back so the next pause starts a new away period.
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0L;

            // Example: left at 10 000 ms and back at 12 500 ms gives 2 500 ≤ 3 000, so a misclick
            // is logged. Back at 14 000 ms gives 4 000, and nothing is logged.
            if (timeDiff <= MISCLICK_LIMIT_MS) {
                onMisclickStat();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The superclass teardown runs only when the helper invokes this callback. The lambda
        // returns null because the callback type expects a return value.
        ShowOnStartChatFullscreenAdvertHelper.Companion.onDestroyAdsActivity(placementRealId, () -> {
            super.onDestroy();
            return null;
        });
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_facebook_native_ad;
    }

    /**
     * Logs the close under both event schemas, then finishes. It ignores the back-press lock, so
     * the close controls work even before the icon fades in.
     */
    private void onCloseButtonClick () {
        StatisticsManager.getInstance().send("ADS", "click_close_btn");

        HashMap<String, Object> params = new HashMap<>();
        params.put("placement_id",mPlacementId);
        if (placementRealId != null)
            params.put("placement_string_real", placementRealId);
        if (placementRequestedId != null)
            params.put("placement_string_requested", placementRequestedId);
        params.put("provider_id", mProviderId);
        params.put("block_id", mBlockId);

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ADS_NEW",
                "click_close_btn",
                params);

        finish();
    }

    /**
     * Logs the display in order: a counter, an ADS event, a named event with placement details, a
     * source-specific event, a displayed event through the mediation provider, and finally the
     * watched event.
     */
    private void onShowStats() {
        Statistic.getInstance().increment(Statistic.FIELD_ADVERT_NEW_SHOW);
        StatisticsManager.getInstance().send("ADS", "shown");

        // Parameters for the named counter event. Entries for absent placement strings are left
        // out.
        HashMap<String, String> params = new HashMap<>();
        params.put("name", "advert_view");
        params.put("placement_id", mPlacementId);
        if (placementRealId != null)
            params.put("placement_string_real", placementRealId);
        if (placementRequestedId != null)
            params.put("placement_string_requested", placementRequestedId);
        params.put("block_id", mBlockId);
        Statistic.getInstance().incrementEvent(params);

        if (mSource != null) {
            // An unknown source sends no source event but is still logged and cleared.
            switch (mSource) {
                case "feed":
                    StatisticsManager.getInstance().send("ADS", "meeting_shown");
                    break;
                case "after_message":
                    StatisticsManager.getInstance().send("ADS", "after_message_shown");
                    break;
                case "tabs":
                    StatisticsManager.getInstance().send("ADS", "tabs_shown");
                    break;
                case "profile":
                    StatisticsManager.getInstance().send("ADS", "profile_shown");
                    break;
            }
            Log.e("==adv", "facebook from source: " + mSource);
            // Cleared so the source event is counted at most once for this activity instance.
            mSource = null;
        }

        AdsFullscreenMediation mediationInstance = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
        // The entry is keyed by the requested placement id of the current ad unit, and the setters
        // chain on it. Here the provider title and block id come from the adapter's event details.
        // sendShowAdDetailToTracker uses the intent values instead.
        if (mediationInstance != null && mediationInstance.getCurrentAdUnit() != null) {
            MediationPNDProvider.getInstance().getOrCreate(mediationInstance.getCurrentAdUnit().getRequestedPlacementId())
                    .setRequestedPlacementId(
                            AdvertSettingsProvider.getInstance().getPlacementIdByName(mediationInstance.getRealPlaceId())
                    )
                    .setAdGroup(mediationInstance.getCurrentAdUnit().getGroup())
                    .setPlacementId(mediationInstance.getCurrentAdUnit().getPlacementId())
                    .setProviderTitle(mediationInstance.getCurrentAdapter().getEventsInfoDetail().get("networkName"))
                    .setBlockId(mediationInstance.getCurrentAdapter().getEventsInfoDetail().get("blockId"))
                    .sendLogAdDisplayed()
            ;
        }

        sendShowAdDetailToTracker();
    }

    /**
     * Sends the watched event only when the intent supplied a provider title. It fills the event
     * with the intent's placement, block, revenue and precision, and labels the unit as
     * interstitial.
     */
    private void sendShowAdDetailToTracker() {
        if (mProviderTitle == null) {return;}

        AdsFullscreenMediation mediationInstance = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
        if (mediationInstance != null && mediationInstance.getCurrentAdUnit() != null) {
            MediationPNDProvider.getInstance().getOrCreate(mediationInstance.getCurrentAdUnit().getRequestedPlacementId())
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED)
                    .setRequestedPlacementId(
                            AdvertSettingsProvider.getInstance().getPlacementIdByName(mediationInstance.getRealPlaceId())
                    )
                    .setAdGroup(mediationInstance.getCurrentAdUnit().getGroup())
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
