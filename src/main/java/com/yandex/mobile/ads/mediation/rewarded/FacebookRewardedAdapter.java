/*
 * Loads and shows a rewarded video through the third-party ad SDK for the mediation layer, and can
 * fetch a bidder token for bidding requests. A load needs a non-empty placement id; after the
 * shared SDK initializer succeeds it creates the ad, attaches FacebookRewardedAdListener and an
 * optional bid, and starts loading. Errors raised in this class go through RewardedErrorReporter,
 * which the ad listener also receives, while initialization errors reach the mediation listener
 * directly. The ad field is read by isLoaded and showRewardedAd and cleared by onInvalidate.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.ads.RewardedVideoAd;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.mediation.base.AdRequestParameters;
import com.yandex.mobile.ads.mediation.base.AdapterInfoProvider;
import com.yandex.mobile.ads.mediation.base.FacebookBidderTokenLoader;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoadListener;
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoader;
import com.yandex.mobile.ads.mediation.base.SdkInitializer;

import java.util.Map;

public class FacebookRewardedAdapter extends MediatedRewardedAdapter
        implements MediatedBidderTokenLoader {

    @NonNull
    private final RewardedErrorReporter errorReporter = new RewardedErrorReporter();
    @NonNull
    private final SdkInitializer sdkInitializer = SdkInitializer.getInstance();
    @NonNull
    private final AdapterInfoProvider adapterInfoProvider = new AdapterInfoProvider();
    @NonNull
    private final FacebookBidderTokenLoader bidderTokenLoader = new FacebookBidderTokenLoader();
    @Nullable
    private RewardedVideoAd rewardedVideoAd;

    FacebookRewardedAdapter() {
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
    boolean isLoaded() {
        // False before initialization creates the ad, after onInvalidate clears it, and while the
        // SDK is still loading.
        return rewardedVideoAd != null && rewardedVideoAd.isAdLoaded();
    }

    @Override
    public void loadBidderToken(@NonNull Context context, @NonNull Map<String, String> extras,
                                @NonNull MediatedBidderTokenLoadListener listener) {
        bidderTokenLoader.load(context, listener);
    }

    @Override
    void loadRewardedAd(@NonNull final Context context,
                        @NonNull final MediatedRewardedAdapterListener listener,
                        @NonNull final Map<String, Object> localParameters,
                        @NonNull final Map<String, String> serverParameters) {
        try {
            final AdRequestParameters params = new AdRequestParameters(localParameters,
                    serverParameters);
            final String placementId = params.getPlacementId();

            if (TextUtils.isEmpty(placementId)) {
                // Invalid parameters are reported by message through the reporter rather than as a
                // ready-made error object.
                errorReporter.reportError("Invalid ad request parameters", listener);
                return;
            }

            sdkInitializer.initialize(context, new SdkInitializer.InitializationListener() {
                @Override
                public void onInitialized() {
                    // Replaces any ad from an earlier load; created only inside the callback, so a
                    // failed initialization leaves the field untouched.
                    rewardedVideoAd = new RewardedVideoAd(context, placementId);

                    final FacebookRewardedAdListener adListener =
                            new FacebookRewardedAdListener(errorReporter, listener);

                    RewardedVideoAd.RewardedVideoAdLoadConfigBuilder loadConfigBuilder = rewardedVideoAd
                            .buildLoadAdConfig()
                            .withAdListener(adListener);

                    final String bid = params.getBid();
                    // A non-empty bid makes this a bidding load; otherwise the ad loads without
                    // one.
                    if (!TextUtils.isEmpty(bid)) {
                        loadConfigBuilder = loadConfigBuilder.withBid(bid);
                    }
                    rewardedVideoAd.loadAd(loadConfigBuilder.build());
                }

                @Override
                public void onInitializationFailed(@NonNull AdRequestError adRequestError) {
                    // Here the error object is passed straight to the listener, bypassing the
                    // reporter.
                    listener.onRewardedAdFailedToLoad(adRequestError);
                }
            });
        } catch (Exception e) {
            // The exception's message goes through the same reporter path as invalid parameters.
            errorReporter.reportError(e.getMessage(), listener);
        }
    }

    @Override
    void onInvalidate() {
        if (rewardedVideoAd != null) {
            // Destroying and clearing the field makes a repeated call do nothing and makes
            // isLoaded return false.
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
    }

    @Override
    void showRewardedAd() {
        // Shows only a created, loaded and not invalidated ad; otherwise the call returns without
        // showing or notifying the listener.
        if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded() 
            && !rewardedVideoAd.isAdInvalidated()) 
        {
            rewardedVideoAd.show();
        }
    }
}
