// Stand-in for the Yandex Mobile Ads mediation API (com.yandex.android:mobileads, not served): what every mediated
// adapter tells the SDK.
package com.yandex.mobile.ads.mediation.base;

public abstract class MediatedAdapter {

    @Deprecated
    public boolean shouldTrackImpressionAutomatically() {
        return true;
    }

    protected abstract MediatedAdapterInfo getAdapterInfo();
}
