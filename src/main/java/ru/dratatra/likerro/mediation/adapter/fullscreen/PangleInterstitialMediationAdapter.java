/*
 * Runs a Pangle interstitial for the app's mediation layer. init stores the provider unit and
 * mediation context and reads the misclick time limit. loadAd requests an ad by the unit's block
 * id with this object as the load listener, and onAdLoaded keeps the ad and registers this object
 * for its show, click and dismiss events. Each event goes to the shared AdsMediationBase when one
 * is attached. Shows, clicks, misclicks and closes are sent to statistics and the PND tracker
 * using the provider unit's configured title, block id and predicted revenue, not values taken
 * from the loaded ad.
 */
package ru.dratatra.likerro.mediation.adapter.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;

import java.util.HashMap;

import ru.dratatra.likerro.mediation.MediationPNDEvent;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.base.AdsMediationAdapter;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.utils.AdvertLogHelper;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

public class PangleInterstitialMediationAdapter implements AdsMediationAdapter, PAGInterstitialAdLoadListener, PAGInterstitialAdInteractionListener {

    private PAGInterstitialAd mAd;

    private AdsProviderUnit mProviderUnit;
    private AdsMediationBase mMediationContext;
    /**
     * onAdDismissed reads these three fields: when isLeftFromApplication is true, it measures the
     * time since mOnLeftTimestamp against mMisclickMaxTime and then resets both.
     */
    private long mOnLeftTimestamp;
    /**
     * Compared with a difference of currentTimeMillis values, so it acts as milliseconds; it stays
     * 0 if init received a null mediation.
     */
    private int mMisclickMaxTime;
    private boolean isLeftFromApplication = false;

    @Override
    public PAGInterstitialAd getAd() {
        return mAd;
    }

    @Override
    public Object getAd(String placeId) {
        return mAd;
    }

    /**
     * No hidden ad is kept here: the getter always returns null and the setter discards its
     * argument.
     */
    @Override
    public Object getHiddenAd() {
        return null;
    }

    @Override
    public void setHiddenAd(Object hiddenAd) {

    }

    @Override
    public void setShowState(){
        if (mMediationContext != null)
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
    }


    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    @Override
    public void destroy() {
        // Only the ad is cleared; the provider unit and mediation stay set, so a later loadAd can
        // still request a new ad.
        mAd = null;
    }

    @Override
    public void loadAd(){
        if (mMediationContext != null)
            mMediationContext.onStartLoad();

        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // Static request; the result arrives through onAdLoaded or onError on this object.
        PAGInterstitialAd.loadAd(mProviderUnit.getBlockId(), request, this);
    }


    @Override
    public void init() {
        // Thrown on every call, so callers must use the four-argument overload.
        throw new NullPointerException("Dont use init() with no args. Use init(Context, Activity, AdsProviderUnit, AdsMediationBase) instead");
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediation) {
        mMediationContext = mediation;
        mProviderUnit = providerUnit;
        // The limit is read once at init, so later changes in the mediation are not seen until
        // init runs again.
        if (mMediationContext != null)
            mMisclickMaxTime = mMediationContext.getMaxTimeForInterstitialsMisclick();
    }


    @Override
    public void onAdLoaded(PAGInterstitialAd ad) {
        // The ad is stored and its listener attached before the null check, so a detached adapter
        // still holds a showable ad with its events wired.
        mAd = ad;
        mAd.setAdInteractionListener(this);

        if (mMediationContext == null)
            return;

        // The name comes from configuration, because no network name is taken from the loaded ad.
        String name = mProviderUnit.getProviderTitle();
        mMediationContext.onSuccessLoad(name);
    }

    @Override
    public void onError(int code, String message) {
        // Errors are logged even when the mediation is detached, with a null place id.
        if (mProviderUnit != null)
            AdvertLogHelper.sendAdvertErrorsToStatistics(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, message, code);

        if (mMediationContext == null)
            return;

        mMediationContext.onErrorLoad();
    }

    @Override
    public void onAdShowed() {
        if (mMediationContext == null)
            return;

        // Reports the configured provider title and block id as the source of the show.
        mMediationContext.onShown(mProviderUnit.getProviderTitle(), mProviderUnit.getBlockId());

        sendShowAdDetailToTracker();
    }

    @Override
    public void onAdClicked() {
        onClickStat();
    }

    @Override
    public void onAdDismissed() {
        if (mMediationContext == null)
            return;

        mMediationContext.onClose();

        // The close listener fires only when the show-on-chart-start setting is enabled, and is
        // cleared after one call.
        if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
            AdsMediationBase.OnAdvertCloseListener closeListener = mMediationContext.getOnCloseListener();
            if (closeListener != null) {
                closeListener.onAdvertClose();
                mMediationContext.setOnCloseListener(null);
            }
        }

        if (isLeftFromApplication) {
            // Example: time away 800 ms with a limit of 1000 ms gives spent <= limit, so a
            // misclick is sent; 1500 ms sends click_close_btn instead.
            long spent = System.currentTimeMillis() - mOnLeftTimestamp;
            // Both fields are reset before the statistics are sent, so a later dismiss is not
            // measured against this timestamp.
            isLeftFromApplication = false;
            mOnLeftTimestamp = 0;

            // a quick return counts as a misclick, otherwise as a close
            if (spent <= mMisclickMaxTime) {
                onMisclickStat();
            }else{
                HashMap<String, Object> stat = new HashMap<>();
                stat.put("placement_id", mProviderUnit.getPlacementId());
                if (mMediationContext != null) {
                    if (mMediationContext.getRealPlaceId().isEmpty())
                        stat.put("placement_string_real", mMediationContext.getRealPlaceId());
                    stat.put("placement_string_requested", mMediationContext.getPlaceId());
                }
                stat.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
                stat.put("block_id", mProviderUnit.getBlockId());
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW",
                        "click_close_btn", stat);
            }
        }
    }


    private void onClickStat() {
        // Sends an "ADS" click event and an "ADS_NEW" event with placement details, then the
        // tracker click event.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mediation", "pangle");
        params.put("type", "interstitial");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ADS",
                "on_ad_click",
                params);

        params = new HashMap<>();
        // Uses mProviderUnit without a null check, so this needs init to have set it.
        params.put("placement_id", mProviderUnit.getPlacementId());
        if (mMediationContext != null) {
            if (mMediationContext.getRealPlaceId().isEmpty())
                params.put("placement_string_real", mMediationContext.getRealPlaceId());
            params.put("placement_string_requested", mMediationContext.getPlaceId());
        }
        params.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
        params.put("block_id", mProviderUnit.getBlockId());
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ADS_NEW",
                "click_on_ad",
                params);

        if (mProviderUnit != null && mMediationContext != null) {
            MediationPNDProvider.getInstance().getOrCreate(mMediationContext.getPlaceId())
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()))
                    .setAdGroup(mProviderUnit.getGroup())
                    .setPlacementId(mProviderUnit.getPlacementId())
                    .setProviderTitle(mProviderUnit.getProviderTitle())
                    .setBlockId(mProviderUnit.getBlockId())
                    .sendLogAdClicked();
        }
    }

    private void onMisclickStat() {
        // Same payload shape as the click events, but named as a misclick in both categories; no
        // tracker event is sent.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mediation", "pangle");
        params.put("type", "interstitial");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ADS",
                "on_ad_misclick",
                params);

        params = new HashMap<>();
        params.put("placement_id", mProviderUnit.getPlacementId());
        if (mMediationContext != null) {
            if (mMediationContext.getRealPlaceId().isEmpty())
                params.put("placement_string_real", mMediationContext.getRealPlaceId());
            params.put("placement_string_requested", mMediationContext.getPlaceId());
        }
        params.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
        params.put("block_id", mProviderUnit.getBlockId());
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ADS_NEW",
                "misclick",
                params);
    }

    private void sendShowAdDetailToTracker() {
        // The tracker event is sent only when the provider unit has details from the mediator;
        // revenue and precision are the unit's predicted values, not paid amounts.
        if (mProviderUnit != null && mMediationContext != null && mProviderUnit.isHasDetailsFromAdmediaotr()) {
            MediationPNDProvider.getInstance().getOrCreate(mMediationContext.getPlaceId())
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED)
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()))
                    .setAdGroup(mProviderUnit.getGroup())
                    .setPlacementId(mProviderUnit.getPlacementId())
                    .setProviderTitle(mProviderUnit.getProviderTitle())
                    .setBlockId(mProviderUnit.getBlockId())
                    .setRevenue(mProviderUnit.getPredicatedRevenue())
                    .setPrecision(mProviderUnit.getPredicatedPrecision())
                    .setUnitType(MediationPNDEvent.UnitType.interstitial)
                    .sendLogAdWatched();
        }
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail(){
        HashMap<String, String> eventsInfoHash = new HashMap<>();
        // Always built from the configured provider unit, whichever ad was loaded.
        eventsInfoHash.put("networkName", mProviderUnit.getProviderTitle());
        eventsInfoHash.put("blockId", mProviderUnit.getBlockId());

        return eventsInfoHash;
    }
}
