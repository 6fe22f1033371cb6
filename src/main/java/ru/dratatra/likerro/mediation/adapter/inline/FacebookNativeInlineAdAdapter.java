/*
 * Adapts a com.facebook.ads NativeAd to inline mediation. loadAd creates a new NativeAd for the
 * unit's block id with this adapter as its listener, and the listener callbacks report success or
 * failure to the mediation base. getAd and getAd(String) both return the same mNativeAd, which is
 * assigned as soon as loading starts rather than when it finishes. A click sends two
 * StatisticsManager events and then a MediationPNDProvider click log; impressions and media
 * downloads are not acted on.
 */
package ru.dratatra.likerro.mediation.adapter.inline;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.HashMap;

import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.base.AdsMediationAdapter;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.utils.AdvertLogHelper;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

public class FacebookNativeInlineAdAdapter implements AdsMediationAdapter, NativeAdListener {

    private Activity mActivity;
    private Context mContext;
    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;
    /**
     * Replaced on every loadAd, so it refers to the most recently requested ad whether or not it
     * has loaded; released in destroy.
     */
    private NativeAd mNativeAd;

    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    @Override
    public void destroy() {
        // Drops all references, and the SDK ad is destroyed before its reference is cleared.
        mMediationContext = null;
        mActivity = null;
        mProviderUnit = null;
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
        mContext = null;
    }

    /**
     * Re-inits this instance with the stored advert data
     */
    @Override
    public void init() {
        // Re-applies the stored references; after destroy it returns at once.
        if (mContext == null || mActivity == null || mProviderUnit == null || mMediationContext == null) {
            return;
        }
        init(mContext, mActivity, mProviderUnit, mMediationContext);
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit unit, AdsMediationBase PNDAdMediationFragment) {
        // Only stores references; no request is made until loadAd.
        this.mMediationContext = PNDAdMediationFragment;
        this.mProviderUnit = unit;
        this.mActivity = activity;
        this.mContext = context;
    }

    /**
     * Loads advert of this provider
     */
    @Override
    public void loadAd() {
        // onStartLoad is sent only while a base is attached, but the request below is made either
        // way.
        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }
        // Each call builds a new NativeAd from the context and the unit's block id and replaces
        // the reference that getAd returns.
        mNativeAd = new NativeAd(mContext, mProviderUnit.getBlockId());
        // This adapter is the listener, so the result comes back through onAdLoaded or onError.
        mNativeAd.loadAd(
                mNativeAd.buildLoadAdConfig()
                        .withAdListener(this)
                        .build());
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
        return mNativeAd;
    }

    /**
     * Returns the same ad object for every placement
     */
    @Override
    public Object getAd(String placementName) {
        // placementName is ignored; the result is null before the first loadAd and after destroy.
        return mNativeAd;
    }

    /**
     * Sends three click records in order: ADS/on_ad_click with mediation and type labels,
     * ADS_NEW/click_on_ad with placement, provider and block data, then the mediation click log.
     * Returns early once the unit is gone, so clicks after destroy record nothing.
     */
    private void onClickStat() {
        if (mProviderUnit == null) {
            return;
        }
        HashMap<String, Object> dataSdk = new HashMap<>();
        dataSdk.put("mediation", "facebook");
        dataSdk.put("type", "native");

        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ADS",
                "on_ad_click",
                dataSdk
        );

        HashMap<String, Object> dataOld = new HashMap<>();
        dataOld.put("placement_id", mProviderUnit.getPlacementId());
        // Place ids are added only while attached; an empty real place id leaves out
        // placement_string_real but still sends placement_string_requested.
        if (mMediationContext != null) {
            if (!mMediationContext.getRealPlaceId().isEmpty()) {
                dataOld.put("placement_string_real", mMediationContext.getRealPlaceId());
            }
            dataOld.put("placement_string_requested", mMediationContext.getPlaceId());
        }
        // The provider id is converted to a String before it is stored.
        dataOld.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
        dataOld.put("block_id", mProviderUnit.getBlockId());
        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ADS_NEW",
                "click_on_ad",
                dataOld
        );

        sendAdClickEvent();
    }

    private void sendAdClickEvent() {
        // Also requires a provider title; the event is keyed by the base's place id.
        if (mProviderUnit != null
                && mMediationContext != null
                && mProviderUnit.getProviderTitle() != null) {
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

    @Override
    public void onError(Ad ad, AdError adError) {
        if (mProviderUnit != null) {
            // Errors reach statistics even after detaching, with a null place id in that case.
            AdvertLogHelper.sendAdvertErrorsToStatistics(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, adError.getErrorMessage(), adError.getErrorCode());
        }

        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onErrorLoad();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Nothing is flagged here; getAd already returns the mNativeAd assigned in loadAd.
        if (mMediationContext == null) {
            return;
        }

        // The unit is read without a check; destroy nulls it together with the base, so the null
        // check above covers it.
        String providerTitle = mProviderUnit.getProviderTitle();
        mMediationContext.onSuccessLoad(providerTitle);
    }

    /**
     * Remove callback listeners on mediation network
     */
    @Override
    public void removeMediationCallback() {
        // SDK callbacks still run after this but skip every notification to the base.
        mMediationContext = null;
    }

    @Override
    public void onAdClicked(Ad ad) {
        // All click statistics come from this single callback.
        onClickStat();
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    /**
     * @return statistic data from admediator for the events logger
     */
    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        // Needs the unit to be set, that is, before destroy.
        HashMap<String, String> eventDetails = new HashMap<>();
        eventDetails.put("networkName", mProviderUnit.getProviderTitle());
        eventDetails.put("blockId", mProviderUnit.getBlockId());
        return eventDetails;
    }
}
