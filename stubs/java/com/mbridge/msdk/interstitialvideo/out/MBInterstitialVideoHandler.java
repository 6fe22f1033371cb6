// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served): every interstitial video load ends in the
// listener's onVideoLoadFail with no fill, and nothing is shown.
package com.mbridge.msdk.interstitialvideo.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.out.MBridgeIds;

public class MBInterstitialVideoHandler {

    private InterstitialVideoListener listener;

    public MBInterstitialVideoHandler(Context context, String placementId, String unitId) {
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onVideoLoadFail(new MBridgeIds(), "No fill");
            }
        });
    }

    public void show() {
    }
}
