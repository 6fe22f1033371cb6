/*
 * Adapts Unity Ads interstitials to the AdsMediationAdapter contract and acts as its own load and
 * show listener. After init stores the provider unit and mediation base, loadAd clears the stored
 * ad and asks Unity to load the unit's block id. A successful load keeps the returned placement id
 * string as the ad and tells the base. show displays that block id, and the show callbacks report
 * start, click, failure and completion to the base and to the statistics and PND tracker
 * singletons. Each callback that touches the base first checks it is still attached, since
 * removeMediationCallback can detach it at any time.
 */
package ru.dratatra.likerro.mediation.adapter.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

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

public class UnityInterstitialMediationAdapter implements AdsMediationAdapter, IUnityAdsLoadListener, IUnityAdsShowListener {

    /**
     * Holds the placement id reported by the last successful load, or null once loadAd starts a
     * new request; both getAd overloads return it and ignore the key.
     */
    private String ad = null;
    private AdsProviderUnit mProviderUnit;
    private AdsMediationBase mMediationContext;

    @Override
    public Object getAd() {
        return ad;
    }

    @Override
    public Object getAd(String key) {
        return ad;
    }

    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    /**
     * Resetting ad before the request makes getAd return null until onUnityAdsAdLoaded runs, so an
     * earlier load is not reported as the current one.
     */
    @Override
    public void loadAd() {
        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }
        ad = null;
        UnityAds.load(mProviderUnit.getBlockId(), this);
    }

    /**
     * Uses the block id rather than the stored placement id, and passes this adapter as the show
     * listener so the show callbacks below fire.
     */
    public void show(Activity act) {
        UnityAds.show(act, mProviderUnit.getBlockId(), new UnityAdsShowOptions(), this);
    }


    @Override
    public void init(Context ctx, Activity act, AdsProviderUnit providerUnit, AdsMediationBase adsMediationBase) {
        this.mMediationContext = adsMediationBase;
        this.mProviderUnit = providerUnit;
    }

    @Override
    public void init() {
        throw new NullPointerException("Do not use init() with no args. Use init(Context, Activity, AdsProviderUnit, AdsMediationBase) instead");
    }

    /**
     * Sends the click twice to the SNOW_PLOW provider: once as a legacy "ADS" event tagged
     * unity/interstitial, and once as an "ADS_NEW" event with placement, provider and block ids.
     * It then logs the click to the PND tracker. mProviderUnit is read without a check, so init
     * must have run.
     */
    private void onClickStat() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mediation", "unity");
        params.put("type", "interstitial");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS", "on_ad_click", params);

        HashMap<String, Object> statParamsNew = new HashMap<>();
        statParamsNew.put("placement_id", mProviderUnit.getPlacementId());
        statParamsNew.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
        statParamsNew.put("block_id", mProviderUnit.getBlockId());
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_on_ad", statParamsNew);

        sendAdClickEvent();
    }

    private void sendAdClickEvent() {
        if (mMediationContext != null && mProviderUnit != null && mProviderUnit.getProviderTitle() != null) {
            MediationPNDProvider.getInstance().getOrCreate(mMediationContext.getPlaceId())
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()))
                    .setPlacementId(mProviderUnit.getPlacementId())
                    .setAdGroup(mProviderUnit.getGroup())
                    .setProviderTitle(mProviderUnit.getProviderTitle())
                    .setBlockId(mProviderUnit.getBlockId())
                    .sendLogAdClicked();
        }
    }

    /**
     * Only called after onUnityAdsShowStart has checked that the base is attached, which is why
     * the base is read here without a null check; units without mediator details send nothing.
     */
    private void sendShowAdDetailToTracker() {
        //Отправляем данные от провайдера
        if (mProviderUnit != null && mProviderUnit.isHasDetailsFromAdmediaotr()) {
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
    public void onUnityAdsAdLoaded(String placementId) {
        if (mMediationContext == null) return;
        ad = placementId;
        String placement = mProviderUnit.getProviderTitle();
        mMediationContext.onSuccessLoad(placement);
    }

    /**
     * The ordinal of the Unity error enum is sent as the numeric error code.
     */
    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToStatistics(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, message, error.ordinal());
        }
        if (mMediationContext == null) return;
        mMediationContext.onErrorLoad();
    }

    /**
     * A show failure reaches the base through onErrorLoad, the same path as a load failure.
     */
    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToStatistics(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, message, error.ordinal());
        }
        if (mMediationContext == null) return;
        mMediationContext.onErrorLoad();
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
        if (mMediationContext == null) return;
        mMediationContext.onShown(mProviderUnit.getProviderTitle(), mProviderUnit.getBlockId());
        sendShowAdDetailToTracker();
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {
        onClickStat();
    }

    /**
     * After onClose, a close listener registered on the base is called once and then cleared, but
     * only when the show-on-chart-start setting is enabled; otherwise the listener stays
     * registered.
     */
    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        if (mMediationContext == null) return;
        mMediationContext.onClose();
        if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
            AdsMediationBase.OnAdvertCloseListener closeListener = mMediationContext.getOnCloseListener();
            if (closeListener != null) {
                closeListener.onAdvertClose();
                mMediationContext.setOnCloseListener(null);
            }
        }
    }

    @Override
    public void removeMediationCallback() {
        this.mMediationContext = null;
    }

    @Override
    public void destroy() {

    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> new_nets = new HashMap<>();
        new_nets.put("networkName", mProviderUnit.getProviderTitle());
        new_nets.put("blockId", mProviderUnit.getBlockId());
        return new_nets;
    }

    @Override
    public Object getHiddenAd() {
        return null;
    }

    @Override
    public void setHiddenAd(Object ads) {

    }
}
