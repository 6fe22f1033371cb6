/*
 * Loads and shows a full-screen interstitial through the third-party ad SDK for the mediation
 * layer, and can fetch a bidder token for bidding requests. A load needs only a non-empty
 * placement id from the merged parameters; after the shared SDK initializer succeeds it creates
 * the ad, attaches FacebookInterstitialAdListener and an optional bid, and starts loading. The
 * created ad is kept in a field that isLoaded, showInterstitial and onInvalidate read, so isLoaded
 * stays false and showInterstitial does nothing until a load has created and loaded the ad.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.ads.InterstitialAd;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.mediation.base.AdRequestErrorFactory;
import com.yandex.mobile.ads.mediation.base.AdRequestParameters;
import com.yandex.mobile.ads.mediation.base.AdapterInfoProvider;
import com.yandex.mobile.ads.mediation.base.FacebookBidderTokenLoader;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoadListener;
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoader;
import com.yandex.mobile.ads.mediation.base.SdkInitializer;

import java.util.Map;

public class FacebookInterstitialAdapter extends MediatedInterstitialAdapter
        implements MediatedBidderTokenLoader {

    @NonNull
    private final AdRequestErrorFactory errorFactory = new AdRequestErrorFactory();
    @NonNull
    private final SdkInitializer sdkInitializer = SdkInitializer.getInstance();
    @NonNull
    private final AdapterInfoProvider adapterInfoProvider = new AdapterInfoProvider();
    @NonNull
    private final FacebookBidderTokenLoader bidderTokenLoader = new FacebookBidderTokenLoader();
    @Nullable
    private InterstitialAd interstitialAd;

    FacebookInterstitialAdapter() {
    }

    /**
     * Returning false turns off automatic impression tracking for this adapter.
     */
    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldTrackImpressionAutomatically() {
        return false;
    }

    @NonNull
    @Override
    protected MediatedAdapterInfo getAdapterInfo() {
        return adapterInfoProvider.getInfo();
    }

    @Override
    public boolean isLoaded() {
        // False before initialization has created the ad, and while the SDK is still loading it.
        return interstitialAd != null && interstitialAd.isAdLoaded();
    }

    @Override
    public void loadBidderToken(@NonNull Context context, @NonNull Map<String, String> extras,
                                @NonNull MediatedBidderTokenLoadListener listener) {
        // Extras are ignored; the shared loader needs only the context and listener.
        bidderTokenLoader.load(context, listener);
    }

    @Override
    public void loadInterstitial(@NonNull final Context context,
                                 @NonNull final MediatedInterstitialAdapterListener listener,
                                 @NonNull final Map<String, Object> localParameters,
                                 @NonNull final Map<String, String> serverParameters) {
        try {
            final AdRequestParameters params = new AdRequestParameters(localParameters,
                    serverParameters);
            final String placementId = params.getPlacementId();

            // Unlike the banner, no size is needed; a null or empty placement id ends the request
            // with an invalid-request error before the SDK is touched.
            if (TextUtils.isEmpty(placementId)) {
                listener.onInterstitialFailedToLoad(errorFactory
                        .createInvalidRequestError("Invalid ad request parameters"));
                return;
            }

            sdkInitializer.initialize(context, new SdkInitializer.InitializationListener() {
                @Override
                public void onInitialized() {
                    // Each successful initialization replaces the field, so later isLoaded and
                    // show calls refer to the newest ad.
                    interstitialAd = new InterstitialAd(context, placementId);
                    FacebookInterstitialAdListener adListener = new FacebookInterstitialAdListener(listener);

                    InterstitialAd.InterstitialAdLoadConfigBuilder loadConfigBuilder = interstitialAd
                            .buildLoadAdConfig().withAdListener(adListener);

                    final String bid = params.getBid();
                    // A non-empty bid turns this into a bidding load; otherwise the ad loads
                    // without one.
                    if (!TextUtils.isEmpty(bid)) {
                        loadConfigBuilder = loadConfigBuilder.withBid(bid);
                    }
                    interstitialAd.loadAd(loadConfigBuilder.build());
                }

                @Override
                public void onInitializationFailed(@NonNull AdRequestError adRequestError) {
                    listener.onInterstitialFailedToLoad(adRequestError);
                }
            });
        } catch (Exception e) {
            // Exceptions from parameter parsing or starting initialization are turned into a
            // generic error from their message.
            listener.onInterstitialFailedToLoad(errorFactory.createError(e.getMessage()));
        }
    }

    @Override
    void onInvalidate() {
        // Nothing is destroyed if no load got as far as creating the ad.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public void showInterstitial() {
        // All three checks must pass; for example a call after a failed load finds the ad not
        // loaded and returns without showing or notifying the listener.
        if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
            interstitialAd.show();
        }
    }
}
