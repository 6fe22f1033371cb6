/*
 * Loads a native ad through the third-party ad SDK for the mediation layer and can fetch a bidder
 * token for bidding requests. A load needs a non-empty placement id; once the shared SDK
 * initializer succeeds it creates the NativeAd and wires it into a NativeAdLoadTracker, a
 * NativeAdAssetLoader and a NativeAdLoadListener, which receives the SDK's load events together
 * with the mediation listener. The load asks the SDK to cache all media and attaches the bid when
 * one is present.
 */
package com.yandex.mobile.ads.mediation.nativeads;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.mediation.base.AdRequestErrorFactory;
import com.yandex.mobile.ads.mediation.base.AdRequestParameters;
import com.yandex.mobile.ads.mediation.base.AdapterInfoProvider;
import com.yandex.mobile.ads.mediation.base.FacebookBidderTokenLoader;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoadListener;
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoader;
import com.yandex.mobile.ads.mediation.base.SdkInitializer;
import com.yandex.mobile.ads.nativeads.NativeAdAssetLoader;

import java.util.Map;

public class FacebookNativeAdapter extends MediatedNativeAdapter implements MediatedBidderTokenLoader {

    @NonNull
    private final AdRequestErrorFactory errorFactory = new AdRequestErrorFactory();
    @NonNull
    private final SdkInitializer sdkInitializer = SdkInitializer.getInstance();
    @NonNull
    private final AdapterInfoProvider adapterInfoProvider = new AdapterInfoProvider();
    @NonNull
    private final FacebookBidderTokenLoader bidderTokenLoader = new FacebookBidderTokenLoader();
    /**
     * Null until initialization succeeds; each later successful initialization replaces it with a
     * new ad.
     */
    @Nullable
    private NativeAd nativeAd;

    FacebookNativeAdapter() {
    }

    @NonNull
    @Override
    protected MediatedAdapterInfo getAdapterInfo() {
        return adapterInfoProvider.getInfo();
    }

    @Override
    void loadAd(@NonNull final Context context,
                @NonNull final MediatedNativeAdapterListener listener,
                @NonNull final Map<String, Object> localParameters,
                @NonNull final Map<String, String> serverParameters) {
        try {
            final AdRequestParameters params = new AdRequestParameters(localParameters,
                    serverParameters);
            final String placementId = params.getPlacementId();

            // Only the placement id is checked here; a null or empty one fails the request with an
            // invalid-request error and skips SDK initialization.
            if (TextUtils.isEmpty(placementId)) {
                listener.onAdFailedToLoad(errorFactory
                        .createInvalidRequestError("Invalid ad request parameters"));
                return;
            }

            sdkInitializer.initialize(context, new SdkInitializer.InitializationListener() {
                @Override
                public void onInitialized() {
                    // Created inside the callback, so no ad exists if initialization fails.
                    nativeAd = new NativeAd(context, placementId);

                    final NativeAdLoadTracker adLoadTracker = new NativeAdLoadTracker(context);
                    // The asset loader and load listener receive the same NativeAd instance that
                    // loadAd fills below, along with the parsed params.
                    final NativeAdAssetLoader nativeAdAssetLoader =
                            new NativeAdAssetLoader(nativeAd, params);
                    final NativeAdLoadListener nativeAdLoadListener = new NativeAdLoadListener(
                            context, nativeAd, errorFactory, adLoadTracker, nativeAdAssetLoader,
                            listener);

                    // The ALL flag asks the SDK to cache every media kind of the ad as part of
                    // this load.
                    NativeAdBase.NativeAdLoadConfigBuilder loadConfigBuilder = nativeAd.buildLoadAdConfig()
                            .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                            .withAdListener(nativeAdLoadListener);

                    final String bid = params.getBid();
                    // A non-empty bid makes this a bidding load; null or empty loads without one.
                    if (!TextUtils.isEmpty(bid)) {
                        loadConfigBuilder = loadConfigBuilder.withBid(bid);
                    }
                    nativeAd.loadAd(loadConfigBuilder.build());
                }

                @Override
                public void onInitializationFailed(@NonNull AdRequestError adRequestError) {
                    // Initialization errors are forwarded as they are.
                    listener.onAdFailedToLoad(adRequestError);
                }
            });
        } catch (Exception e) {
            // Exceptions from parsing parameters or starting initialization become a generic error
            // built from their message.
            listener.onAdFailedToLoad(errorFactory.createError(e.getMessage()));
        }
    }

    @Override
    public void loadBidderToken(@NonNull Context context, @NonNull Map<String, String> extras,
                                @NonNull MediatedBidderTokenLoadListener listener) {
        // Extras are ignored; token loading uses only the context and listener.
        bidderTokenLoader.load(context, listener);
    }
}
