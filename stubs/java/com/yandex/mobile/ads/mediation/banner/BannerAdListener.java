// Stand-in for a class of the Yandex adapter for Facebook Audience Network
// (com.yandex.ads.mediation:mobileads-facebook, not served), used by the app's own Facebook*Adapter copies; the
// stand-in Yandex SDK never loads those adapters. Hands an Audience Network banner's load error on.
package com.yandex.mobile.ads.mediation.banner;

import com.facebook.ads.AdView;
import com.yandex.mobile.ads.mediation.base.AdRequestErrorFactory;
import com.yandex.mobile.ads.mediation.base.FacebookLoadErrorListener;

public class BannerAdListener extends FacebookLoadErrorListener {

    private final AdRequestErrorFactory errorFactory;
    private final MediatedBannerAdapterListener listener;

    public BannerAdListener(AdView adView, AdRequestErrorFactory errorFactory, MediatedBannerAdapterListener listener) {
        this.errorFactory = errorFactory;
        this.listener = listener;
    }

    @Override
    protected void onLoadError(String message) {
        listener.onAdFailedToLoad(errorFactory.createError(message));
    }
}
