// Stand-in for a class of the Yandex adapter for Facebook Audience Network
// (com.yandex.ads.mediation:mobileads-facebook, not served), used by the app's own Facebook*Adapter copies; the
// stand-in Yandex SDK never loads those adapters.
package com.yandex.mobile.ads.mediation.nativeads;

import android.content.Context;

public class NativeAdLoadTracker {

    public NativeAdLoadTracker(Context context) {
    }
}
