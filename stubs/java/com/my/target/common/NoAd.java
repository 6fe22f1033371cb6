// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk, not served): every load ends in its listener's onNoAd,
// posted on the main thread with this no-fill error.
package com.my.target.common;

import android.os.Handler;
import android.os.Looper;

import com.my.target.common.models.IAdLoadingError;

public final class NoAd implements IAdLoadingError {

    private NoAd() {
    }

    public static void post(Runnable onNoAd) {
        new Handler(Looper.getMainLooper()).post(onNoAd);
    }

    public static IAdLoadingError error() {
        return new NoAd();
    }

    @Override
    public int getCode() {
        return 1000;
    }

    @Override
    public String getMessage() {
        return "No ad";
    }
}
