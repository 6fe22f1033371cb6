/*
 * Shows full-screen a native ad that a mediation loader has already fetched, finding it by the
 * placement id passed in the launching intent. onCreate installs a back handler that stays locked
 * until a delay passes and wires the close and VIP buttons. It then reads the intent extras and
 * fills the layout from the ad's data, before registering the views for the SDK's impression and
 * click reporting. The extras kept in fields feed every statistics event: close, VIP, misclick,
 * display, watch and click. onPause and onResume together time how long the user was away, and a
 * return within MISCLICK_LIMIT_MS is counted as a misclick.
 */
package ru.dratatra.likerro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGMediaView;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionCallback;

import java.util.ArrayList;
import java.util.HashMap;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.mediation.MediationPNDEvent;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.base.FullscreenAdvertsLoaderProvider;
import ru.dratatra.likerro.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper;
import ru.dratatra.likerro.mediation.place.AdsFullscreenMediation;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

public class PangleNativeAdActivity extends BaseActivity {
    /**
     * Set true by startDelayForUnlockCloser and cleared by its delayed task; while it is true the
     * back callback ignores presses.
     */
    private boolean mBackPressLocked = false;
    private String mProviderTitle;
    private String mBlockId;
    private String mPlacementId;
    private String mPrecision;
    private String mRevenue;
    private String mProviderId;
    private String placementRealId;
    private String placementRequestedId;
    private String keyInStore;
    /**
     * Window in milliseconds: a pause followed by a resume within it is reported as a misclick.
     */
    private final int MISCLICK_LIMIT_MS = 3000;
    /**
     * Wall-clock time of the pause that set isLeftFromApplication; the matching resume resets it
     * to 0.
     */
    private long mOnLeftTimestamp;
    /**
     * Flipped in onPause and flipped back in onResume, so it is true between a pause and the next
     * resume.
     */
    private boolean isLeftFromApplication = false;

    /**
     * The only view besides mAdLogo bound as required; it covers the ad briefly after start and is
     * hidden after a delay read from preferences.
     */
    @BindView(R.id.ad_misclick_overlay)
    RelativeLayout mMisclickOverlay;

    @BindView(R.id.ad_control_wrapper)
    FrameLayout mAdControlWrapper;
    @BindView(R.id.ad_layout_for_pangle_custom_tpl_wrapper)
    RelativeLayout mAdLayoutForPangle;

    @BindView(R.id.ad_closer)
    ImageView mAdCloser;
    @BindView(R.id.refuse_advert)
    TextView mRefuseCloser;

    @BindView(R.id.advert_cover)
    RelativeLayout mAdCover;
    @BindView(R.id.pangle_ad_title)
    TextView mAdTitle;
    @BindView(R.id.pangle_ad_icon)
    ImageView mAdIcn;
    @BindView(R.id.pangle_ad_domain)
    TextView mAdDomain;
    @BindView(R.id.pangle_ad_desc)
    TextView mAdDesc;
    @BindView(R.id.pangle_ad_main_btn)
    Button mAdMainButton;
    @BindView(R.id.pangle_ad_main_img)
    ImageView mAdMainImg;
    /**
     * mountAd places the ad's media view from the SDK inside this container.
     */
    @BindView(R.id.pangle_ad_video_view)
    PAGMediaView mAdVideoView;
    /**
     * Holds the SDK's ad logo view, which mountAd adds so that it fills this layout.
     */
    @BindView(R.id.pangle_ad_logo)
    RelativeLayout mAdLogo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered with this activity as owner so it follows the activity's lifecycle; it is
        // enabled from the start, so system back always passes through the lock check.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override public void handleOnBackPressed() {
                if (mBackPressLocked) return;
                finish();
            }
        });

        // bindClicks runs before the ad is mounted, but its handlers read the placement, provider
        // and block fields only when clicked, after mountAd has filled them.
        bindClicks();
        startDelayForUnlockCloser();
        mountAd();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_pangle_nativead;
    }

    /**
     * Locks back for 3010 ms, then fades the close icon to 70% opacity over 100 ms. Separately it
     * hides the misclick overlay after timeForMisclickAdOverlay ms. Both tasks are posted on one
     * Handler tied to the calling thread's looper.
     */
    private void startDelayForUnlockCloser() {
        mBackPressLocked = true;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBackPressLocked = false;
                // The close icon is bound as optional and may be absent from the layout.
                if (mAdCloser != null) {
                    mAdCloser.animate().setDuration(100).alpha(0.7f);
                }
            }
        }, 3010);

        // With no stored value the overlay disappears at 300 ms, well before the closer unlocks at
        // 3010 ms.
        int misclickOverlayTime = SharedPrefs.getInstance().getInt("timeForMisclickAdOverlay", 300);
        if (mMisclickOverlay != null) {
            handler.postDelayed(
                    () -> mMisclickOverlay.setVisibility(View.GONE),
                    misclickOverlayTime
            );
        }
    }

    private void bindClicks(){
        // Without a close icon neither handler is attached, the VIP one included.
        if (mAdCloser == null) return;

        mAdCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends two events: a plain one, and a detailed one with the placement, provider
                // and block ids. The real and requested placement strings are added only when the
                // intent carried them.
                StatisticsManager.getInstance().send("ADS", "click_close_btn");

                HashMap<String, Object> statInfo = new HashMap<>();
                statInfo.put("placement_id", mPlacementId);
                if (placementRealId != null) {
                    statInfo.put("placement_string_real", placementRealId);
                }
                if (placementRequestedId != null) {
                    statInfo.put("placement_string_requested", placementRequestedId);
                }
                statInfo.put("provider_id", mProviderId);
                statInfo.put("block_id", mBlockId);
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_close_btn",statInfo);

                finish();
            }
        });

        mRefuseCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsManager.getInstance().send("ADS", "click_vip_btn");

                HashMap<String, Object> statInfo = new HashMap<>();
                statInfo.put("placement_id", mPlacementId);
                if (placementRealId != null) {
                    statInfo.put("placement_string_real", placementRealId);
                }
                if (placementRequestedId != null) {
                    statInfo.put("placement_string_requested", placementRequestedId);
                }
                statInfo.put("provider_id", mProviderId);
                statInfo.put("block_id", mBlockId);
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_vip_btn",statInfo);

                // Opens the VIP screen with the redirect flag and a source extra set; this
                // activity is not finished here.
                Intent intent = new Intent(PangleNativeAdActivity.this, VipStatusActivity.class);
                intent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
                intent.putExtra("VipStatusActivity.EXTRA_SOURCE", 10);
                goToActivity(intent);
            }
        });
    }

    /**
     * Copies the launch extras into fields, looks up the loader registered for placementRealId,
     * and takes the ad from its current adapter. When there is no intent, adapter or ad, the
     * method returns and the layout stays as inflated, while the closer and back handling still
     * work.
     */
    private void mountAd(){
        Intent intent = getIntent();
        PAGNativeAd ad = null;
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

            // The lookup key is the real placement id from the intent; onPause, sendAdClickEvent
            // and sendShowAdDetailToTracker look up the loader by the same key.
            AdsFullscreenMediation adLoader = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);

            if (adLoader.getCurrentAdapter() != null && adLoader.getCurrentAdapter().getAd() != null) {
                // The cast requires that the adapter for this placement holds a native ad of this
                // SDK's type.
                ad = (PAGNativeAd) adLoader.getCurrentAdapter().getAd();
            }
        }

        if (ad == null) return;

        mountAd(ad);
    }

    /**
     * Fills each present view from the ad's data, then hands the views to the SDK so that it
     * reports impressions and clicks through the callback.
     */
    private void mountAd(PAGNativeAd adView) {
        if (mAdLayoutForPangle != null) {
            mAdLayoutForPangle.setVisibility(View.VISIBLE);
        }

        if (mAdTitle != null) {
            mAdTitle.setText(adView.getNativeAdData().getTitle());
        }

        if (mAdDesc != null) {
            mAdDesc.setVisibility(View.VISIBLE);
            mAdDesc.setText(adView.getNativeAdData().getDescription());
        }

        if (mAdIcn != null && adView.getNativeAdData().getIcon() != null) {
            mAdIcn.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(adView.getNativeAdData().getIcon().getImageUrl())
                    .into(mAdIcn);
        }

        if (mAdMainButton != null) {
            // Falls back to the btn_go string when the ad's button text is null or empty.
            mAdMainButton.setText(TextUtils.isEmpty(adView.getNativeAdData().getButtonText()) ? getString(R.string.btn_go) : adView.getNativeAdData().getButtonText());
        }

        // The logo view is cast to ImageView and attached stretched to fill mAdLogo.
        ImageView logoView = (ImageView) adView.getNativeAdData().getAdLogoView();

        if (mAdLogo != null && logoView != null) {
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            mAdLogo.addView(logoView, params);
        }

        if (mAdVideoView != null) {
            // Clearing the container first keeps only one media view inside it.
            mAdVideoView.removeAllViews();
            mAdVideoView.addView(adView.getNativeAdData().getMediaView());
        }

        // Every view in this list reacts to taps as an ad click.
        ArrayList<View> clickViews = new ArrayList<>();
        clickViews.add(mAdMainButton);
        clickViews.add(mAdLogo);
        clickViews.add(mAdTitle);
        clickViews.add(mAdDesc);
        clickViews.add(mAdIcn);
        clickViews.add(mAdVideoView);
        clickViews.add(mAdLayoutForPangle);

        // Only the main button goes in the creative list, separately from the general click list.
        ArrayList<View> creativeViews = new ArrayList<>();
        creativeViews.add(mAdMainButton);

        // mAdCover is passed as the ad's container view. The callback forwards impressions to
        // sendShowAdDetailToTracker and clicks to sendAdClickEvent, while dismissal only calls the
        // default.
        adView.registerViewForInteraction(mAdCover, clickViews, creativeViews, null, new PAGNativeAdInteractionCallback() {
            @Override
            public void onAdShowed() {
                super.onAdShowed();
                sendShowAdDetailToTracker();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                sendAdClickEvent();
            }

            @Override
            public void onAdDismissed() {
                super.onAdDismissed();
            }
        });
    }

    @Override
    protected void onPause() {
        // keyInStore is non-null only when the intent carried keyAdInStore; in that case the
        // current adapter for the placement is marked as shown.
        if(keyInStore != null){
            AdsFullscreenMediation adLoader = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);

            if (adLoader != null && adLoader.getCurrentAdapter() != null) {
                adLoader.getCurrentAdapter().setShowState();
            }
        }

        // Example: a pause at 10,000 ms sets the flag and stamps 10,000. A resume at 12,500 gives
        // 2,500 ms, within the 3,000 ms limit, so onMisclickStat runs; a resume at 14,000 gives
        // 4,000 and sends nothing. Either way the resume clears the flag and the stamp.
        isLeftFromApplication = !isLeftFromApplication;
        if (isLeftFromApplication) {
            mOnLeftTimestamp = System.currentTimeMillis();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isLeftFromApplication) {
            long resumeTime = System.currentTimeMillis();
            long howLongWeLeft = resumeTime - mOnLeftTimestamp;
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;
            // The limit is inclusive, so exactly 3000 ms away still counts.
            if (howLongWeLeft <= MISCLICK_LIMIT_MS) {
                //Похоже что это был мискклик
                onMisclickStat();
            }

        }
    }

    /**
     * Sends two misclick events: one tagged with fixed mediation and type labels, and one with the
     * same placement, provider and block ids as the button events.
     */
    private void onMisclickStat() {
        HashMap<String, Object> statInfo = new HashMap<>();
        statInfo.put("mediation", "yandex");
        statInfo.put("type", "native");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS", "on_ad_misclick", statInfo);

        HashMap<String, Object> snowPlowStatInfo = new HashMap<>();
        snowPlowStatInfo.put("placement_id", mPlacementId);
        if (placementRealId != null) {
            snowPlowStatInfo.put("placement_string_real", placementRealId);
        }
        if (placementRequestedId != null) {
            snowPlowStatInfo.put("placement_string_requested", placementRequestedId);
        }
        snowPlowStatInfo.put("provider_id", mProviderId);
        snowPlowStatInfo.put("block_id", mBlockId);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "misclick",snowPlowStatInfo);
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs only when the helper invokes this callback; the lambda returns null
        // because the callback type expects a return value.
        ShowOnStartChatFullscreenAdvertHelper.Companion.onDestroyAdsActivity(placementRealId, () -> {
            super.onDestroy();
            return null;
        });
    }

    /**
     * Skipped when the intent carried no providerTitle. Otherwise it gets or creates the event for
     * the ad unit's requested placement, fills it from the loader and the intent fields, and logs
     * a click.
     */
    private void sendAdClickEvent() {
        if (mProviderTitle == null) return;

        AdsFullscreenMediation adLoader = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);

        if (adLoader != null && adLoader.getCurrentAdUnit() != null) {
            MediationPNDProvider.getInstance()
                    .getOrCreate(adLoader.getCurrentAdUnit().getRequestedPlacementId())
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(adLoader.getRealPlaceId()))
                    .setAdGroup(adLoader.getCurrentAdUnit().getGroup())
                    .setPlacementId(mPlacementId)
                    .setProviderTitle(mProviderTitle)
                    .setBlockId(mBlockId)
                    .sendLogAdClicked();
        }
    }

    /**
     * Writes two logs through the event from getOrCreate. The display log takes its placement,
     * network and block from the loader's current unit and adapter. The watched log is marked
     * AD_WATCHED and interstitial and carries the intent's placement, provider, block, revenue and
     * precision.
     */
    private void sendShowAdDetailToTracker() {
        if (mProviderTitle == null) return;

        AdsFullscreenMediation adLoader = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);

        if (adLoader != null && adLoader.getCurrentAdUnit() != null) {
            MediationPNDProvider.getInstance()
                    .getOrCreate(adLoader.getCurrentAdUnit().getRequestedPlacementId())
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(adLoader.getRealPlaceId()))
                    .setAdGroup(adLoader.getCurrentAdUnit().getGroup())
                    .setPlacementId(adLoader.getCurrentAdUnit().getPlacementId())
                    .setProviderTitle(adLoader.getCurrentAdapter().getEventsInfoDetail().get("networkName"))
                    .setBlockId(adLoader.getCurrentAdapter().getEventsInfoDetail().get("blockId"))
                    .sendLogAdDisplayed();

            MediationPNDProvider.getInstance()
                    .getOrCreate(adLoader.getCurrentAdUnit().getRequestedPlacementId())
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED)
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(adLoader.getRealPlaceId()))
                    .setAdGroup(adLoader.getCurrentAdUnit().getGroup())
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
