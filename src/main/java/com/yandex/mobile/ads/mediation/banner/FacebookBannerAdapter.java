/*
 * Loads a banner through the third-party ad SDK for the mediation layer and can fetch a bidder
 * token for bidding requests. A load reads the placement id, optional bid and ad size from the
 * merged local and server parameters, rejects the request if the size or id is missing, then waits
 * for the shared SDK initializer before creating the view. Failures found here go straight to the
 * mediation listener, while the SDK's load events go through BannerAdListener.
 */
package com.yandex.mobile.ads.mediation.banner;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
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

public class FacebookBannerAdapter extends MediatedBannerAdapter implements MediatedBidderTokenLoader {

    @NonNull
    private final AdRequestErrorFactory errorFactory = new AdRequestErrorFactory();
    @NonNull
    private final AdSizeProvider adSizeProvider = new AdSizeProvider();
    @NonNull
    private final SdkInitializer sdkInitializer = SdkInitializer.getInstance();
    @NonNull
    private final AdapterInfoProvider adapterInfoProvider = new AdapterInfoProvider();
    @NonNull
    private final FacebookBidderTokenLoader bidderTokenLoader = new FacebookBidderTokenLoader();
    @Nullable
    private AdView adView;

    FacebookBannerAdapter() {
    }

    /**
     * Returning false turns off automatic impression tracking for this adapter; the suppression
     * covers the deprecated base method.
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

    void loadBanner(@NonNull final Context context,
                    @NonNull final MediatedBannerAdapterListener listener,
                    @NonNull final Map<String, Object> localParameters,
                    @NonNull final Map<String, String> serverParameters) {
        try {
            final AdRequestParameters params = new AdRequestParameters(localParameters,
                    serverParameters);
            final String placementId = params.getPlacementId();
            final AdSize adSize = adSizeProvider.getAdSize(context, params);

            // Both values are required: a null size with a valid placement id, or a valid size
            // with an empty id, ends here with an invalid-request error and no SDK call.
            if (adSize == null || TextUtils.isEmpty(placementId)) {
                listener.onAdFailedToLoad(errorFactory.createInvalidRequestError(
                        "Invalid ad request parameters"));
                return;
            }

            sdkInitializer.initialize(context, new SdkInitializer.InitializationListener() {
                @Override
                public void onInitialized() {
                    AdView view = new AdView(context, placementId, adSize);
                    // Stored before loading so onInvalidate can destroy a view whose load is still
                    // pending; it stays null if validation or initialization fails.
                    adView = view;
                    BannerAdListener adListener = new BannerAdListener(view, errorFactory, listener);

                    AdView.AdViewLoadConfigBuilder loadConfigBuilder = view.buildLoadAdConfig()
                            .withAdListener(adListener);
                    final String bid = params.getBid();
                    // A null or empty bid gives a plain load; a non-empty one is attached for a
                    // bidding load.
                    if (!TextUtils.isEmpty(bid)) {
                        loadConfigBuilder = loadConfigBuilder.withBid(bid);
                    }
                    view.loadAd(loadConfigBuilder.build());
                }

                @Override
                public void onInitializationFailed(@NonNull AdRequestError adRequestError) {
                    // Initialization errors are passed on as they are, not rebuilt by
                    // errorFactory.
                    listener.onAdFailedToLoad(adRequestError);
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while reading parameters or starting initialization become a
            // generic error built from their message.
            listener.onAdFailedToLoad(errorFactory.createError(e.getMessage()));
        }
    }

    @Override
    public void loadBidderToken(@NonNull Context context, @NonNull Map<String, String> extras,
                                @NonNull MediatedBidderTokenLoadListener listener) {
        // The extras map is ignored; only the context and listener reach the shared token loader.
        bidderTokenLoader.load(context, listener);
    }

    @Override
    void onInvalidate() {
        // Destroying the view and clearing the field means a repeated call does nothing.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

}
