/*
 * Wraps an AppLovin MAX interstitial for the app's mediation layer. The four-argument init stores
 * the provider unit, mediation context and activity. It then builds a MaxInterstitialAd that uses
 * this object as both its ad listener and its revenue listener, and loadAd starts a request on
 * that ad. The SDK callbacks pass load, show, close and error events to the shared
 * AdsMediationBase, and send click and revenue events to statistics and the PND tracker.
 * removeMediationCallback can detach the mediation context at any time, so the callbacks check it
 * for null before reporting to it.
 */
package ru.dratatra.likerro.mediation.adapter.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import ru.dratatra.likerro.mediation.MaxMediationAdapter;
import ru.dratatra.likerro.mediation.MediationPNDEvent;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.base.AdsMediationAdapter;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.utils.AdvertLogHelper;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

public class MaxInterstitialAdsMediationAdapter extends MaxMediationAdapter implements AdsMediationAdapter, MaxAdListener, MaxAdRevenueListener {

    /**
     * Held weakly so the adapter does not keep the activity alive; the no-arg init reads it back
     * and can pass null if the activity has been collected.
     */
    private WeakReference<Activity> mActivityReference;
    private Context mContext;

    /**
     * The no-arg init needs this field and mContext, mActivityReference and mMediationContext, all
     * saved by the four-argument init; until then it does nothing.
     */
    private AdsProviderUnit mProviderUnit;
    private AdsMediationBase mMediationContext;
    /**
     * Opaque object stored for callers through setHiddenAd and getHiddenAd; nothing else in this
     * class reads it.
     */
    private Object mHiddenAd;
    private MaxInterstitialAd mInterstitialAd;

    /**
     * Last ad reported by onAdLoaded, kept so getEventsInfoDetail can name the network that filled
     * the request instead of the configured provider.
     */
    private MaxAd ad;

    @Override
    public void setShowState(){
        if (mMediationContext != null)
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
    }


    @Override
    public void init() {
        // Returns silently unless the full init has run before, which lets callers rebuild the
        // interstitial from the saved state.
        if (mContext == null || mActivityReference == null || mProviderUnit == null || mMediationContext == null)
            return;
        init(mContext, mActivityReference.get(), mProviderUnit, mMediationContext);
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediation) {
        mMediationContext = mediation;
        mProviderUnit = providerUnit;
        mActivityReference = new WeakReference<>(activity);
        mContext = context;


        // Every call builds a new MaxInterstitialAd and replaces the previous one; the provider
        // unit's block id is used as the MAX ad unit id.
        mInterstitialAd = new MaxInterstitialAd(providerUnit.getBlockId(), activity);
        // The local extras are set before any load, so each request carries the content mapping
        // list and the place and provider ids as strings.
        mInterstitialAd.setLocalExtraParameter("google_neighbouring_content_url_strings", mMediationContext.getContentMappingUUIDsList());
        mInterstitialAd.setListener(this);
        mInterstitialAd.setRevenueListener(this);

        mInterstitialAd.setLocalExtraParameter("place_id", String.valueOf(mediation.getPlaceId()));
        mInterstitialAd.setLocalExtraParameter("provider_id", String.valueOf(providerUnit.getProviderId()));
    }

    @Override
    public void loadAd(){
        // When the mediation is detached the request still runs, but the load result is not
        // reported to it because the callbacks return early.
        if (mMediationContext != null)
            mMediationContext.onStartLoad();
        // Needs init(...) to have run and destroy not to have run since, because either leaves
        // mInterstitialAd unset.
        mInterstitialAd.loadAd();
    }


    @Override
    public Object getAd() {
        return mInterstitialAd;
    }

    @Override
    public Object getAd(String s) {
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
    public void removeMediationCallback(){
        // After this call, events no longer reach the mediation, but statistics that need only
        // mProviderUnit are still sent.
        mMediationContext = null;
    }

    @Override
    public void destroy(){
        mContext = null;
        mInterstitialAd = null;
        mHiddenAd = null;
        mActivityReference.clear();
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        if (mMediationContext == null)
            return;


        // Stored before reporting, so later event details use the network that actually served the
        // ad.
        ad = maxAd;
        String name = maxAd.getNetworkName();
        // For network "APPLOVIN_EXCHANGE" or "AppLovin" (case is ignored), the block id is the MAX
        // ad unit id; for any other network it is that network's own placement id.
        String blockId = maxAd.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") || maxAd.getNetworkName().equalsIgnoreCase("Applovin") ? maxAd.getAdUnitId() : maxAd.getNetworkPlacement();
        mMediationContext.onSuccessLoad(name, blockId);
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        if (mMediationContext == null)
            return;

        String blockId = maxAd.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") || maxAd.getNetworkName().equalsIgnoreCase("Applovin") ? maxAd.getAdUnitId() : maxAd.getNetworkPlacement();
        mMediationContext.onShown(maxAd.getNetworkName(), blockId);
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        if (mMediationContext != null) {
            // onClose always runs first; the close listener below fires only when the
            // show-on-chart-start setting is enabled.
            mMediationContext.onClose();

            if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
                AdsMediationBase.OnAdvertCloseListener closeListener = mMediationContext.getOnCloseListener();
                if (closeListener != null) {
                    closeListener.onAdvertClose();
                    // The listener is one-shot: it is cleared after the call so a later close does
                    // not trigger it again.
                    mMediationContext.setOnCloseListener(null);
                }
            }
        }
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        // Click statistics are sent even when the mediation is detached; only the tracker event
        // below needs it.
        onClickStat();

        String blockId = maxAd.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") || maxAd.getNetworkName().equalsIgnoreCase("Applovin") ? maxAd.getAdUnitId() : maxAd.getNetworkPlacement();


        if (mProviderUnit != null && mMediationContext != null) {
            MediationPNDProvider.getInstance()
                    .getOrCreate(mMediationContext.getPlaceId())
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()))
                    .setAdGroup(mProviderUnit.getGroup())
                    .setPlacementId(mProviderUnit.getPlacementId())
                    .setProviderTitle(maxAd.getNetworkName())
                    .setBlockId(blockId)
                    .sendLogAdClicked();
        }

    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
        // Errors are still logged when the mediation is detached, with a null place id, before the
        // early return.
        if (mProviderUnit != null)
            AdvertLogHelper.sendAdvertErrorsToStatistics(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, maxError.getMessage(), maxError.getCode());

        if (mMediationContext == null)
            return;

        mMediationContext.onErrorLoad();
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        if (mProviderUnit != null)
            AdvertLogHelper.sendAdvertErrorsToStatistics(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, maxError.getMessage(), maxError.getCode());

        if (mMediationContext == null)
            return;

        // A display failure goes through the same onErrorLoad path as a load failure.
        mMediationContext.onErrorLoad();
    }

    @Override
    public void onAdRevenuePaid(MaxAd maxAd) {

        String blockId = maxAd.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") || maxAd.getNetworkName().equalsIgnoreCase("Applovin") ? maxAd.getAdUnitId() : maxAd.getNetworkPlacement();

        if (mProviderUnit != null && mMediationContext != null) {
            // Sends one AD_WATCHED tracker event per paid impression; the SDK's double revenue is
            // cast to float.
            MediationPNDProvider.getInstance()
                    .getOrCreate(mMediationContext.getPlaceId())
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED)
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()))
                    .setAdGroup(mProviderUnit.getGroup())
                    .setPlacementId(mProviderUnit.getPlacementId())
                    .setProviderTitle(maxAd.getNetworkName())
                    .setBlockId(blockId)
                    .setRevenue((float) maxAd.getRevenue())
                    .setPrecision(maxAd.getRevenuePrecision())
                    .setUnitType(MediationPNDEvent.UnitType.interstitial)
                    .sendLogAdWatched();
        }


        // The same ad is also passed to the inherited analytics helpers, with the revenue labelled
        // as interstitial.
        sendFirebaseAdEvent(maxAd);

        sendFacebookRevenue("interstitial", (float) maxAd.getRevenue());
    }

    private void onClickStat() {
        // Sends two click events, one under the "ADS" category and one with placement details
        // under "ADS_NEW".
        HashMap<String, Object> params = new HashMap<>();
        params.put("mediation", "facebook");
        params.put("type", "interstitial");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ADS",
                "on_ad_click",
                params);

        params = new HashMap<>();
        // Uses mProviderUnit without a null check, so this needs init(...) to have run before a
        // click arrives.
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
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail(){
        HashMap<String, String> eventsInfoHash = new HashMap<>();
        // Before any load this falls back to the configured provider title and block id; after a
        // load it reports the values of the last loaded MAX ad.
        if (ad == null){
            eventsInfoHash.put("networkName", mProviderUnit.getProviderTitle());
            eventsInfoHash.put("blockId", mProviderUnit.getBlockId());
        } else {
            eventsInfoHash.put("networkName", ad.getNetworkName());
            String blockId = ad.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") || ad.getNetworkName().equalsIgnoreCase("Applovin") ? ad.getAdUnitId() : ad.getNetworkPlacement();
            eventsInfoHash.put("blockId", blockId);
        }

        return eventsInfoHash;
    }

}
