// Stand-in for the Bigo Ads SDK (com.bigossp:bigo-ads, not served): starting reports done at once; no ad is ever
// served.
package sg.bigo.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import sg.bigo.ads.api.AdConfig;

public class BigoAdSdk {

    public interface InitListener {
        void onInitialized();
    }

    public static void initialize(Context context, AdConfig config, InitListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onInitialized);
    }

    public static void setUserConsent(Context context, ConsentOptions option, boolean consent) {
    }
}
