/*
 * Loads and shows one Bigo interstitial for a provider unit, relaying load, show, click, close and
 * error events to the mediation base and to statistics. init stores the context, a weak activity
 * reference, the unit and the base. loadAd then requests the ad with the unit's block id as slot
 * id and this object as load listener. On load the ad is kept and this object becomes its
 * interaction listener, so opening, clicks, closing and show errors all arrive here. A hidden ad
 * object can be parked with setHiddenAd and read back unchanged.
 */
package ru.dratatra.likerro.mediation.adapter.fullscreen;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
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

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.InterstitialAd;
import sg.bigo.ads.api.InterstitialAdLoader;
import sg.bigo.ads.api.InterstitialAdRequest;

public class BigoInterstitialAdsMediationAdapter implements AdsMediationAdapter, AdLoadListener<InterstitialAd>, AdInteractionListener {
    private Context mContext;
    private WeakReference<Activity> mActivityReference;

    private AdsProviderUnit mProviderUnit;
    private AdsMediationBase mMediationContext;
    private InterstitialAd mInterstitialAd;

    private Object mHiddenAd;

    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    @Override
    public void init() {
        // Re-runs the four-argument init with the stored values. It does nothing until all four
        // have been set by that overload with non-null arguments.
        if (mContext == null || mActivityReference == null || mProviderUnit == null || mMediationContext == null) {
            return;
        }

        init(mContext, mActivityReference.get(), mProviderUnit, mMediationContext);
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase adsMediationContext) {
        mMediationContext = adsMediationContext;
        mProviderUnit = providerUnit;
        // The activity is held weakly, so this adapter alone does not keep it from being
        // collected.
        this.mActivityReference = new WeakReference<>(activity);
        this.mContext = context;
    }

    @Override
    public void loadAd() {
        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }

        InterstitialAdRequest request = new InterstitialAdRequest.Builder()
                .withSlotId(mProviderUnit.getBlockId())
                .build();

        InterstitialAdLoader
                .Builder loaderBuilder = new InterstitialAdLoader.Builder();
        InterstitialAdLoader loader = loaderBuilder.withAdLoadListener(this).build();
        loader.loadAd(request);
    }

    @Override
    public Object getAd() {
        return mInterstitialAd;
    }

    @Override
    public Object getAd(String adId) {
        // The id is ignored because only one interstitial is kept.
        return mInterstitialAd;
    }

    @Override
    public Object getHiddenAd() {
        return mHiddenAd;
    }

    @Override
    public void setHiddenAd(Object hiddenAd) {
        mHiddenAd = hiddenAd;
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> detail = new HashMap<>();
        // Reports the configured provider title and block id whether or not an ad has loaded; no
        // per-response network name is resolved here.
        detail.put("networkName", mProviderUnit.getProviderTitle());
        detail.put("blockId", mProviderUnit.getBlockId());
        return detail;
    }

    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    @Override
    public void destroy() {
        // Requires a prior init, since mActivityReference is set only there; calling destroy first
        // throws NullPointerException. The mediation base and hidden ad are kept.
        mContext = null;
        mInterstitialAd = null;
        mActivityReference.clear();
    }

    /**
     * Sends two events: an ADS on_ad_click tagged bigo and interstitial, and an ADS_NEW
     * click_on_ad carrying placement, provider and block ids. The place strings are added only
     * while a base is attached.
     */
    private void onClickStat(){
        HashMap<String, Object> dataForSend = new HashMap<>();
        dataForSend.put("mediation", "bigo");
        dataForSend.put("type", "interstitial");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS", "on_ad_click", dataForSend);

        HashMap<String, Object> dataForSnowPlow = new HashMap<>();
        dataForSnowPlow.put("placement_id", mProviderUnit.getPlacementId());
        if (mMediationContext != null) {
            if (mMediationContext.getRealPlaceId().isEmpty()) {
                dataForSnowPlow.put("placement_string_real", mMediationContext.getRealPlaceId());
            }
            dataForSnowPlow.put("placement_string_requested", mMediationContext.getPlaceId());
        }
        dataForSnowPlow.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));

        dataForSnowPlow.put("block_id", mProviderUnit.getBlockId());

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_on_ad", dataForSnowPlow);
    }

    @Override
    public void onAdClicked() {
        onClickStat();

        // The click log additionally needs a provider title and an attached base, because the
        // placement names are read from the base.
        if (mProviderUnit != null && mProviderUnit.getProviderTitle() != null && mMediationContext != null) {
            MediationPNDProvider.getInstance()
                    .getOrCreate(mMediationContext.getPlaceId())
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()))
                    .setAdGroup(mProviderUnit.getGroup())
                    .setPlacementId(mProviderUnit.getPlacementId())
                    .setProviderTitle(mProviderUnit.getProviderTitle())
                    .setBlockId(mProviderUnit.getBlockId())
                    .sendLogAdClicked();
        }
    }

    private void sendShowAdDetailToTracker() {
        // Only units flagged with details from the mediator send AD_WATCHED, filled with the
        // unit's predicted revenue and precision. mMediationContext is not checked here, but the
        // sole caller, onAdOpened, returns early when it is null.
        if (mProviderUnit == null || !mProviderUnit.isHasDetailsFromAdmediaotr()) {
            return;
        }

        MediationPNDProvider.getInstance()
                .getOrCreate(mMediationContext.getPlaceId())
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

    @Override
    public void onAdOpened() {
        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onShown(mProviderUnit.getProviderTitle(), mProviderUnit.getBlockId());
        sendShowAdDetailToTracker();
    }

    @Override
    public void onAdImpression() {

    }

    @Override
    public void onAdClosed() {
        // The close listener runs only when show-on-chart-start is enabled. It is cleared after
        // running, so a later close does not call it again.
        if (mMediationContext == null || !AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
            return;
        }

        AdsMediationBase.OnAdvertCloseListener listener = mMediationContext.getOnCloseListener();
        if (listener != null) {
            listener.onAdvertClose();
            mMediationContext.setOnCloseListener(null);
        }
    }

    /**
     * Interaction-side error: logged to statistics whenever a unit exists, then reported to an
     * attached base as a load error. onError below handles load failures the same way.
     */
    @Override
    public void onAdError(AdError adError) {
        if (mProviderUnit != null) {
            String placeId;
            if (mMediationContext == null) {
                placeId = null;
            } else {
                placeId = mMediationContext.getPlaceId();
            }

            AdvertLogHelper.sendAdvertErrorsToStatistics(placeId, mProviderUnit, adError.getMessage(), adError.getCode());
        }

        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onErrorLoad();
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // With no base attached, the loaded ad is dropped rather than stored and gets no
        // interaction listener.
        if (mMediationContext == null) {
            return;
        }

        String actualNetwork = mProviderUnit.getProviderTitle();
        mInterstitialAd = interstitialAd;
        // Registers this object so onAdOpened, onAdClicked, onAdClosed and onAdError receive this
        // ad's events.
        interstitialAd.setAdInteractionListener(this);

        mMediationContext.onSuccessLoad(actualNetwork);
    }

    @Override
    public void onError(AdError adError) {
        if (mProviderUnit != null) {
            String placeId;
            if (mMediationContext == null) {
                placeId = null;
            } else {
                placeId = mMediationContext.getPlaceId();
            }

            AdvertLogHelper.sendAdvertErrorsToStatistics(placeId, mProviderUnit, adError.getMessage(), adError.getCode());
        }
        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onErrorLoad();
    }
}
