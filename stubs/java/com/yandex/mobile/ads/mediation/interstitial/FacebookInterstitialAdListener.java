// Stand-in for a class of the Yandex adapter for Facebook Audience Network
// (com.yandex.ads.mediation:mobileads-facebook, not served), used by the app's own Facebook*Adapter copies; the
// stand-in Yandex SDK never loads those adapters. Hands an Audience Network interstitial's load error on.
package com.yandex.mobile.ads.mediation.interstitial;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.yandex.mobile.ads.mediation.base.AdRequestErrorFactory;
import com.yandex.mobile.ads.mediation.base.FacebookLoadErrorListener;

public class FacebookInterstitialAdListener extends FacebookLoadErrorListener implements InterstitialAdListener {

    private final MediatedInterstitialAdapterListener listener;

    public FacebookInterstitialAdListener(MediatedInterstitialAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoadError(String message) {
        listener.onInterstitialFailedToLoad(new AdRequestErrorFactory().createError(message));
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }
}
