/*
 * Loads a Pangle native ad for one provider unit and reports the outcome to the mediation callback
 * supplied at init. The expected order is init, then loadAd, after which the SDK answers with
 * onAdLoaded or onError on this object. A loaded ad is kept both as the current ad and in a map
 * keyed by the callback's place id as text, so callers can fetch it either way. After
 * removeMediationCallback or destroy the fields may still be filled by a late result, but no
 * callback is told.
 */
package ru.dratatra.likerro.mediation.adapter.inline;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;

import java.util.HashMap;

import ru.dratatra.likerro.mediation.base.AdsMediationAdapter;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.utils.AdvertLogHelper;

public class PangleNativeInlineAdsMediationAdapter implements AdsMediationAdapter, PAGNativeAdLoadListener {

    private Context mContext;
    private Activity mActivity;
    private AdsMediationBase mMediationContext;
    /**
     * Ads keyed by place id text: filled by onAdLoaded and saveAd, emptied entry by entry by
     * remove and wholly by destroy.
     */
    protected HashMap<String, Object> ads = new HashMap<>();
    private PAGNativeAd mAd;
    private AdsProviderUnit mProviderUnit;

    @Override
    public void setShowState() {
        if (null != mMediationContext) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    public void saveAd(String placementId, Object ad) {
        ads.put(placementId, ad);
    }

    @Override
    public Object getAd(String placementId) {
        return ads.get(placementId);
    }

    @Override
    public PAGNativeAd getAd() {
        return mAd;
    }

    @Override
    public void loadAd() {
        if (null != mMediationContext) {
            mMediationContext.onStartLoad();
        }
        // Needs init first, since the block id comes from the provider unit and this object must
        // receive the SDK result.
        PAGNativeRequest request = new PAGNativeRequest();
        PAGNativeAd.loadAd(mProviderUnit.getBlockId(), request, this);
    }

    @Override
    public void init(Context context,
                     Activity activity,
                     AdsProviderUnit unit,
                     AdsMediationBase callback
    ) {
        this.mMediationContext = callback;
        this.mActivity = activity;
        this.mContext = context;
        this.mProviderUnit = unit;
    }

    /**
     * Passes the stored fields back to the four-argument init only when all four are set, so it
     * never overwrites them with null and leaves their values as they were.
     */
    @Override
    public void init() {
        if (null != mContext &&
                null != mActivity &&
                null != mProviderUnit &&
                null != mMediationContext) {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    @Override
    public void onAdLoaded(PAGNativeAd pagNativeAd) {
        mAd = pagNativeAd;

        // Stored under String.valueOf of the place id, so place id 7 becomes key "7", and
        // getAd(String) must be asked with that same text.
        if (null != mMediationContext) {
            ads.put(String.valueOf(mMediationContext.getPlaceId()), mAd);
        }
        if (null == mMediationContext) {
            return;
        }
        mMediationContext.onSuccessLoad(mProviderUnit.getProviderTitle());
    }

    @Override
    public void onError(int code, String message) {
        // The error is logged even after the callback is gone, with a null place id in that case,
        // but only while a unit is still set, which destroy clears.
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToStatistics(
                    mMediationContext == null ? null : mMediationContext.getPlaceId(),
                    mProviderUnit, message, code);
        }

        if (null == mMediationContext) {
            return;
        }
        mMediationContext.onErrorLoad();
    }

    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    @Override
    public void destroy() {
        if (mAd != null) {
            mAd = null;
        }
        ads.clear();
        mMediationContext = null;
        mProviderUnit = null;
        mActivity = null;
        mContext = null;
    }

    public void remove(String name) {
        if (null != ads) {
            ads.remove(name);
        }
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        // Reads the unit directly, so this is only usable between init and destroy.
        HashMap<String, String> map = new HashMap<>();
        map.put("networkName", mProviderUnit.getProviderTitle());
        map.put("blockId", mProviderUnit.getBlockId());
        return map;
    }

    @Override
    public void setHiddenAd(Object ad) {
    }

    @Override
    public Object getHiddenAd() {
        return null;
    }

}
