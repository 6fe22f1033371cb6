/*
 * Wraps one Facebook interstitial ad so the mediation layer can drive it. The four-argument init
 * stores the provider unit and the mediation context. loadAd then creates and requests the ad with
 * this object as its listener, and the SDK callbacks report load, display, dismissal, errors and
 * clicks back to that context. removeMediationCallback clears the context, after which load,
 * display and dismissal callbacks return early, while error and click statistics are still sent.
 * init must run before loadAd, because loadAd and the load callback read the provider unit without
 * a null check.
 */
package ru.dratatra.likerro.mediation.adapter.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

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

public class FacebookInterstitialMediationAdapter implements AdsMediationAdapter, InterstitialAdListener {

    /**
     * Created anew on each loadAd call, and released and cleared by destroy.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Receives the lifecycle callbacks; it is set by init and nulled by removeMediationCallback,
     * so every use checks it for null first.
     */
    private AdsMediationBase mMediationContext;
    /**
     * Supplies the block id, provider title and placement data for the SDK request and for every
     * statistics event; only init sets it.
     */
    private AdsProviderUnit mProviderUnit;

    public FacebookInterstitialMediationAdapter() {
    }

    @Override
    public InterstitialAd getAd() {
        return mInterstitialAd;
    }

    @Override
    public Object getAd(String subNetId) {
        return mInterstitialAd;
    }

    @Override
    public void setShowState() {
        if(mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    @Override
    public void loadAd() {

        if(mMediationContext != null) {
            // The context is notified before the ad object is built, so the start is reported
            // ahead of any callback the load triggers.
            mMediationContext.onStartLoad();
        }

        // A new ad object is built on each call, keyed by the unit's block id and using the
        // application context rather than the activity.
        mInterstitialAd = new InterstitialAd(Likerro.getAppContext(), mProviderUnit.getBlockId());

        // Registering this adapter as the listener routes every SDK callback below back through
        // the same fields.
        mInterstitialAd.loadAd(
                mInterstitialAd.buildLoadAdConfig()
                        .withAdListener(this)
                        .build()
        );
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit unit, AdsMediationBase mediation) {
        mMediationContext = mediation;
        mProviderUnit = unit;
    }

    @Override
    public void init() {
        // Always throws, because the adapter cannot work without the unit and context supplied by
        // the four-argument init.
        throw new NullPointerException("Do not use init() with no args. Use init(Context, Activity, AdsProviderUnit, AdsMediationBase) instead");
    }

    /**
     * Sends a generic click event, then a detailed event keyed by placement, provider and block
     * id, then the click log. Placement strings are added only while a mediation context is
     * attached.
     */
    private void onClickStat() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("mediation", "facebook");
        map.put("type", "interstitial");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS", "on_ad_click", map);

        HashMap<String, Object> details = new HashMap<>();
        details.put("placement_id", mProviderUnit.getPlacementId());
        if(mMediationContext != null){
            if (mMediationContext.getRealPlaceId().isEmpty())
                details.put("placement_string_real", mMediationContext.getRealPlaceId());
            details.put("placement_string_requested", mMediationContext.getPlaceId());
        }
        details.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
        details.put("block_id", mProviderUnit.getBlockId());
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_on_ad", details);

        sendAdClickEvent();
    }

    private void sendAdClickEvent(){
        // Skipped when either field is detached or the provider title is missing.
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

    private void sendShowAdDetailToTracker() {
        // Sent only for units whose isHasDetailsFromAdmediaotr flag is set; the event is marked
        // AD_WATCHED with the interstitial unit type and carries the unit's predicted revenue and
        // precision.
        if (mProviderUnit != null && mMediationContext != null &&  mProviderUnit.isHasDetailsFromAdmediaotr()) {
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
    public void onAdLoaded(Ad ad) {
        if(mMediationContext == null) {
            return;
        }

        // The provider title serves as the sub-network id reported to the mediation context.
        String subnetId = mProviderUnit.getProviderTitle();
        mMediationContext.onSuccessLoad(subnetId);
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        if(mMediationContext == null) {
            return;
        }
        String subnetId = mProviderUnit.getProviderTitle();
        // The context is told about the display first, and the watched event is logged after it.
        mMediationContext.onShown(subnetId, mProviderUnit.getBlockId());
        sendShowAdDetailToTracker();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if(mMediationContext == null) {
            return;
        }

        mMediationContext.onClose();

        // The close listener is one-shot: it runs only when the show-on-chart-start setting is on,
        // and it is cleared after firing, so it does not fire again on a later dismissal unless it
        // is set anew.
        if(AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
            AdsMediationBase.OnAdvertCloseListener listener = mMediationContext.getOnCloseListener();
            if(listener != null) {
                listener.onAdvertClose();
                mMediationContext.setOnCloseListener(null);
            }
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Error statistics go out even after the context is detached, with a null place id in that
        // case; only the load-failure notice needs the context.
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToStatistics(
                mMediationContext == null ? null : mMediationContext.getPlaceId(),
                mProviderUnit,
                error.getErrorMessage(),
                error.getErrorCode());
        }
        if(mMediationContext == null) {
            return;
        }

        mMediationContext.onErrorLoad();
    }

    @Override
    public void onAdClicked(Ad ad) {
        onClickStat();
    }

    @Override
    public void onLoggingImpression(Ad ad) {}

    @Override
    public void removeMediationCallback() {
        // Detaching stops further state reports to the mediation context without releasing the ad
        // itself; destroy does that.
        mMediationContext = null;
    }

    @Override
    public void destroy() {
        if(mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }

        // Cleared after destroy, so getAd returns null and a second destroy does nothing.
        mInterstitialAd = null;
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        // Reads the provider unit directly, so it needs init to have run.
        HashMap<String, String> info = new HashMap<>();
        info.put("networkName", mProviderUnit.getProviderTitle());
        info.put("blockId", mProviderUnit.getBlockId());
        return info;
    }

    @Override
    public void setHiddenAd(Object ad){}

    @Override
    public Object getHiddenAd() {
        return null;
    }
}
