// Stand-in for the IronSource SDK (com.ironsource.sdk:mediationsdk, not served): every interstitial load ends in the
// listeners' load-failed callbacks with no fill; no interstitial is ever ready.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

public class IronSource {

    public enum AD_UNIT {
        INTERSTITIAL
    }

    private static InterstitialListener interstitialListener;
    private static LevelPlayInterstitialListener levelPlayInterstitialListener;

    /**
     * Empty in this stub, so the app key and ad units are ignored, while the IronSource SDK starts
     * up here.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        levelPlayInterstitialListener = listener;
    }

    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(() -> {
            IronSourceError noFill = new IronSourceError(509, "No ads to show");
            if (interstitialListener != null) {
                interstitialListener.onInterstitialAdLoadFailed(noFill);
            }
            if (levelPlayInterstitialListener != null) {
                levelPlayInterstitialListener.onAdLoadFailed(noFill);
            }
        });
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial(String placementName) {
    }
}
