// Stand-in for the Bigo Ads SDK (com.bigossp:bigo-ads, not served): every load ends in its listener's onError with
// no fill, on the main thread.
package sg.bigo.ads.api;

import android.os.Handler;
import android.os.Looper;

final class NoFill {

    static void post(AdLoadListener<?> listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(new AdError(1001, "No fill")));
        }
    }
}
