/*
 * Loads a Google Mobile Ads inline adaptive banner and reports load, failure, open and click
 * results to the mediation context. The banner is sized to the activity's display width with a
 * fixed height cap. Each loadAd destroys the previous AdView and creates a new one, with this
 * class as its AdListener. It also attaches a paid-event listener that forwards revenue records to
 * AdmobPaidEventsProvider. The tag map is never written; the current AdView is the only ad held.
 * init must run before loadAd; after removeMediationCallback or destroy, callbacks return early.
 */
package ru.dratatra.likerro.mediation.adapter.inline;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.HashMap;

import ru.dratatra.likerro.mediation.AdmobPaidEventData;
import ru.dratatra.likerro.mediation.AdmobPaidEventsProvider;
import ru.dratatra.likerro.mediation.MediationPNDEvent;
import ru.dratatra.likerro.mediation.base.AdsMediationAdapter;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.utils.AdmobPaidEventsHelper;
import ru.dratatra.likerro.utils.AdvertLogHelper;

public class AdmobNativeInlineBannerAdAdapter extends AdListener implements AdsMediationAdapter {
    private AdsMediationBase mMediationContext;
    protected HashMap<String, Object> ads = new HashMap<>();

    private Activity mActivity;
    private Context mContext;

    private AdView mNativeAd;
    private AdsProviderUnit mProviderUnit;


    @Override
    public Object getAd(String tag) {
        // Ignores the tag and returns the current AdView, or null before a load or after destroy.
        return mNativeAd;
    }

    //Методы, отвечающие за показ и сообщения об изменении прогресса показа
    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    @Override
    public void init() {
        // Re-applies the saved init values only when all four are set. destroy clears them, so
        // calling this after destroy does nothing.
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
        // Requires init first, because mMediationContext, mProviderUnit and mActivity are used
        // without null checks.
        mMediationContext.onStartLoad();
        // The previous AdView is destroyed before the new view replaces it in mNativeAd further
        // down.
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }

        AdmobPaidEventsProvider.getInstance().registerForEvent(mProviderUnit.getBlockId());

        // The width comes from the activity window's default display, not from mContext.
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = mActivity.getResources().getDisplayMetrics().density;
        float adWidthPixels = outMetrics.widthPixels;
        // Converts pixels to dp with truncation: 1080 px at density 2.75 gives 392.7, stored as
        // 392.
        int adWidth = (int) (adWidthPixels / density);
        // Maximum height in dp for the inline adaptive size; the width is the full display width
        // in dp.
        int maxHeight = 70;

        AdView adView = new AdView(mActivity);
        adView.setAdSize(AdSize.getInlineAdaptiveBannerAdSize(adWidth, maxHeight));
        adView.setAdUnitId(mProviderUnit.getBlockId());
        adView.setAdListener(this);
        // The request starts before mNativeAd points at this view and before the paid-event
        // listener is attached.
        adView.loadAd(new AdRequest.Builder().build());

        mNativeAd = adView;

        adView.setOnPaidEventListener(value -> {
            // The unit's placement id string must be a decimal integer, or parseInt throws inside
            // this callback.
            int placementId = Integer.parseInt(mProviderUnit.getPlacementId());
            float revenue = AdmobPaidEventsHelper.convertRevenue(value.getValueMicros());
            String precision = AdmobPaidEventsHelper.getPrecisionStringByType(value.getPrecisionType());
            String networkName;

            // The adapter class name from the response is preferred over the unit's title.
            if (mNativeAd.getResponseInfo() != null && mNativeAd.getResponseInfo().getMediationAdapterClassName() != null) {
                networkName = AdmobPaidEventsHelper.getNetworkNameByAdapter(
                        mNativeAd.getResponseInfo().getMediationAdapterClassName());
            } else {
                networkName = mProviderUnit.getProviderTitle();
            }

            // The context is checked only after the network name is resolved; events arriving
            // without a context are dropped.
            if (mMediationContext == null) {
                return;
            }

            // The record holds the same fields as in the native inline adapter, but passes the
            // format string "native" with unit type inline.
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
                    "native",
                    MediationPNDEvent.UnitType.inline);

            AdmobPaidEventsProvider.getInstance().registerPaidEvent(mProviderUnit.getBlockId(), eventData);
        });

    }

    @Override
    public AdView getAd() {
        return mNativeAd;
    }

    //Обработка ошибки загрузки рекламы
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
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
        if (mMediationContext == null) {
            return;
        }

        String providerName;

        // Dereferences mNativeAd, which loadAd assigned right after starting the request.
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
        if (mMediationContext == null) {
            return;
        }
        // onOpen is reported here and also from onAdOpened.
        mMediationContext.onOpen();

        // Unlike the context, the unit is checked before the click event is sent for its block id.
        if (mProviderUnit != null) {
            AdmobPaidEventsProvider.getInstance().sendAdClickEvent(mProviderUnit.getBlockId());
        }
    }

    @Override
    public void onAdOpened() {
        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onOpen();
    }

    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void destroy() {
        // mContext is cleared as well, so a later no-arg init cannot restore anything.
        mMediationContext = null;
        mProviderUnit = null;
        mActivity = null;
        mContext = null;

        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> details = new HashMap<>();

        String providerName;

        // Needs a view in mNativeAd and a unit from init; both are null after destroy.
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
        return null;
    }

    @Override
    public void setHiddenAd(Object ad) {

    }
}
