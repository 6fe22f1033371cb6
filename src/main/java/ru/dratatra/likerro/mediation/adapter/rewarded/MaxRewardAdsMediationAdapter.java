/*
 * Wraps an AppLovin MAX rewarded ad for one provider unit and relays its lifecycle to an
 * AdsMediationBase context. The four-argument init stores the context, the activity (weakly), the
 * unit and the mediation context. It then fetches the MaxRewardedAd for the unit's block id,
 * registers this object as both ad and revenue listener, and attaches local extras; loadAd starts
 * a request. SDK callbacks report load, display, close and errors to the mediation context, send
 * click and revenue statistics, and fire the reward listener once. For AppLovin's own networks the
 * ad unit id stands in for the network placement as the block id.
 */
package ru.dratatra.likerro.mediation.adapter.rewarded;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import ru.dratatra.likerro.mediation.MaxMediationAdapter;
import ru.dratatra.likerro.mediation.MediationPNDEvent;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.base.AdsMediationAdapter;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.base.IOnStateRewardable;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.mediation.place.AdsRewardedMediation;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.utils.AdvertLogHelper;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

public class MaxRewardAdsMediationAdapter extends MaxMediationAdapter implements AdsMediationAdapter, MaxRewardedAdListener, MaxAdRevenueListener, IOnStateRewardable {
    /**
     * Receives lifecycle reports; removeMediationCallback sets it to null, after which the
     * callbacks skip reporting but the ad stays alive.
     */
    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;
    private Context mContext;
    /**
     * The activity is held weakly so the adapter does not keep it alive; init() passes whatever
     * get() returns, which is null once the activity is collected.
     */
    private WeakReference<Activity> mActivityReference;
    private MaxRewardedAd mRewardedAd;

    /**
     * Set only in onAdLoaded while a mediation context is present; getEventsInfoDetail reads it.
     */
    private MaxAd ad;

    /**
     * Stored and returned for callers only; nothing in this adapter reads it.
     */
    private Object mHiddenAd;

    /**
     * The listener may be null; it is the one fired by onUserRewarded.
     */
    public MaxRewardAdsMediationAdapter(AdsRewardedMediation.IOnRewardStateListener listener) {
        super();
        onRewardStateListener = listener;
    }

    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    @Override
    public boolean isListenerAdded() {
        return onRewardStateListener != null;
    }

    @Override
    public void setOnRewardStateListener(AdsRewardedMediation.IOnRewardStateListener onRewardStateListener) {
        this.onRewardStateListener = onRewardStateListener;
    }

    private AdsRewardedMediation.IOnRewardStateListener onRewardStateListener;

    @Override
    public void init() {
        if (mContext != null && mActivityReference != null && mProviderUnit != null && mMediationContext != null) {
            init(mContext, mActivityReference.get(), mProviderUnit, mMediationContext);
        }
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationContext) {
        mMediationContext = mediationContext;
        mProviderUnit = providerUnit;
        mActivityReference = new WeakReference<>(activity);
        mContext = context;

        mRewardedAd = MaxRewardedAd.getInstance(providerUnit.getBlockId(), activity);
        // The mediation context is dereferenced here, so it must be non-null when init is called.
        mRewardedAd.setLocalExtraParameter("google_neighbouring_content_url_strings", mMediationContext.getContentMappingUUIDsList());
        mRewardedAd.setListener(this);
        mRewardedAd.setRevenueListener(this);

        mRewardedAd.setLocalExtraParameter("template_id", providerUnit.getTemplateId());
        // Numeric ids are converted with String.valueOf, so the extras always hold strings.
        mRewardedAd.setLocalExtraParameter("place_id", String.valueOf(mediationContext.getPlaceId()));
        mRewardedAd.setLocalExtraParameter("provider_id", String.valueOf(providerUnit.getProviderId()));
    }

    @Override
    public void loadAd() {
        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }
        mRewardedAd.loadAd();
    }

    @Override
    public Object getAd() {
        return mRewardedAd;
    }

    @Override
    public Object getAd(String placement) {
        return mRewardedAd;
    }

    @Override
    public Object getHiddenAd() {
        return mHiddenAd;
    }

    @Override
    public void setHiddenAd(Object o) {
        this.mHiddenAd = o;
    }

    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    @Override
    public void destroy() {
        mContext = null;
        mRewardedAd = null;
        mActivityReference.clear();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        if (mMediationContext == null)
            return;

        this.ad = ad;

        String placementId = ad.getNetworkPlacement();

        if (ad.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE")
                || ad.getNetworkName().equalsIgnoreCase("Applovin")) {
            placementId = ad.getAdUnitId();
        }

        mMediationContext.onSuccessLoad(ad.getNetworkName(), placementId);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        if (mMediationContext == null)
            return;

        String placementId = ad.getNetworkPlacement();

        if (ad.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE")
                || ad.getNetworkName().equalsIgnoreCase("Applovin")) {
            placementId = ad.getAdUnitId();
        }

        mMediationContext.onShown(ad.getNetworkName(), placementId);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (mMediationContext != null) {
            mMediationContext.onClose();
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        onClickStat();

        if (mMediationContext == null || mProviderUnit == null)
            return;

        String placementId = ad.getNetworkPlacement();

        if (ad.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE")
                || ad.getNetworkName().equalsIgnoreCase("Applovin")) {
            placementId = ad.getAdUnitId();
        }

        // Builds the click event on the per-place record, resolving the requested placement id
        // from the real place id.
        MediationPNDProvider.getInstance().getOrCreate(mMediationContext.getPlaceId())
                .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()))
                .setAdGroup(mProviderUnit.getGroup())
                .setPlacementId(mProviderUnit.getPlacementId())
                .setProviderTitle(ad.getNetworkName())
                .setBlockId(placementId)
                .sendLogAdClicked();
    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToStatistics(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, maxError.getMessage(), maxError.getCode());
        }

        if (mMediationContext == null)
            return;

        mMediationContext.onErrorLoad();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToStatistics(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, maxError.getMessage(), maxError.getCode());
        }

        if (mMediationContext == null)
            return;

        mMediationContext.onErrorLoad();
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        if (mMediationContext != null && mProviderUnit != null) {
            MediationPNDProvider.getInstance().getOrCreate(mMediationContext.getPlaceId())
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED)
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()))
                    .setAdGroup(mProviderUnit.getGroup())
                    .setPlacementId(mProviderUnit.getPlacementId())
                    .setProviderTitle(ad.getNetworkName())
                    .setBlockId(ad.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE")
                            || ad.getNetworkName().equalsIgnoreCase("Applovin") ? ad.getAdUnitId() : ad.getNetworkPlacement())
                    .setRevenue(ad.getRevenue())
                    .setPrecision(ad.getRevenuePrecision())
                    .setUnitType(MediationPNDEvent.UnitType.reward)
                    .sendLogAdWatched();
        }
        sendFirebaseAdEvent(ad);
        // Revenue is narrowed from double to float for this event.
        sendFacebookRevenue("rewarded_video", (float) ad.getRevenue());
    }

    /**
     * Sends two SnowPlow events: a generic one with fixed labels, then one carrying the placement,
     * provider and block ids.
     */
    private void onClickStat() {
        HashMap<String, Object> onAdClickMap = new HashMap<>();
        onAdClickMap.put("mediation", "facebook");
        onAdClickMap.put("type", "interstitial");

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS", "on_ad_click", onAdClickMap);

        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("placement_id", mProviderUnit.getPlacementId());

        if (mMediationContext != null) {
            // The real place id is added only when non-empty, while the requested place id is
            // always added if a context exists.
            if (!mMediationContext.getRealPlaceId().isEmpty()) {
                eventMap.put("placement_string_real", mMediationContext.getRealPlaceId());
            }

            eventMap.put("placement_string_requested", mMediationContext.getPlaceId());
        }

        eventMap.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
        eventMap.put("block_id", mProviderUnit.getBlockId());

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_on_ad", eventMap);
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        if (onRewardStateListener == null) {
            return;
        }

        onRewardStateListener.onRewardComplete();
        removeOnRewardStateListener();
    }

    @Override
    public void removeOnRewardStateListener() {
        onRewardStateListener = null;
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> result = new HashMap<>();

        if (ad == null) {
            result.put("networkName", "");
            result.put("blockId", "");
            return result;
        }

        result.put("networkName", ad.getNetworkName());

        result.put("blockId", ad.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE")
                || ad.getNetworkName().equalsIgnoreCase("Applovin") ? ad.getAdUnitId() :ad.getNetworkPlacement());

        return result;
    }
}
