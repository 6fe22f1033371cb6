/*
 * Loads a Google Mobile Ads native ad for an inline slot and relays load, failure and click
 * results to the mediation context. The request carries a bundle of layout view ids as
 * custom-event extras for the YandexNative custom event. This class is the AdListener given to the
 * AdLoader. A separate native-ad callback stores the ad and attaches a paid-event listener that
 * builds revenue records for AdmobPaidEventsProvider. Network names come from the response's
 * mediation adapter class name when present, otherwise from the provider unit title. init must run
 * before loadAd; after removeMediationCallback or destroy, callbacks return early.
 */
package ru.dratatra.likerro.mediation.adapter.inline;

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
import com.google.android.gms.ads.nativead.NativeAd;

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

public class AdmobNativeInlineAdAdapter extends AdListener implements AdsMediationAdapter {
    private AdsMediationBase mMediationContext;
    /**
     * Tag-keyed ad store; the native-ad callback saves each loaded ad under the string form of the
     * context's place id.
     */
    protected HashMap<String, Object> ads = new HashMap<>();

    private Activity mActivity;
    private Context mContext;
    private NativeAd mNativeAd;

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

    @Override
    public void destroy() {
        // The native ad is released through its own destroy before its reference is dropped.
        // mContext is kept, but the other three fields become null, so a later no-arg init does
        // nothing.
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
        // Re-applies the values saved by an earlier four-argument init. It has no effect unless
        // all four are set, so it does nothing before that init or after destroy.
        if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null) {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    @Override
    public void init(Context context,
                     Activity activity,
                     AdsProviderUnit providerUnit,
                     AdsMediationBase mediationContext) {
        mMediationContext = mediationContext;
        mActivity = activity;
        mContext = context;
        mProviderUnit = providerUnit;
    }

    @Override
    public void loadAd() {
        // Requires init first, because mMediationContext, mProviderUnit and mContext are used
        // without null checks.
        mMediationContext.onStartLoad();

        // The block id is registered with the paid-events provider before the request is built,
        // ahead of any paid or click event this load can produce.
        AdmobPaidEventsProvider.getInstance().registerForEvent(mProviderUnit.getBlockId());

        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(mContext, mProviderUnit.getBlockId());

        adLoaderBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // mNativeAd is set before the context check, so getAd() returns it even without a
                // context. The map entry and the paid-event listener are only added while the
                // context exists.
                mNativeAd = nativeAd;
                if (mMediationContext == null) return;
                saveAd(String.valueOf(mMediationContext.getPlaceId()), nativeAd);
                mNativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(AdValue adValue) {
                        // Paid events that arrive after destroy or removeMediationCallback are
                        // dropped.
                        if (mMediationContext == null || mProviderUnit == null || mNativeAd == null) return;
                        // The unit's placement id string must be a decimal integer; otherwise
                        // parseInt throws inside this callback.
                        int placementId = Integer.parseInt(mProviderUnit.getPlacementId());
                        float revenue = AdmobPaidEventsHelper.convertRevenue(adValue.getValueMicros());
                        String precision = AdmobPaidEventsHelper.getPrecisionStringByType(adValue.getPrecisionType());
                        String networkName;

                        // The mediation adapter class name reported by the response is preferred;
                        // the unit's title is the fallback when there is no response info or no
                        // class name.
                        if (mNativeAd.getResponseInfo() != null && mNativeAd.getResponseInfo().getMediationAdapterClassName() != null) {
                            networkName = AdmobPaidEventsHelper.getNetworkNameByAdapter(
                                    mNativeAd.getResponseInfo().getMediationAdapterClassName());
                        } else {
                            networkName = mProviderUnit.getProviderTitle();
                        }

                        // The record combines the context's place ids and the placement id looked
                        // up by the real place id. It adds the unit's numeric placement id, group
                        // and block id, then the network name, revenue and precision. The format
                        // string passed is "banner" and the unit type is inline.
                        AdmobPaidEventData eventData = new AdmobPaidEventData(
                                mMediationContext.getPlaceId(),
                                mMediationContext.getRealPlaceId(),
                                AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()),
                                placementId,
                                mProviderUnit.getGroup(),
                                networkName,
                                mProviderUnit.getBlockId(),
                                revenue,
                                precision,
                                "banner",
                                MediationPNDEvent.UnitType.inline);

                        // The record is filed under the same block id that registerForEvent used
                        // at the start of loadAd.
                        AdmobPaidEventsProvider.getInstance().registerPaidEvent(mProviderUnit.getBlockId(), eventData);
                    }
                });
            }
        }).withAdListener(this);

        // Through withAdListener this adapter receives onAdLoaded, onAdFailedToLoad and
        // onAdClicked for the request.
        AdLoader adLoader = adLoaderBuilder.build();

        //Передаем информацию в запросе на загрузку кастомному обработчику загрузки медиации в качестве нейтива , + доп инфо о рекламе
        Bundle extras = createCustomEventExtras();

        // Neighboring content URLs come from the mediation context. The extras are attached for
        // the YandexNative custom event class only.
        AdRequest.Builder adRequestBuilder =  new AdRequest.Builder()
                .setNeighboringContentUrls(mMediationContext.getContentMappingUUIDsList())
        .addCustomEventExtrasBundle(YandexNative.class, extras);

        AdRequest adRequest = adRequestBuilder.build();
        adLoader.loadAd(adRequest);
    }

    /**
     * Builds the custom-event extras: four fixed string keys, each mapped to a view id from the
     * inline ad layout resources.
     */
    private Bundle createCustomEventExtras() {
        Bundle extras = new Bundle();
        extras.putInt("sponsored", R.id.game_admob_inline_warning);
        extras.putInt("age", R.id.game_admob_inline_age);
        extras.putInt("warning", R.id.game_admob_inline_adv);
        extras.putInt("favicon", R.id.game_admob_inline_image_container);
        return extras;
    }

    @Override
    public NativeAd getAd() {
        return mNativeAd;
    }

    //Обработка ошибки загрузки рекламы
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Failures are logged whenever a unit exists, even after the context was removed; the
        // place id is then null.
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToStatistics(
                    mMediationContext == null ? null : mMediationContext.getPlaceId(),
                    mProviderUnit,
                    adError.getMessage(), adError.getCode());
        }

        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onErrorLoad();
    }

    //Вызываем логику, которая вызывается при полной загрузке рекламы
    @Override
    public void onAdLoaded() {
        // A removed context makes the load a no-op here, though the ad itself was already stored
        // by the native-ad callback.
        if (mMediationContext == null) {
            return;
        }

        String providerName;

        // Dereferences mNativeAd without a null check, using the same network-name rule as the
        // paid-event listener.
        if (mNativeAd.getResponseInfo() != null && mNativeAd.getResponseInfo().getMediationAdapterClassName() != null) {
            providerName = AdmobPaidEventsHelper.getNetworkNameByAdapter(
                    mNativeAd.getResponseInfo().getMediationAdapterClassName());
        } else {
            providerName = mProviderUnit.getProviderTitle();
        }

        mMediationContext.onSuccessLoad(providerName);
    }

    //Обработка клика по рекламе
    @Override
    public void onAdClicked() {
        // A click is ignored without a context. Otherwise the context gets onOpen, and then a
        // click event is sent for the block id.
        if (mMediationContext == null) return;
        mMediationContext.onOpen();

        AdmobPaidEventsProvider.getInstance().sendAdClickEvent(mProviderUnit.getBlockId());
    }

    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    @Override
    public void onAdImpression() {
        // Only defers to the superclass; no impression is reported to the mediation context.
        super.onAdImpression();
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> details = new HashMap<>();

        String providerName;

        // Needs a loaded ad in mNativeAd and a unit from init.
        if (mNativeAd.getResponseInfo() != null && mNativeAd.getResponseInfo().getMediationAdapterClassName() != null) {
            providerName = AdmobPaidEventsHelper.getNetworkNameByAdapter(
                    mNativeAd.getResponseInfo().getMediationAdapterClassName());
        } else {
            providerName = mProviderUnit.getProviderTitle();
        }

        details.put("networkName", providerName);
        details.put("blockId", mProviderUnit.getBlockId());
        return details;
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
