/*
 * Serves a Yandex native ad to AppLovin MAX as an interstitial. loadInterstitialAd reads the
 * third-party unit id and the "place_id" local extra, starts a Yandex native load with this object
 * as its listener, and keeps the MAX listener. onAdLoaded hands the native ad to the current
 * adapter of the fullscreen loader found by that place id, then tells MAX the ad has loaded.
 * showInterstitialAd does not draw the ad itself: it starts YandexNativeAdActivity with the place
 * and provider ids and reports displayed and hidden at once. Every load overwrites the fields, so
 * a second load before a show replaces the first load's state.
 */
package ru.dratatra.likerro.mediation.adapter.custom;

import android.app.Activity;
import android.content.Intent;

import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.MaxInterstitialAdapter;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapters.MediationAdapterBase;
import com.applovin.sdk.AppLovinSdk;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdEventListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration;

import ru.dratatra.likerro.activity.YandexNativeAdActivity;
import ru.dratatra.likerro.mediation.base.FullscreenAdvertsLoaderProvider;
import ru.dratatra.likerro.utils.referrer.ReferrerActivity;

public class MaxYandexMediationAdapter extends MediationAdapterBase implements MaxInterstitialAdapter, NativeAdLoadListener {

    private NativeAdLoader yandexAds = null;
    private NativeAd nativead = null;
    private NativeAdRequestConfiguration adLoaderConfiguration = null;
    private MaxInterstitialAdapterListener maxListener = null;
    private String unitId = null;
    /**
     * Never assigned after declaration, so the activity always receives template 0.
     */
    private int templateId = 0;
    private String placeId = "";
    private String providerId = "";

    public MaxYandexMediationAdapter(AppLovinSdk appLovinSdk) {
        super(appLovinSdk);
    }

    @Override
    public void initialize(MaxAdapterInitializationParameters maxAdapterInitializationParameters, Activity activity, OnCompletionListener onCompletionListener) {
        // No SDK setup is done here; MAX is told that initialisation does not apply.
        onCompletionListener.onCompletion(MaxAdapter.InitializationStatus.DOES_NOT_APPLY, "");
    }

    @Override
    public String getSdkVersion() {
        return MobileAds.getLibraryVersion();
    }

    @Override
    public String getAdapterVersion() {
        return "0.0.0.0.1";
    }

    @Override
    public void loadInterstitialAd(MaxAdapterResponseParameters maxAdapterResponseParameters, Activity activity, MaxInterstitialAdapterListener maxInterstitialAdapterListener) {
        unitId = maxAdapterResponseParameters.getThirdPartyAdPlacementId();
        // This place id later serves as the key for the loader lookup in onAdLoaded and fills two
        // of the activity extras.
        placeId = (String) maxAdapterResponseParameters.getLocalExtraParameters().get("place_id");
        adLoaderConfiguration = new NativeAdRequestConfiguration.Builder(unitId).build();

        yandexAds = new NativeAdLoader(activity);
        yandexAds.setNativeAdLoadListener(this);
        // The MAX listener is stored before loadAd, so onAdLoaded and onAdFailedToLoad can reach
        // it.
        maxListener = maxInterstitialAdapterListener;
        yandexAds.loadAd(adLoaderConfiguration);
    }

    @Override
    public void showInterstitialAd(MaxAdapterResponseParameters maxAdapterResponseParameters, Activity activity, MaxInterstitialAdapterListener maxInterstitialAdapterListener) {
        // The provider id is read at show time from the show call's own parameters, not from the
        // load.
        providerId = (String) maxAdapterResponseParameters.getLocalExtraParameters().get("provider_id");

        Intent intent = new Intent(activity, YandexNativeAdActivity.class);
        intent.putExtra("template_id", templateId);
        // The same place id fills both the keyAdInStore and placement_id extras.
        intent.putExtra("keyAdInStore", placeId);
        intent.putExtra("providerId", providerId);
        intent.putExtra("placement_id", placeId);
        intent.putExtra("source", "max_custom_yandex_mediation");
        ((ReferrerActivity) activity).startActivityWithReferrer(intent);

        // Displayed and hidden are sent one after the other right after the activity starts, so
        // MAX sees the interstitial as shown and dismissed at that moment, not when the user
        // leaves the activity.
        maxListener.onInterstitialAdDisplayed();
        maxListener.onInterstitialAdHidden();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onAdLoaded(NativeAd nativeAd) {
        nativead = nativeAd;
        // The native ad is stored as the hidden ad of the current adapter of the loader that is
        // registered under this place id.
        FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placeId).getCurrentAdapter().setHiddenAd(nativeAd);

        nativead.setNativeAdEventListener(new NativeAdEventListener() {
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onLeftApplication() {
                // Of the native ad events, only leaving the application is forwarded, and MAX
                // counts it as a click.
                maxListener.onInterstitialAdClicked();
            }

            @Override
            public void onReturnedToApplication() {

            }

            @Override
            public void onImpression(ImpressionData impressionData) {

            }
        });

        // Loaded is reported only after the event listener is attached.
        maxListener.onInterstitialAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(AdRequestError adRequestError) {
        // Every Yandex load error becomes MAX INTERNAL_ERROR, and the Yandex error details are
        // dropped.
        maxListener.onInterstitialAdLoadFailed(MaxAdapterError.INTERNAL_ERROR);
    }
}
