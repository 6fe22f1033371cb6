/*
 * Loads a single native ad through the Google Mobile Ads AdLoader for one provider unit and
 * reports its lifecycle back to the mediation base. The four-argument init must run before loadAd.
 * loadAd announces the start, registers the block id for paid events, and builds a request
 * carrying the base's content mapping list as neighboring URLs plus an extras bundle for the
 * Yandex native custom event. The loaded ad is kept in mNativeAd and in the ads map under the
 * place id. The class is itself the AdListener, so load, open, close and failure callbacks become
 * calls on the base.
 */
package ru.dratatra.likerro.mediation.adapter.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.admob.mobileads.YandexNative;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.HashMap;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.mediation.AdmobPaidEventData;
import ru.dratatra.likerro.mediation.AdmobPaidEventsProvider;
import ru.dratatra.likerro.mediation.MediationPNDEvent;
import ru.dratatra.likerro.mediation.base.AdsMediationAdapter;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.utils.AdmobPaidEventsHelper;
import ru.dratatra.likerro.utils.AdvertLogHelper;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

public class AdMobNativeMediationAdapter extends AdListener implements AdsMediationAdapter {
    /**
     * Loaded ads keyed by the mediation base's place id as a string; getAd(key) and remove read
     * from it, and destroy empties it.
     */
    protected HashMap<String, Object> ads = new HashMap<>();
    private AdsMediationBase mMediationContext;
    /**
     * Holds the same base as mMediationContext, but removeMediationCallback does not clear it, so
     * paid events that arrive after detachment can still read place ids.
     */
    private AdsMediationBase mPaidEventContext;

    private AdsProviderUnit mProviderUnit;
    private NativeAd mNativeAd;

    public void saveAd(String key, Object value){
        ads.put(key, value);
    }

    @Override
    public Object getAd(String key) {
        return ads.get(key);
    }

    @Override
    public NativeAd getAd() {
        return mNativeAd;
    }

    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    @Override
    public void init() {
        // Always throws: this adapter stores nothing to initialise from, so the four-argument
        // overload is the only entry point.
        throw new NullPointerException("Do not use init() with no args. Use init(Context, Activity, AdsProviderUnit, AdsMediationBase) instead");
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase adsMediationContext) {
        mMediationContext = adsMediationContext;
        mPaidEventContext = adsMediationContext;
        mProviderUnit = providerUnit;
    }

    @Override
    public void loadAd() {
        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }

        // The block id is registered with the paid events provider before the request goes out;
        // paidEventHandler and onClickStat later report under the same id.
        AdmobPaidEventsProvider.getInstance().registerForEvent(
                mProviderUnit.getBlockId());

        AdLoader adLoader = new AdLoader.Builder(Likerro.getAppContext(), mProviderUnit.getBlockId())
                .forNativeAd(this::onNativeAdLoadedHandler)
                .withAdListener(this)
                .build();
        Bundle customExtras = createCustomEventExtras();

        AdRequest request = new AdRequest.Builder()
                .setNeighboringContentUrls(mMediationContext.getContentMappingUUIDsList())
                .addCustomEventExtrasBundle(YandexNative.class, customExtras)
                .build();

        adLoader.loadAd(request);
    }

    /**
     * Maps four extra keys to view resource ids and passes them to the YandexNative custom event
     * through the request.
     */
    private Bundle createCustomEventExtras() {
        Bundle customExtras = new Bundle();
        customExtras.putInt("sponsored", R.id.content_domain);
        customExtras.putInt("age", R.id.content_ad_sponsor);
        customExtras.putInt("warning", R.id.content_warning);
        customExtras.putInt("favicon", R.id.content_favicon);
        return customExtras;
    }

    /**
     * Stores the ad under the place id only when a base is attached, but always records it as
     * mNativeAd. It then attaches paidEventHandler so revenue callbacks on this ad get reported.
     */
    private void onNativeAdLoadedHandler(NativeAd nativeAd) {
        if (mMediationContext != null) {
            ads.put(String.valueOf(mMediationContext.getPlaceId()), nativeAd);
        }
        mNativeAd = nativeAd;
        mNativeAd.setOnPaidEventListener(this::paidEventHandler);
    }

    /**
     * The placement id is parsed as an int, so a non-numeric value throws NumberFormatException.
     * Revenue is converted from micros by the helper, and the record is labelled native with unit
     * type interstitial, filed under the block id.
     */
    private void paidEventHandler(AdValue adValue) {
        int placement = Integer.parseInt(mProviderUnit.getPlacementId());
        float revenue = AdmobPaidEventsHelper.convertRevenue(adValue.getValueMicros());
        String precision = AdmobPaidEventsHelper.getPrecisionStringByType(adValue.getPrecisionType());

        String admobNetwork;
        // With no mediation adapter class name in the response, the unit's provider title serves
        // as network name; otherwise the helper maps the class name. onAdOpened, onAdLoaded and
        // getEventsInfoDetail repeat this choice.
        if (mNativeAd.getResponseInfo() == null
                || mNativeAd.getResponseInfo().getMediationAdapterClassName() == null) {
            admobNetwork = mProviderUnit.getProviderTitle();
        } else {
            admobNetwork = AdmobPaidEventsHelper.getNetworkNameByAdapter(
                    mNativeAd.getResponseInfo().getMediationAdapterClassName());
        }

        AdmobPaidEventData data = new AdmobPaidEventData(
                mPaidEventContext.getPlaceId(),
                mPaidEventContext.getRealPlaceId(),
                AdvertSettingsProvider.getInstance().getPlacementIdByName(mPaidEventContext.getRealPlaceId()),
                placement,
                mProviderUnit.getGroup(),
                admobNetwork,
                mProviderUnit.getBlockId(),
                revenue,
                precision,
                "native",
                MediationPNDEvent.UnitType.interstitial);
        AdmobPaidEventsProvider.getInstance().registerPaidEvent(
                mProviderUnit.getBlockId(), data);
    }

    /**
     * Sends a SNOW_PLOW click event tagged admob and native, then a click event for this block id
     * through the paid events provider.
     */
    private void onClickStat(){
        HashMap<String, Object> dataForSend = new HashMap<>();
        dataForSend.put("mediation", "admob");
        dataForSend.put("type", "native");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS", "on_ad_click", dataForSend);

        AdmobPaidEventsProvider.getInstance().sendAdClickEvent(mProviderUnit.getBlockId());
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdClosed() {
        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onClose();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // The error is logged whenever a provider unit exists, even after detachment, in which
        // case the place id is null.
        if (mProviderUnit != null) {
            String placeId;
            if (mMediationContext == null) {
                placeId = null;
            } else {
                placeId = mMediationContext.getPlaceId();
            }

            AdvertLogHelper.sendAdvertErrorsToStatistics(placeId, mProviderUnit, loadAdError.getMessage(), loadAdError.getCode());
        }
        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onErrorLoad();
    }

    @Override
    public void onAdOpened() {
        if (mMediationContext == null) {
            return;
        }

        String actualNetwork;
        if (mNativeAd.getResponseInfo() == null
                || mNativeAd.getResponseInfo().getMediationAdapterClassName() == null) {
            actualNetwork = mProviderUnit.getProviderTitle();
        } else {
            actualNetwork = AdmobPaidEventsHelper.getNetworkNameByAdapter(
                    mNativeAd.getResponseInfo().getMediationAdapterClassName());
        }
        // Opening reports onShown with the resolved network and then runs onClickStat.
        mMediationContext.onShown(actualNetwork, mProviderUnit.getBlockId());
        onClickStat();
    }

    @Override
    public void onAdLoaded() {
        if (mMediationContext == null) {
            return;
        }

        String actualNetwork;
        if (mNativeAd.getResponseInfo() == null
                || mNativeAd.getResponseInfo().getMediationAdapterClassName() == null) {
            actualNetwork = mProviderUnit.getProviderTitle();
        } else {
            actualNetwork = AdmobPaidEventsHelper.getNetworkNameByAdapter(
                    mNativeAd.getResponseInfo().getMediationAdapterClassName());
        }
        // Reads mNativeAd, which onNativeAdLoadedHandler sets.
        mMediationContext.onSuccessLoad(actualNetwork);
    }

    @Override
    public void onAdClicked() {
        // While a context is attached, onAdOpened already sends the click event.
        if (mMediationContext == null) {
            AdmobPaidEventsProvider.getInstance().sendAdClickEvent(mProviderUnit.getBlockId());
        }
    }

    @Override
    public void removeMediationCallback() {
        // Only the callback base is dropped; mPaidEventContext and the loaded ad remain.
        mMediationContext = null;
    }

    @Override
    public void destroy() {
        // Destroys the SDK ad and empties the map, but keeps the mediation base and provider unit.
        if (mNativeAd != null)
            mNativeAd.destroy();
        if (ads != null)
            ads.clear();

        mNativeAd = null;
    }

    public void remove(String adId) {
        if (ads != null)
            ads.remove(adId);
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> detail = new HashMap<>();
        // Before any ad loads, the provider title and block id are returned directly.
        if (mNativeAd == null) {
            detail.put("networkName", mProviderUnit.getProviderTitle());
            detail.put("blockId", mProviderUnit.getBlockId());
            return detail;
        }

        String actualNetwork;
        if (mNativeAd.getResponseInfo() == null
                || mNativeAd.getResponseInfo().getMediationAdapterClassName() == null) {
            actualNetwork = mProviderUnit.getProviderTitle();
        } else {
            actualNetwork = AdmobPaidEventsHelper.getNetworkNameByAdapter(
                    mNativeAd.getResponseInfo().getMediationAdapterClassName());
        }

        detail.put("networkName", actualNetwork);
        detail.put("blockId", mProviderUnit.getBlockId());
        return detail;
    }

    /**
     * Hidden ads are not kept here: the setter ignores its argument and getHiddenAd returns null.
     */
    @Override
    public void setHiddenAd(Object hiddenAd) {

    }

    @Override
    public Object getHiddenAd() {
        return null;
    }
}
