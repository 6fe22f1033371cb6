/*
 * Drives one Facebook native ad for the mediation layer. init stores the provider unit and
 * mediation context, and loadAd builds and requests the ad with this object as its listener. The
 * SDK callbacks then report load, error and click back to that context. There is no display or
 * dismissal reporting here, and the media download and impression callbacks do nothing.
 * removeMediationCallback detaches the context, and remove and destroy both release the ad.
 */
package ru.dratatra.likerro.mediation.adapter.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.HashMap;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.base.AdsMediationAdapter;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.utils.AdvertLogHelper;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

public class FacebookNativeMediationAdapter implements AdsMediationAdapter, NativeAdListener {

    /**
     * Replaced on every loadAd call, and released by remove or destroy.
     */
    private NativeAd mNativeAd;
    /**
     * Set by init and nulled by removeMediationCallback, so each use checks it for null first.
     */
    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;

    public FacebookNativeMediationAdapter() {
    }

    @Override
    public NativeAd getAd() {
        return mNativeAd;
    }

    @Override
    public Object getAd(String subNetId) {
        return mNativeAd;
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
            mMediationContext.onStartLoad();
        }

        // Needs init first, because the block id comes from the provider unit, which is read here
        // without a null check.
        mNativeAd = new NativeAd(Likerro.getAppContext(), mProviderUnit.getBlockId());

        // This adapter is the listener, so load, error and click callbacks come back here.
        mNativeAd.loadAd(
            mNativeAd.buildLoadAdConfig()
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
        // Always throws, since nothing works without the unit and context from the four-argument
        // init.
        throw new NullPointerException("Do not use init() with no args. Use init(Context, Activity, AdsProviderUnit, AdsMediationBase) instead");
    }

    /**
     * Sends the generic native click event unconditionally. The detailed placement event and the
     * click log follow only when a provider unit is present, and the placement strings are added
     * only while a context is attached.
     */
    private void onClickStat() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mediation", "facebook");
        map.put("type", "native");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS", "on_ad_click", map);
        if (mProviderUnit != null) {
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
    }

    private void sendAdClickEvent(){
        // Needs both fields and a provider title; otherwise no click log is sent.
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

    @Override
    public void onAdLoaded(Ad ad) {
        if(mMediationContext == null) {
            return;
        }

        // The provider title doubles as the sub-network id reported to the context.
        String subnetId = mProviderUnit.getProviderTitle();
        mMediationContext.onSuccessLoad(subnetId);
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Error statistics go out even with no context attached, using a null place id; only the
        // failure notice to the context is skipped.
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
    public void onMediaDownloaded(Ad ad) { }

    @Override
    public void onLoggingImpression(Ad ad) { }

    @Override
    public void removeMediationCallback() {
        // Stops load and error reports to the context, while the ad itself stays until remove or
        // destroy.
        mMediationContext = null;
    }

    /**
     * Releases the ad the same way destroy does. The field is nulled only when an ad existed, so
     * it ends up null either way.
     */
    public void remove() {
        if(mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }

    @Override
    public void destroy() {
        if(mNativeAd != null) {
            mNativeAd.destroy();
        }

        mNativeAd = null;
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        // Reads the provider unit directly, so call it only after init.
        HashMap<String, String> info = new HashMap<>();
        info.put("networkName", mProviderUnit.getProviderTitle());
        info.put("blockId", mProviderUnit.getBlockId());
        return info;
    }

    @Override
    public void setHiddenAd(Object ad) {}

    @Override
    public Object getHiddenAd() {
        return null;
    }
}
