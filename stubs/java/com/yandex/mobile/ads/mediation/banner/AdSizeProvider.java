// Stand-in for a class of the Yandex adapter for Facebook Audience Network
// (com.yandex.ads.mediation:mobileads-facebook, not served), used by the app's own Facebook*Adapter copies; the
// stand-in Yandex SDK never loads those adapters.
package com.yandex.mobile.ads.mediation.banner;

import android.content.Context;

import com.facebook.ads.AdSize;
import com.yandex.mobile.ads.mediation.base.AdRequestParameters;

public class AdSizeProvider {

    public AdSize getAdSize(Context context, AdRequestParameters parameters) {
        return AdSize.BANNER_HEIGHT_50;
    }
}
