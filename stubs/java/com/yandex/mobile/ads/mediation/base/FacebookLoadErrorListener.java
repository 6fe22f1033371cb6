// Stand-in for a class of the Yandex adapter for Facebook Audience Network
// (com.yandex.ads.mediation:mobileads-facebook, not served), used by the app's own Facebook*Adapter copies; the
// stand-in Yandex SDK never loads those adapters. The part the stand-in listeners share: an Audience Network load error
// goes on as a message; no ad loads here.
package com.yandex.mobile.ads.mediation.base;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public abstract class FacebookLoadErrorListener implements AdListener {

    protected abstract void onLoadError(String message);

    @Override
    public void onError(Ad ad, AdError adError) {
        onLoadError(adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
