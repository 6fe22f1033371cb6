/*
 * Adapts a Google Mobile Ads native ad to the app's mediation adapter contract for card
 * placements. init stores the context, activity, provider unit and mediation callback, and loadAd
 * must come after it because it uses the unit and callback without null checks. loadAd builds an
 * AdLoader whose native-ad callback keeps the ad, files it in the ads map under the place id and
 * attaches a paid-event listener that reports revenue through AdmobPaidEventsProvider. This
 * object, as the AdListener, forwards load success, load failure and clicks to the mediation
 * callback until removeMediationCallback or destroy nulls it.
 */
package ru.dratatra.likerro.mediation.adapter.cards;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.admob.mobileads.YandexNative;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.HashMap;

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

public class AdmobNativeCardsAdAdapter extends AdListener implements AdsMediationAdapter {
    private Context mContext;
    private Activity mActivity;
    /**
     * Set by the native-ad callback in loadAd and read by getAd, onAdLoaded and
     * getEventsInfoDetail; the last two dereference it, so they expect a load to have delivered an
     * ad.
     */
    private NativeAd mNativeAd;

    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;
    /**
     * Loaded ads keyed by the string form of the mediation place id; a later load for the same
     * place replaces the earlier entry, and destroy clears the map.
     */
    protected HashMap<String, Object> ads = new HashMap<String, Object>();

    // View ids passed to the Yandex native adapter
    private Bundle createCustomEventExtras() {
        Bundle extras = new Bundle();
        extras.putInt("sponsored", R.id.game_admob_inline_warning);
        extras.putInt("age", R.id.game_admob_inline_age);
        extras.putInt("warning", R.id.game_admob_inline_adv);
        extras.putInt("favicon", R.id.game_admob_inline_image_container);
        return extras;
    }

    public void saveAd(String adsStaticKey, Object ad) {
        ads.put(adsStaticKey, ad);
    }

    @Override
    public Object getAd(String adsStaticKey) {
        return ads.get(adsStaticKey);
    }

    public AdsProviderUnit getUnit() {
        return mProviderUnit;
    }

    @Override
    public Object getHiddenAd() {
        // Always null, and setHiddenAd below ignores its argument, so this adapter keeps no hidden
        // ad.
        return null;
    }

    @Override
    public void setHiddenAd(Object nativeAd) {

    }

    @Override
    public void setShowState() {
        if (mMediationContext != null)
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
    }

    @Override
    public void destroy() {
        // mContext is not cleared, but after destroy the no-argument init() still does nothing
        // because activity, unit and callback are null.
        mActivity = null;
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
        mMediationContext = null;
        mProviderUnit = null;
        ads.clear();
    }

    @Override
    public void init() {
        // Re-applies the stored values only when all four are set.
        if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null)
            init(mContext, mActivity, mProviderUnit, mMediationContext);
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit unit, AdsMediationBase mediationBase) {
        mMediationContext = mediationBase;
        mActivity = activity;
        mContext = context;
        mProviderUnit = unit;
    }

    @Override
    public void loadAd() {
        // Throws if init has not set mMediationContext, because this call is not guarded.
        mMediationContext.onStartLoad();

        // Registers the block id with the paid-events provider before the request, ahead of any
        // registerPaidEvent for the same block id.
        AdmobPaidEventsProvider.getInstance().registerForEvent(mProviderUnit.getBlockId());

        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions).build();

        AdLoader adLoader = new AdLoader.Builder(mContext, mProviderUnit.getBlockId())
                .forNativeAd(nativeAd -> {
                    // Stored even when the callback has been removed, so getAd and destroy still
                    // see the delivered ad.
                    mNativeAd = nativeAd;

                    if (mMediationContext == null)
                        return;
                    saveAd(String.valueOf(mMediationContext.getPlaceId()), nativeAd);
                    // Captured so the paid-event listener keeps the place ids of this load even if
                    // the field is later nulled by removeMediationCallback.
                    final AdsMediationBase mediationContext = mMediationContext;
                    mNativeAd.setOnPaidEventListener(adValue -> {
                        // The unit's placement id must parse as an int; otherwise parseInt throws
                        // NumberFormatException inside the listener.
                        int placementId = Integer.parseInt(mProviderUnit.getPlacementId());
                        float revenue = AdmobPaidEventsHelper.convertRevenue(adValue.getValueMicros());
                        String precision = AdmobPaidEventsHelper.getPrecisionStringByType(adValue.getPrecisionType());
                        // The network name comes from the mediation adapter class in the response
                        // info; if the response info or the class name is null, the unit's
                        // provider title is used instead. onAdLoaded and getEventsInfoDetail apply
                        // the same rule.
                        String providerName = mNativeAd.getResponseInfo() != null && mNativeAd.getResponseInfo().getMediationAdapterClassName() != null ? AdmobPaidEventsHelper.getNetworkNameByAdapter(mNativeAd.getResponseInfo().getMediationAdapterClassName()) : mProviderUnit.getProviderTitle();
                        AdmobPaidEventData dataToSend = new AdmobPaidEventData(mediationContext.getPlaceId(), mediationContext.getRealPlaceId(), AdvertSettingsProvider.getInstance().getPlacementIdByName(mediationContext.getRealPlaceId()), placementId, mProviderUnit.getGroup(), providerName, mProviderUnit.getBlockId(), revenue, precision, "native", MediationPNDEvent.UnitType.interstitial);
                        AdmobPaidEventsProvider.getInstance().registerPaidEvent(mProviderUnit.getBlockId(), dataToSend);
                    });
                })
                .withAdListener(this)
                .withNativeAdOptions(adOptions)
                .build();

        Bundle extras = createCustomEventExtras();

        // The request carries the content-mapping list as neighboring content URLs and the view-id
        // extras for the YandexNative custom event.
        adLoader.loadAd(new AdRequest.Builder().setNeighboringContentUrls(mMediationContext.getContentMappingUUIDsList()).addCustomEventExtrasBundle(YandexNative.class, extras).build());
    }

    @Override
    public NativeAd getAd() {
        return mNativeAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // The error is logged even after the callback is gone, with a null place id in that case;
        // only the onErrorLoad notification needs the callback.
        if (mProviderUnit != null)
            AdvertLogHelper.sendAdvertErrorsToStatistics(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, adError.getMessage(), adError.getCode());
        if (mMediationContext == null)
            return;
        mMediationContext.onErrorLoad();
    }

    @Override
    public void onAdLoaded() {
        if (mMediationContext == null)
            return;
        String id = mNativeAd.getResponseInfo() != null && mNativeAd.getResponseInfo().getMediationAdapterClassName() != null ? AdmobPaidEventsHelper.getNetworkNameByAdapter(mNativeAd.getResponseInfo().getMediationAdapterClassName()) : mProviderUnit.getProviderTitle() ;
        mMediationContext.onSuccessLoad(id);
    }

    @Override
    public void onAdClicked() {
        if (mMediationContext == null)
            return;
        mMediationContext.onOpen();
        // A click first reports onOpen to the callback, then sends a click event keyed by the
        // unit's block id.
        AdmobPaidEventsProvider.getInstance().sendAdClickEvent(mProviderUnit.getBlockId());
    }

    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    @Override
    public void onAdImpression() {
        // Impressions go only to the base listener; the mediation callback is not told.
        super.onAdImpression();

    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> eventDetail = new HashMap<>();

        // Needs a delivered ad and a set unit, so it is meant to be called after a successful load
        // and before destroy.
        String networkName = mNativeAd.getResponseInfo() != null && mNativeAd.getResponseInfo().getMediationAdapterClassName() != null ? AdmobPaidEventsHelper.getNetworkNameByAdapter(mNativeAd.getResponseInfo().getMediationAdapterClassName()) : mProviderUnit.getProviderTitle() ;
        eventDetail.put("networkName", networkName);
        eventDetail.put("blockId", mProviderUnit.getBlockId());

        return eventDetail;
    }
}
