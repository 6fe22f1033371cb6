// Stand-in for a class of the Yandex adapter for Facebook Audience Network
// (com.yandex.ads.mediation:mobileads-facebook, not served), used by the app's own Facebook*Adapter copies; the
// stand-in Yandex SDK never loads those adapters.
package com.yandex.mobile.ads.nativeads;

import com.facebook.ads.NativeAd;
import com.yandex.mobile.ads.mediation.base.AdRequestParameters;

public class NativeAdAssetLoader {

    public NativeAdAssetLoader(NativeAd nativeAd, AdRequestParameters parameters) {
    }
}
