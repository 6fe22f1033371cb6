/*
 * Adapts the same SDK's native ads to inline mediation. init stores the references, and loadAd
 * sends a NativeAdRequest for the unit's block id with this object as the load listener.
 * onAdLoaded keeps the ad in mNativeAd, adds it to the ads map under the place id while a
 * mediation base is attached, and then notifies that base. There is no loaded flag, so getAd
 * returns the most recently delivered ad, and destroy also clears the map and the context.
 * Impressions are logged through MediationPNDProvider, while clicks, opens and closes are ignored.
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
import ru.dratatra.likerro.utils.Statistic;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.NativeAd;
import sg.bigo.ads.api.NativeAdLoader;
import sg.bigo.ads.api.NativeAdRequest;

public class BigoNativeInlineAdAdapter implements AdsMediationAdapter, AdLoadListener<NativeAd>, AdInteractionListener {

    /**
     * Keyed by placement string; filled by saveAd and onAdLoaded and emptied by destroy.
     */
    protected HashMap<String, Object> ads = new HashMap<>();
    private Activity mActivity;
    private Context mContext;
    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;
    private NativeAd mNativeAd;

    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    public void saveAd(String id, Object woobiAdObject) {
        // Overwrites any object already saved under the same id.
        ads.put(id, woobiAdObject);
    }

    @Override
    public Object getAd(String placementName) {
        return ads.get(placementName);
    }

    @Override
    public void destroy() {
        // Drops every reference and empties the map, so no ad can be looked up by placement
        // afterwards.
        mActivity = null;
        mMediationContext = null;
        mProviderUnit = null;
        ads.clear();
        mContext = null;
        if (mNativeAd != null) {
            // The SDK ad is destroyed before the reference is cleared.
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }

    @Override
    public void init() {
        // Returns at once after destroy, because destroy nulls all four references.
        if (mContext == null || mActivity == null || mProviderUnit == null || mMediationContext == null) {
            return;
        }
        init(mContext, mActivity, mProviderUnit, mMediationContext);
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit unit, AdsMediationBase PNDAdMediationFragment) {
        this.mMediationContext = PNDAdMediationFragment;
        this.mActivity = activity;
        this.mContext = context;
        this.mProviderUnit = unit;
    }

    @Override
    public void loadAd() {
        // Called without a null check, so init must have supplied a mediation base and a unit
        // before loadAd runs.
        mMediationContext.onStartLoad();

        // Only the slot id, taken from the unit's block id, is set on the request.
        NativeAdRequest adRequest = new NativeAdRequest.Builder()
                .withSlotId(mProviderUnit.getBlockId())
                .build();

        NativeAdLoader nativeAdLoader = new NativeAdLoader.Builder()
                .withAdLoadListener(this)
                .build();

        // The result arrives later through onAdLoaded or onError.
        nativeAdLoader.loadAd(adRequest);
    }

    @Override
    public Object getHiddenAd() {
        return null;
    }

    @Override
    public void setHiddenAd(Object ad) {

    }

    /**
     * Returns shared Ad object
     *
     * @return Returns loaded Ad object
     */
    @Override
    public NativeAd getAd() {
        // Null before the first delivered ad and after destroy.
        return mNativeAd;
    }

    @Override
    public void onAdError(AdError adError) {
        if (mProviderUnit != null) {
            // Errors reach statistics even when the adapter is detached, with a null place id in
            // that case.
            AdvertLogHelper.sendAdvertErrorsToStatistics(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, adError.getMessage(), adError.getCode());
        }

        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onErrorLoad();
    }

    @Override
    public void onAdImpression() {
        // Sends the same impression event as the banner adapter: only for flagged units, keyed by
        // the requested placement id, with revenue, precision and the inline unit type.
        if (mProviderUnit != null && mMediationContext != null && mProviderUnit.isHasDetailsFromAdmediaotr()) {
            MediationPNDProvider.getInstance().getOrCreate(mProviderUnit.getRequestedPlacementId())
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

    /**
     * Clicks produce no event in this adapter.
     */
    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdLoaded(NativeAd nativeAd) {
        // The loaded counter goes up for every delivered ad, before any attachment check.
        Statistic.getInstance().increment(Statistic.FIELD_ADVERT_NEW_LOADED);
        if (mMediationContext != null) {
            // The map entry needs an attached base, but mNativeAd and its listener are set
            // regardless, so getAd() still returns the ad.
            ads.put(String.valueOf(mMediationContext.getPlaceId()), nativeAd);
        }

        mNativeAd = nativeAd;
        mNativeAd.setAdInteractionListener(this);

        if (mMediationContext == null) {
            return;
        }

        // The unit is read without a check; destroy nulls it together with the base, so the null
        // check above covers it.
        mMediationContext.onSuccessLoad(mProviderUnit.getProviderTitle());
    }

    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> eventDetails = new HashMap<>();
        // Needs the unit to be set, that is, before destroy.
        eventDetails.put("networkName", mProviderUnit.getProviderTitle());
        eventDetails.put("blockId", mProviderUnit.getBlockId());
        return eventDetails;
    }

    @Override
    public void onError(AdError adError) {
        // Delegates so that every SDK error goes through the single onAdError path.
        onAdError(adError);
    }
}
