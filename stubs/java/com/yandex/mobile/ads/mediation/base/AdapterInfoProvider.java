// Stand-in for a class of the Yandex adapter for Facebook Audience Network
// (com.yandex.ads.mediation:mobileads-facebook, not served), used by the app's own Facebook*Adapter copies; the
// stand-in Yandex SDK never loads those adapters.
package com.yandex.mobile.ads.mediation.base;

public class AdapterInfoProvider {

    public MediatedAdapterInfo getInfo() {
        return new MediatedAdapterInfo();
    }
}
