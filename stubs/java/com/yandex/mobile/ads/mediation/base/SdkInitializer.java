// Stand-in for a class of the Yandex adapter for Facebook Audience Network
// (com.yandex.ads.mediation:mobileads-facebook, not served), used by the app's own Facebook*Adapter copies; the
// stand-in Yandex SDK never loads those adapters. Reports the Audience Network SDK (served, started by the app itself)
// ready.
package com.yandex.mobile.ads.mediation.base;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestError;

public class SdkInitializer {

    private static final SdkInitializer INSTANCE = new SdkInitializer();

    public interface InitializationListener {
        void onInitialized();

        void onInitializationFailed(AdRequestError adRequestError);
    }

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, InitializationListener listener) {
        listener.onInitialized();
    }
}
