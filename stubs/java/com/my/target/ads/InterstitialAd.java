// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk, not served): an interstitial; every load ends in the
// listener's onNoAd.
package com.my.target.ads;

import android.content.Context;

import com.my.target.common.NoAd;
import com.my.target.common.models.IAdLoadingError;

public class InterstitialAd {

    public interface InterstitialAdListener {
        void onLoad(InterstitialAd ad);

        void onNoAd(IAdLoadingError error, InterstitialAd ad);

        void onClick(InterstitialAd ad);

        void onDismiss(InterstitialAd ad);

        void onDisplay(InterstitialAd ad);

        void onVideoCompleted(InterstitialAd ad);
    }

    private InterstitialAdListener listener;

    /**
     * Slot id and context are ignored here; in myTarget the slot id picks the ad slot that load
     * requests.
     */
    public InterstitialAd(int slotId, Context context) {
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        NoAd.post(() -> {
            if (listener != null) {
                listener.onNoAd(NoAd.error(), this);
            }
        });
    }

    public void destroy() {
    }
}
