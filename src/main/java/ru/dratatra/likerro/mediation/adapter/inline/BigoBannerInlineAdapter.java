/*
 * Wraps a banner ad SDK as an inline mediation adapter. The four-argument init stores the context,
 * activity, provider unit and mediation base. loadAd then sends a LARGE_BANNER request for the
 * unit's block id with this object as the load listener, and the SDK callbacks report back to the
 * mediation base. A successful load keeps the banner in the ad field, which getAd exposes only
 * while isLoaded is true, and also in the ads map under the mediation place id. Impressions and
 * clicks are logged through MediationPNDProvider and errors through AdvertLogHelper, and once the
 * mediation base is nulled, callbacks stop notifying it.
 */
package ru.dratatra.likerro.mediation.adapter.inline;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import ru.dratatra.likerro.mediation.MediationPNDEvent;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.base.AdsMediationAdapter;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.utils.AdvertLogHelper;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.AdSize;
import sg.bigo.ads.api.BannerAd;
import sg.bigo.ads.api.BannerAdLoader;
import sg.bigo.ads.api.BannerAdRequest;

public class BigoBannerInlineAdapter implements AdsMediationAdapter, AdLoadListener<BannerAd>, AdInteractionListener {

    /**
     * These four references are set only by the four-argument init and are re-used by the
     * no-argument init.
     */
    private Activity mActivity;
    private Context mContext;
    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;
    /**
     * Cleared at the start of each loadAd and set by onAdLoaded; getAd() returns null while it is
     * false.
     */
    private boolean isLoaded = false;
    private BannerAd ad;


    /**
     * Ads keyed by placement string; a later load for the same place id replaces the earlier
     * entry.
     */
    protected HashMap<String, Object> ads = new HashMap<>();

    /**
     * Writes to the same map that getAd(String) reads, so a duplicate id overwrites the earlier
     * object.
     */
    public void saveAd(String id, Object object) {
        ads.put(id, object);
    }


    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    /**
     * Does nothing unless all four references are still set, so after destroy, which nulls three
     * of them, it is a no-op.
     */
    @Override
    public void init() {
        if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null) {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationBase) {
        this.mMediationContext = mediationBase;
        this.mActivity = activity;
        this.mContext = context;
        this.mProviderUnit = providerUnit;
    }

    /**
     * Loads advert of this provider
     */
    @Override
    public void loadAd() {

        // Cleared first so that getAd() yields null while the new request runs, even if an older
        // banner is still held.
        isLoaded = false;

        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }

        // Without a context no request is sent, and an attached base gets onErrorLoad right after
        // onStartLoad.
        if (mContext == null) {
            if (mMediationContext != null) {
                mMediationContext.onErrorLoad();
            }
            return;
        }

        // The request asks for one size only, LARGE_BANNER, in the slot named by the unit's block
        // id.
        BannerAdRequest bannerAdRequest = new BannerAdRequest.Builder()
                .withSlotId(mProviderUnit.getBlockId())
                .withAdSizes(AdSize.LARGE_BANNER)
                .build();

        BannerAdLoader bannerAdLoader = new BannerAdLoader.Builder()
                .withAdLoadListener(this)
                .build();

        // The result arrives later through onAdLoaded or onError.
        bannerAdLoader.loadAd(bannerAdRequest);
    }

    @Override
    public Object getHiddenAd() {
        return null;
    }

    @Override
    public void setHiddenAd(Object hiddenAd) {

    }

    /**
     * Returns shared Ad object
     *
     * @return Returns loaded Ad object
     */
    @Override
    public BannerAd getAd() {
        return isLoaded ? ad : null;
    }

    /**
     * it return object ad to different placements
     */
    @Override
    public Object getAd(String placementName) {
        // Returns what onAdLoaded or saveAd stored under that name, or null for an unknown name.
        return ads.get(placementName);
    }


    /**
     * Remove callback listeners on mediation network
     */
    @Override
    public void removeMediationCallback() {
        // SDK callbacks still run after this, but each one checks for null and skips the mediation
        // notifications.
        mMediationContext = null;
    }

    /**
     * Removes all instance data anf context variables when mediation is stops
     */
    @Override
    public void destroy() {
        // The SDK banner is destroyed before its reference is dropped; mContext and the ads map
        // are left as they are.
        mMediationContext = null;
        mProviderUnit = null;
        mActivity = null;
        if (ad != null) {
            ad.destroy();
        }
        ad = null;
    }

    /**
     * @return statistic data from admediator for the events logger
     */
    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        // Reads the unit directly, so it needs the unit to be set, that is, before destroy.
        HashMap<String, String> eventDetails = new HashMap<>();
        eventDetails.put("networkName", mProviderUnit.getProviderTitle());
        eventDetails.put("blockId", mProviderUnit.getBlockId());
        return eventDetails;
    }


    @Override
    public void onAdLoaded(BannerAd bannerAd) {
        // Set before the attachment check, so it becomes true even when no mediation base is
        // attached.
        this.isLoaded = true;
        if (mMediationContext == null) {
            return;
        }

        ad = bannerAd;
        // Keyed by the requesting place id, so place id 7 is stored under key "7".
        ads.put(String.valueOf(mMediationContext.getPlaceId()), ad);
        // Routes the banner's impression and click callbacks to this adapter.
        ad.setAdInteractionListener(this);

        String providerName = mProviderUnit.getProviderTitle();

        mMediationContext.onSuccessLoad(providerName);

    }

    @Override
    public void onError(AdError adError) {
        // Load failures from the loader and errors from the banner share a single handling path.
        onAdError(adError);
    }

    @Override
    public void onAdError(AdError adError) {
        if (mProviderUnit != null) {
            // Statistics are sent whenever the unit is known, even after the base is removed; the
            // place id is then null.
            AdvertLogHelper.sendAdvertErrorsToStatistics(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, adError.getMessage(), adError.getCode());
        }
        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onErrorLoad();
    }

    @Override
    public void onAdImpression() {
        // Logs impressions only for units flagged isHasDetailsFromAdmediaotr, keyed by the unit's
        // requested placement id and carrying predicted revenue, precision and the inline unit
        // type.
        if (mMediationContext != null && mProviderUnit != null && mProviderUnit.isHasDetailsFromAdmediaotr()) {
            MediationPNDProvider
                    .getInstance()
                    .getOrCreate(mProviderUnit.getRequestedPlacementId())
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED)
                    .setRequestedPlacementId(AdvertSettingsProvider
                            .getInstance()
                            .getPlacementIdByName(mMediationContext.getRealPlaceId())
                    )
                    .setAdGroup(mProviderUnit.getGroup())
                    .setPlacementId(mProviderUnit.getPlacementId())
                    .setProviderTitle(mProviderUnit.getProviderTitle())
                    .setBlockId(mProviderUnit.getBlockId())
                    .setRevenue(mProviderUnit.getPredicatedRevenue())
                    .setPrecision(mProviderUnit.getPredicatedPrecision())
                    .setUnitType(MediationPNDEvent.UnitType.inline)
                    .sendLogAdWatched();
        }
    }

    @Override
    public void onAdClicked() {
        if (mMediationContext != null && mProviderUnit != null) {
            // Clicks are keyed by the base's place id rather than the unit's requested placement
            // id, and they carry no revenue data.
            MediationPNDProvider.getInstance().getOrCreate(mMediationContext.getPlaceId())
                    .setRequestedPlacementId(AdvertSettingsProvider
                            .getInstance()
                            .getPlacementIdByName(mMediationContext.getRealPlaceId())
                    )
                    .setAdGroup(mProviderUnit.getGroup())
                    .setPlacementId(mProviderUnit.getPlacementId())
                    .setProviderTitle(mProviderUnit.getProviderTitle())
                    .setBlockId(mProviderUnit.getBlockId())
                    .sendLogAdClicked();
        }
    }

    /**
     * Open and close callbacks are not acted on.
     */
    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClosed() {

    }
}
