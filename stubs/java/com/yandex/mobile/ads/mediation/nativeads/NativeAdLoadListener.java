// Stand-in for a class of the Yandex adapter for Facebook Audience Network
// (com.yandex.ads.mediation:mobileads-facebook, not served), used by the app's own Facebook*Adapter copies; the
// stand-in Yandex SDK never loads those adapters. Hands an Audience Network native ad's load error on.
package com.yandex.mobile.ads.mediation.nativeads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.yandex.mobile.ads.mediation.base.AdRequestErrorFactory;
import com.yandex.mobile.ads.mediation.base.FacebookLoadErrorListener;
import com.yandex.mobile.ads.nativeads.NativeAdAssetLoader;

public class NativeAdLoadListener extends FacebookLoadErrorListener implements NativeAdListener {

    private final AdRequestErrorFactory errorFactory;
    private final MediatedNativeAdapterListener listener;

    public NativeAdLoadListener(Context context, NativeAd nativeAd, AdRequestErrorFactory errorFactory, NativeAdLoadTracker tracker,
                                NativeAdAssetLoader assetLoader, MediatedNativeAdapterListener listener) {
        this.errorFactory = errorFactory;
        this.listener = listener;
    }

    @Override
    protected void onLoadError(String message) {
        listener.onAdFailedToLoad(errorFactory.createError(message));
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
