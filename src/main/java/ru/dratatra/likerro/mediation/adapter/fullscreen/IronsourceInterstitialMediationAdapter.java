/*
 * Wraps the static IronSource interstitial API. It relays the SDK's LevelPlay callbacks to an
 * AdsMediationBase and sends analytics for load failures, shows, clicks and show failures. The
 * order of calls is init with the mediation context and provider unit, then loadAd, which
 * registers this object as the SDK listener; the SDK callbacks then drive the context. A click
 * followed by a close within the misclick window is treated as a misclick. removeMediationCallback
 * detaches the context, after which most callbacks skip the context and its reports.
 */
package ru.dratatra.likerro.mediation.adapter.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import java.util.HashMap;

import ru.dratatra.likerro.mediation.MediationPNDEvent;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.base.AdsMediationAdapter;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.utils.AdvertLogHelper;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.statistics.MetricaManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

public class IronsourceInterstitialMediationAdapter implements AdsMediationAdapter, LevelPlayInterstitialListener {
    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;
    /**
     * Toggled by each click and reset by a close, so it records whether the last click has not yet
     * been followed by a close.
     */
    private boolean isLeftFromApplication = false;
    /**
     * Wall-clock milliseconds of the click that set isLeftFromApplication, or 0 once a close has
     * handled it.
     */
    private long mOnLeftTimestamp;
    /**
     * Upper bound in milliseconds for the click-to-close time that counts as a misclick. It stays
     * 0 if init received a null context.
     */
    private int mMisclickMaxTime;

    @Override
    public void setShowState() {
        if (mMediationContext != null) mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
    }

    @Override
    public void init() {
        // Always throws, so the four-argument init is the only way to set up this adapter.
        throw new NullPointerException("Do not use init() with no args. Use init(Context, Activity, " +
                "AdsProviderUnit, AdsMediationBase) instead");
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit,
                     AdsMediationBase mediationBase) {
        mMediationContext = mediationBase;
        mProviderUnit = providerUnit;

        destroyAd();

        if (mMediationContext != null) {
            mMisclickMaxTime = mMediationContext.getMaxTimeForInterstitialsMisclick();
        }
    }

    /**
     * Needs a non-null mediation context from init, or onStartLoad throws. The listener is set
     * right before loading so the SDK's callbacks for this load come to this object.
     */
    @Override
    public void loadAd() {
        mMediationContext.onStartLoad();

        IronSource.setLevelPlayInterstitialListener(this);
        IronSource.loadInterstitial();
    }

    @Override
    public void destroy() {
    }

    public void destroyAd() {
    }

    /**
     * Returns a fixed non-null String, not an ad object. Loading goes through the static
     * IronSource API, so no ad instance is kept here.
     */
    @Override
    public Object getAd() {
        return "Need to pass the check state method";
    }

    @Override
    public Object getAd(String s) {
        return "Need to pass the check state method";
    }

    @Override
    public Object getHiddenAd() {
        return null;
    }

    @Override
    public void setHiddenAd(Object o) {

    }

    @Override
    public void onAdReady(AdInfo adInfo) {
        if (mMediationContext == null) {
            return;
        }
        // The unit's provider title, not its block id, is what gets passed to onSuccessLoad.
        String blockId = mProviderUnit.getProviderTitle();
        mMediationContext.onSuccessLoad(blockId);
    }

    @Override
    public void onAdLoadFailed(IronSourceError ironSourceError) {
        // The error is logged even after the context is detached; the place id is then null.
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToStatistics(mMediationContext == null ? null : mMediationContext.getPlaceId(),
                    mProviderUnit, ironSourceError.getErrorMessage(),
                    ironSourceError.getErrorCode());
        }
        if (mMediationContext == null) return;
        mMediationContext.onErrorLoad();
    }

    @Override
    public void onAdOpened(AdInfo adInfo) {
        if (mMediationContext == null) {
            return;
        }
        // Reports the show to the context first, then sends the watched event with revenue and
        // precision taken from the SDK's AdInfo.
        mMediationContext.onShown(mProviderUnit.getProviderTitle(), mProviderUnit.getBlockId());
        sendShowAdDetailToTracker(adInfo);
    }

    @Override
    public void onAdShowSucceeded(AdInfo adInfo) {

    }

    @Override
    public void onAdShowFailed(IronSourceError error, AdInfo adInfo) {
        // A show failure can produce three separate reports: a Metrica event, a Statistic counter,
        // and a mediation tracker event. Each has its own null guards, so a detached context still
        // allows the first two.
        if (mProviderUnit != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("placement_id", mProviderUnit.getPlacementId());
            map.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
            map.put("block_id", mProviderUnit.getBlockId());
            map.put("status", "null ad when show");

            // Resolves to the MetricaManager overload that takes a Map<String, Object>, which
            // sends only to the YA_METRICS provider with both event strings and the map.
            MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", map);
        }
        if (mProviderUnit != null && mProviderUnit.getPlacementId() != null) {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("name", "advert_view_error");
            paramsMap.put("placement_id", mProviderUnit.getPlacementId());

            // The real place id is added only when it is non-empty; the requested one whenever a
            // context exists.
            if (mMediationContext != null && !mMediationContext.getRealPlaceId().isEmpty()) {
                paramsMap.put("placement_string_real", mMediationContext.getRealPlaceId());
            }

            if (mMediationContext != null)
                paramsMap.put("placement_string_requested", mMediationContext.getPlaceId());
            paramsMap.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
            Statistic.getInstance().incrementEvent(paramsMap);
        }

        if (mProviderUnit != null && mMediationContext != null) {

            // Marked with the AD_LOADED state. Network and block come from the provider unit
            // through getEventsInfoDetail, because no AdInfo values are used here.
            MediationPNDProvider.getInstance()
                    .getOrCreate(mMediationContext.getPlaceId())
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED)
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance()
                            .getPlacementIdByName(mMediationContext.getRealPlaceId()))
                    .setPlacementId(mProviderUnit.getPlacementId())
                    .setAdGroup(mProviderUnit.getGroup())
                    .setProviderTitle(getEventsInfoDetail().get("networkName"))
                    .setBlockId(getEventsInfoDetail().get("blockId"))
                    .sendLogAdFailed();
        }

    }

    @Override
    public void onAdClicked(AdInfo adInfo) {
        // The first click sets the flag and stamps the time. A second click before any close
        // clears it, so that click pair never counts as a misclick.
        isLeftFromApplication = !isLeftFromApplication;
        if (mMediationContext != null) {
            sendAdClickEvent(adInfo);
        }
        if (isLeftFromApplication) {
            mOnLeftTimestamp = System.currentTimeMillis();
        }
    }

    @Override
    public void onAdClosed(AdInfo adInfo) {
        // Example: a click at 1000 ms and a close at 3500 ms give 2500 ms. With a 3000 ms limit
        // this is a misclick; with a 2000 ms limit it is not. The flag and timestamp are reset
        // either way.
        if (isLeftFromApplication) {
            long claimTiming = System.currentTimeMillis() - mOnLeftTimestamp;
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;
            if (claimTiming <= mMisclickMaxTime) {
                onMisclickStat();
            }
        }
        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onClose();
    }

    /**
     * Callers must ensure mMediationContext is non-null. Network and instance ids come from the
     * SDK's AdInfo rather than the provider unit.
     */
    private void sendAdClickEvent(AdInfo adInfo) {
        MediationPNDProvider.getInstance()
                .getOrCreate(mMediationContext.getPlaceId())
                .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()))
                .setAdGroup(mProviderUnit.getGroup())
                .setPlacementId(mProviderUnit.getPlacementId())
                .setProviderTitle(adInfo.getAdNetwork())
                .setBlockId(adInfo.getInstanceId())
                .sendLogAdClicked();
    }

    /**
     * Requires a non-null context and a non-null revenue in adInfo, because doubleValue is called
     * on it.
     */
    private void sendShowAdDetailToTracker(AdInfo adInfo) {
        MediationPNDProvider.getInstance()
                .getOrCreate(mMediationContext.getPlaceId())
                .setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED)
                .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()))
                .setAdGroup(mProviderUnit.getGroup())
                .setPlacementId(mProviderUnit.getPlacementId())
                .setProviderTitle(adInfo.getAdNetwork())
                .setBlockId(adInfo.getInstanceId())
                .setRevenue(adInfo.getRevenue().doubleValue())
                .setPrecision(adInfo.getPrecision())
                .sendLogAdWatched();
    }

    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> map = new HashMap<>();
        map.put("networkName", mProviderUnit.getProviderTitle());
        map.put("blockId", mProviderUnit.getBlockId());
        return map;
    }

    private void onMisclickStat() {
    }
}
