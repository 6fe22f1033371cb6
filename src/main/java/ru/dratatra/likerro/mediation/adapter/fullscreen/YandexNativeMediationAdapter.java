/*
 * Wraps the Yandex native ad loader in the mediation adapter contract. The four-argument init
 * stores the provider unit and mediation context. loadAd then requests an ad for the unit's block
 * id, with this object as load listener. The load callbacks store the ad and report success or
 * failure to the mediation context. A loaded ad is kept both as the current ad and in a tag-keyed
 * map under the context's place id. Once removeMediationCallback or destroy clears the context,
 * later callbacks still store or log, but report nothing back.
 */
package ru.dratatra.likerro.mediation.adapter.fullscreen;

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

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.mediation.base.AdsMediationAdapter;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.utils.AdvertLogHelper;
import ru.dratatra.likerro.utils.Statistic;

public class YandexNativeMediationAdapter implements AdsMediationAdapter, NativeAdLoadListener, NativeAdEventListener {
    private NativeAd mNativeAd;
    /**
     * Tag-keyed ad store; onLoadAd writes under String.valueOf of the place id, so place id 7 is
     * stored under "7". remove and destroy take entries out again.
     */
    protected HashMap<String, Object> ads = new HashMap<>();

    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;

    public void saveAd(String tag, Object obj) {
        ads.put(tag, obj);
    }

    @Override
    public Object getAd(String tag) {
        return ads.get(tag);
    }

    //Методы, отвечающие за показ и сообщения об изменении прогресса показа
    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    //Сохраняем рекламу по тэгу
    public void setAd(NativeAd ad, String tag) {
        ads.put(tag, ad);
    }

    /**
     * The statistic is counted and mNativeAd replaced on every load. The map entry is only written
     * while a mediation context exists.
     */
    private void onLoadAd(NativeAd nativeAd) {
        Statistic.getInstance().increment(Statistic.FIELD_ADVERT_NEW_LOADED);
        if (mMediationContext != null) {
            ads.put(String.valueOf(mMediationContext.getPlaceId()), nativeAd);
        }
        mNativeAd = nativeAd;
    }

    @Override
    public void destroy() {
        if (ads != null) {
            ads.clear();
        }
        mMediationContext = null;
        mProviderUnit = null;
        mNativeAd = null;
    }

    @Override
    public void init() {
        // Always throws. The adapter has no saved arguments to fall back on, so only the
        // four-argument init makes it usable.
        throw new NullPointerException("Do not use init() with no args. "
                + "Use init(Context, Activity, AdsProviderUnit, AdsMediationBase) instead");
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit,
                     AdsMediationBase mediationContext) {
        // The context and activity arguments are not kept; loadAd uses the application context
        // from Likerro instead.
        mMediationContext = mediationContext;
        mProviderUnit = providerUnit;
    }

    public void remove(String tag) {
        if (ads != null) {
            ads.remove(tag);
        }
    }

    @Override
    public void loadAd() {
        // Requires the four-argument init first, because mMediationContext and mProviderUnit are
        // dereferenced here without null checks.
        mMediationContext.onStartLoad();
        // A fresh loader is made per call; its result comes back through onAdLoaded or
        // onAdFailedToLoad on this object.
        NativeAdLoader nativeAdLoader = new NativeAdLoader(Likerro.getAppContext());
        nativeAdLoader.setNativeAdLoadListener(this);
        NativeAdRequestConfiguration adRequestConfiguration = new NativeAdRequestConfiguration
                .Builder(mProviderUnit.getBlockId())
                .build();
        nativeAdLoader.loadAd(adRequestConfiguration);
    }

    @Override
    public NativeAd getAd() {
        return mNativeAd;
    }

    //Вызываем логику, которая вызывается при полной загрузке рекламы
    @Override
    public void onAdLoaded(NativeAd nativeAd) {
        // The ad is stored before the context check, so getAd() returns it even after the
        // mediation callback was removed.
        onLoadAd(nativeAd);
        if (mMediationContext == null) {
            return;
        }
        String providerName = mProviderUnit.getProviderTitle();
        mMediationContext.onSuccessLoad(providerName);
    }

    //Обработка ошибки загрузки рекламы
    @Override
    public void onAdFailedToLoad(AdRequestError adRequestError) {
        // Logging only needs the unit. The place id becomes null when the context is gone, so
        // failures are still recorded after removeMediationCallback.
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToStatistics(
                    mMediationContext == null ? null : mMediationContext.getPlaceId(),
                    mProviderUnit,
                    adRequestError.getDescription(), adRequestError.getCode());
        }
        if (mMediationContext == null) {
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
        HashMap<String, String> details = new HashMap<>();
        // Needs a unit from init; destroy sets it to null.
        details.put("networkName", mProviderUnit.getProviderTitle());
        details.put("blockId", mProviderUnit.getBlockId());
        return details;
    }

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

    @Override
    public Object getHiddenAd() {
        // No hidden ad is kept, and setHiddenAd ignores its argument.
        return null;
    }

    @Override
    public void setHiddenAd(Object ad) {

    }
}
