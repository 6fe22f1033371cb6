/*
 * Adapts Yandex interstitials to the AdsMediationAdapter contract. init stores the provider unit
 * and mediation base, drops any previous ad and reads the misclick time limit from the base.
 * loadAd builds a new loader with the app context for the unit's block id, and the loader reports
 * back to onAdLoaded or onAdFailedToLoad here. A loaded ad gets this object as its event listener,
 * so onAdShown and onAdDismissed also land here and forward to the base, the statistics manager
 * and the PND tracker. removeMediationCallback detaches the base, after which the callbacks that
 * check it stop forwarding.
 */
package ru.dratatra.likerro.mediation.adapter.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import java.util.HashMap;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.mediation.MediationPNDEvent;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.base.AdsMediationAdapter;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.utils.AdvertLogHelper;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

public class YandexInterstitialMediationAdapter implements AdsMediationAdapter, InterstitialAdLoadListener, InterstitialAdEventListener {

    private AdsProviderUnit mProviderUnit;
    private AdsMediationBase mMediationContext;
    private InterstitialAd mInterstitialAdvert;
    /**
     * Wall-clock milliseconds compared against mMisclickMaxTime in onAdDismissed and reset to zero
     * there.
     */
    private long mOnLeftTimestamp;
    /**
     * Upper bound in milliseconds for treating a return as a misclick, taken from the base in
     * init; stays zero if init got a null base.
     */
    private int mMisclickMaxTime;
    /**
     * Set back to false in onAdDismissed once its timing has been checked.
     */
    private boolean isLeftFromApplication = false;

    private AdRequest crateAdRequest() {
        return new AdRequest.Builder().build();
    }

    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    @Override
    public void init() {
        throw new NullPointerException("Do not use init() with no args. Use init(Context, Activity, AdsProviderUnit, AdsMediationBase) instead");
    }

    /**
     * Calling destroyAd here unhooks and drops an ad left from an earlier init, so that ad stops
     * reporting to this adapter.
     */
    @Override
    public void init(Context ctx, Activity act, AdsProviderUnit providerUnit, AdsMediationBase adsMediationBase) {
        this.mMediationContext = adsMediationBase;
        this.mProviderUnit = providerUnit;
        destroyAd();
        if (adsMediationBase != null) {
            mMisclickMaxTime = adsMediationBase.getMaxTimeForInterstitialsMisclick();
        }
    }

    /**
     * The base is used without a null check, so init must have received a non-null base before
     * loading; each call creates a new loader rather than reusing one.
     */
    @Override
    public void loadAd() {
        mMediationContext.onStartLoad();
        final InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(Likerro.getAppContext());
        interstitialAdLoader.setAdLoadListener(this);
        final AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder(mProviderUnit.getBlockId()).build();
        interstitialAdLoader.loadAd(adRequestConfiguration);
    }

    /**
     * Both getAd overloads return the current ad and ignore the key; it is null until a load
     * succeeds while attached, and again after destroy or destroyAd.
     */
    @Override
    public InterstitialAd getAd() {
        return mInterstitialAdvert;
    }

    @Override
    public Object getAd(String key) {
        return mInterstitialAdvert;
    }

    /**
     * Reports the Yandex error description and code to statistics, with a null place id if the
     * base has been detached, and only then notifies an attached base.
     */
    @Override
    public void onAdFailedToLoad(AdRequestError adRequestError) {
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToStatistics(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, adRequestError.getDescription(), adRequestError.getCode());
        }
        if (mMediationContext == null) return;
        mMediationContext.onErrorLoad();
    }

    /**
     * When the base is detached, the ad is discarded without being stored or given a listener.
     * Registering this adapter as the event listener is what routes the show and dismiss callbacks
     * here.
     */
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        if (mMediationContext == null) return;
        String placement = mProviderUnit.getProviderTitle();
        mInterstitialAdvert = interstitialAd;
        mInterstitialAdvert.setAdEventListener(this);
        mMediationContext.onSuccessLoad(placement);
    }

    @Override
    public void onAdShown() {
        if (mMediationContext == null) return;
        mMediationContext.onShown(mProviderUnit.getProviderTitle(), mProviderUnit.getBlockId());
        sendShowAdDetailToTracker();
    }

    /**
     * After onClose, a close listener on the base fires once and is cleared, and only when the
     * show-on-chart-start setting is on. Then, if the user had left the app, the time since
     * leaving decides the event. With a limit of 2000 ms, coming back after 1500 ms counts as a
     * misclick, while coming back after 3000 ms is logged as "click_close_btn". The flag and
     * timestamp are reset first, so the check runs once per leave.
     */
    @Override
    public void onAdDismissed() {
        if (mMediationContext == null) return;
        mMediationContext.onClose();
        if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
            AdsMediationBase.OnAdvertCloseListener closeListener = mMediationContext.getOnCloseListener();
            if (closeListener != null) {
                closeListener.onAdvertClose();
                mMediationContext.setOnCloseListener(null);
            }
        }
        if (isLeftFromApplication) {
            long delta = System.currentTimeMillis() - mOnLeftTimestamp;
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;
            if (delta <= mMisclickMaxTime) {
                onMisclickStat();
            } else {
                HashMap<String, Object> statParams = new HashMap<>();
                statParams.put("placement_id", mProviderUnit.getPlacementId());
                if (mMediationContext != null) {
                    if (mMediationContext.getRealPlaceId().isEmpty()) {
                        statParams.put("placement_string_real", mMediationContext.getRealPlaceId());
                    }
                    statParams.put("placement_string_requested", mMediationContext.getPlaceId());
                }
                statParams.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
                statParams.put("block_id", mProviderUnit.getBlockId());
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_close_btn", statParams);
            }
        }
    }

    /**
     * Clearing the listener before dropping the reference keeps a discarded ad from calling back
     * into this adapter.
     */
    public void destroyAd() {
        if (mInterstitialAdvert != null) {
            mInterstitialAdvert.setAdEventListener(null);
            mInterstitialAdvert = null;
        }
    }

    private void onClickStat() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mediation", "yandex");
        params.put("type", "interstitial");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS", "on_ad_click", params);

        HashMap<String, Object> statParamsNew = new HashMap<>();
        statParamsNew.put("placement_id", mProviderUnit.getPlacementId());
        if (mMediationContext != null) {
            if (mMediationContext.getRealPlaceId().isEmpty()) {
                statParamsNew.put("placement_string_real", mMediationContext.getRealPlaceId());
            }
            statParamsNew.put("placement_string_requested", mMediationContext.getPlaceId());
        }
        statParamsNew.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
        statParamsNew.put("block_id", mProviderUnit.getBlockId());
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_on_ad", statParamsNew);

        sendAdClickEvent();
    }

    /**
     * Logs the misclick under "on_ad_misclick" and "misclick" with the same fields as a click;
     * unlike a click, no PND tracker event is sent. mProviderUnit is read without a check.
     */
    private void onMisclickStat() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mediation", "yandex");
        params.put("type", "interstitial");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS", "on_ad_misclick", params);

        HashMap<String, Object> statParamsNew = new HashMap<>();
        statParamsNew.put("placement_id", mProviderUnit.getPlacementId());
        if (mMediationContext != null) {
            if (mMediationContext.getRealPlaceId().isEmpty()) {
                statParamsNew.put("placement_string_real", mMediationContext.getRealPlaceId());
            }
            statParamsNew.put("placement_string_requested", mMediationContext.getPlaceId());
        }
        statParamsNew.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
        statParamsNew.put("block_id", mProviderUnit.getBlockId());
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "misclick", statParamsNew);
    }

    private void sendAdClickEvent() {
        if (mProviderUnit != null && mMediationContext != null && mProviderUnit.getProviderTitle() != null) {
            MediationPNDProvider.getInstance().getOrCreate(mMediationContext.getPlaceId())
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()))
                    .setAdGroup(mProviderUnit.getGroup())
                    .setPlacementId(mProviderUnit.getPlacementId())
                    .setProviderTitle(mProviderUnit.getProviderTitle())
                    .setBlockId(mProviderUnit.getBlockId())
                    .sendLogAdClicked();
        }
    }

    /**
     * Sends a watched event with predicted revenue and precision only when both the unit and the
     * base are present and the unit carries mediator details; otherwise nothing is tracked for the
     * impression.
     */
    private void sendShowAdDetailToTracker() {
        //Отправляем данные от провайдера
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
    public void removeMediationCallback() {
        this.mMediationContext = null;
    }

    /**
     * Unhooks this adapter from the loaded ad before dropping it, with the same end state as
     * destroyAd.
     */
    @Override
    public void destroy() {
        if (mInterstitialAdvert != null) {
            mInterstitialAdvert.setAdEventListener(null);
        }
        mInterstitialAdvert = null;
    }

    /**
     * Reads the provider unit without a check, so init must have run first.
     */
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

    @Override
    public void onAdFailedToShow(AdError adError){

    }

    @Override
    public void onAdClicked(){

    }

    @Override
    public void onAdImpression(ImpressionData impressionData){

    }
}
