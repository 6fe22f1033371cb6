// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads, not served): every load ends in its listener's failure
// callback with no fill, on the main thread.
package com.yandex.mobile.ads.common;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class MobileAds {

    public static final int NO_FILL = 4;

    public static String getLibraryVersion() {
        return "stand-in";
    }

    /** Posts the failure of a load: the SDK's own no-fill error. */
    public static void noFill(Consumer<AdRequestError> failure) {
        new Handler(Looper.getMainLooper()).post(() -> failure.accept(new AdRequestError(NO_FILL, "Ad request completed successfully, but there are no ads available.")));
    }
}
