/*
 * Loads a Yandex native ad for one provider unit and reports the result to the mediation callback
 * given at init. loadAd creates a fresh NativeAdLoader each time with this object as its load
 * listener. onAdLoaded hands the ad to onLoadAd, which counts it in the shared statistics and
 * stores it in the ads map and as the current ad before the callback is told. Failures are logged
 * with the SDK code and description, then forwarded.
 */
package ru.dratatra.likerro.mediation.adapter.inline;

import android.app.Activity;
import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdEventListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration;

import java.util.HashMap;

import ru.dratatra.likerro.mediation.base.AdsMediationAdapter;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.utils.AdvertLogHelper;
import ru.dratatra.likerro.utils.Statistic;

public class YandexNativeInlineAdAdapter implements AdsMediationAdapter, NativeAdLoadListener, NativeAdEventListener {
    private Context mContext;
    private Activity mActivity;
    private AdsMediationBase mMediationContext;
    protected HashMap<String, Object> ads = new HashMap<>();
    private NativeAd mNativeAd;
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

    /**
     * Runs on every successful load, even with no callback: the counter and mNativeAd are always
     * updated, and the map only when a callback supplies the place id.
     */
    private void onLoadAd(NativeAd ad) {
        Statistic.getInstance().increment(Statistic.FIELD_ADVERT_NEW_LOADED);

        if (null != mMediationContext) {
            // Keyed by String.valueOf of the place id, so place id 7 is stored under "7".
            ads.put(String.valueOf(mMediationContext.getPlaceId()), ad);
        }
        mNativeAd = ad;
    }

    @Override
    public void destroy() {
        // Drops every reference and empties the map, so both getAd forms return null afterwards.
        mActivity = null;
        mMediationContext = null;
        mProviderUnit = null;
        ads.clear();
        mContext = null;

        if (mNativeAd != null) {
            mNativeAd = null;
        }
    }

    @Override
    public void init() {
        // Passes the stored fields back to the four-argument init only when all four are set,
        // leaving their values unchanged.
        if (null != mContext && null != mActivity && null != mProviderUnit && null != mMediationContext) {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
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

    @Override
    public void loadAd() {
        // Here the callback and the unit are used without null checks, so init must have supplied
        // both before this is called.
        mMediationContext.onStartLoad();
        NativeAdLoader nativeAdLoader = new NativeAdLoader(mContext);
        nativeAdLoader.setNativeAdLoadListener(this);
        NativeAdRequestConfiguration.Builder adRequestConfiguration;
        // The request is configured with the unit's block id alone.
        adRequestConfiguration = new NativeAdRequestConfiguration.Builder(mProviderUnit.getBlockId());
        nativeAdLoader.loadAd(adRequestConfiguration.build());
    }

    @Override
    public NativeAd getAd() {
        // Returns the most recently loaded ad, which stays set while a newer load is in progress.
        return mNativeAd;
    }

    @Override
    public void onAdLoaded(NativeAd nativeAd) {
        onLoadAd(nativeAd);

        if (null == mMediationContext) {
            return;
        }
        mMediationContext.onSuccessLoad(mProviderUnit.getProviderTitle());
    }

    @Override
    public void onAdFailedToLoad(AdRequestError adRequestError) {
        // Logged only while a unit is set, with a null place id when the callback is gone.
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToStatistics(
                    mMediationContext == null ? null : mMediationContext.getPlaceId(),
                    mProviderUnit, adRequestError.getDescription(), adRequestError.getCode());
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
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> map = new HashMap<>();
        // Reads the unit directly, so this is only usable between init and destroy.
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

    /**
     * Click, leave, return and impression events are accepted and ignored.
     */
    @Override
    public void onAdClicked() {

    }

    @Override
    public void onLeftApplication() {

    }

    @Override
    public void onReturnedToApplication() {

    }

    @Override
    public void onImpression(ImpressionData impressionData) {

    }
}
