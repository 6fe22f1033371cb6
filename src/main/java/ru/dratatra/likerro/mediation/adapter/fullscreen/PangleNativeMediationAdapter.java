/*
 * Adapts the Pangle native ad SDK to the AdsMediationAdapter contract. init stores the provider
 * unit and mediation base, and loadAd requests a native ad for the unit's block id. The SDK
 * answers through onAdLoaded or onError on this same object. A loaded ad is kept as the current ad
 * and also in a map keyed by the base's place id, and success or failure reaches the base only
 * while it is still attached.
 */
package ru.dratatra.likerro.mediation.adapter.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;
import com.google.android.gms.ads.AdListener;

import java.util.HashMap;

import ru.dratatra.likerro.mediation.base.AdsMediationAdapter;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.utils.AdvertLogHelper;

public class PangleNativeMediationAdapter extends AdListener implements AdsMediationAdapter, PAGNativeAdLoadListener {
    /**
     * Loaded ads keyed by the string form of the mediation base's place id; filled in onAdLoaded
     * and emptied by destroy or remove.
     */
    protected HashMap<String, Object> ads = new HashMap<>();
    private AdsProviderUnit mProviderUnit;
    private AdsMediationBase mMediationContext;
    private Context mContext;
    private PAGNativeAd mAd;

    public void saveAd(String key, Object ad) {
        ads.put(key, ad);
    }

    @Override
    public Object getAd(String key) {
        return ads.get(key);
    }

    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    @Override
    public PAGNativeAd getAd() {
        return mAd;
    }

    /**
     * Fails at once so that callers must use the four-argument init, which supplies the provider
     * unit that loadAd reads.
     */
    @Override
    public void init() {
        throw new NullPointerException("Do not use init() with no args. Use init(Context, Activity, AdsProviderUnit, AdsMediationBase) instead");
    }

    @Override
    public void init(Context ctx, Activity act, AdsProviderUnit providerUnit, AdsMediationBase adsMediationBase) {
        this.mMediationContext = adsMediationBase;
        this.mContext = ctx;
        this.mProviderUnit = providerUnit;
    }

    /**
     * Reports the load start first, then passes this adapter as the load listener; mProviderUnit
     * must have been set by init, otherwise reading the block id throws.
     */
    @Override
    public void loadAd() {
        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }
        PAGNativeRequest request = new PAGNativeRequest();
        PAGNativeAd.loadAd(mProviderUnit.getBlockId(), request, this);
    }

    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    @Override
    public void destroy() {
        mAd = null;
        if (ads != null) {
            ads.clear();
        }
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

    /**
     * Keeps the latest ad even after removeMediationCallback has detached the base, but files it
     * in the map and reports success only while the base is attached.
     */
    @Override
    public void onAdLoaded(PAGNativeAd ad) {
        mAd = ad;
        if (mMediationContext != null) {
            ads.put(String.valueOf(mMediationContext.getPlaceId()), mAd);
        }
        if (mMediationContext == null) return;
        String placement = mProviderUnit.getProviderTitle();
        mMediationContext.onSuccessLoad(placement);
    }

    /**
     * The SDK code and message go to statistics even when detached, with a null place id in that
     * case; only an attached base hears onErrorLoad.
     */
    @Override
    public void onError(int code, String message) {
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToStatistics(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, message, code);
        }
        if (mMediationContext == null) return;
        mMediationContext.onErrorLoad();
    }

    public void remove(String key) {
        if (ads != null) {
            ads.remove(key);
        }
    }
}
