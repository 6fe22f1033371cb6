// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk, not served): a banner view that stays empty: every load
// ends in the listener's onNoAd.
package com.my.target.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.my.target.common.NoAd;
import com.my.target.common.models.IAdLoadingError;

public class MyTargetView extends FrameLayout {

    public interface MyTargetViewListener {
        void onLoad(MyTargetView view);

        void onNoAd(IAdLoadingError error, MyTargetView view);

        void onShow(MyTargetView view);

        void onClick(MyTargetView view);
    }

    public enum AdSize {
        ADSIZE_320x50
    }

    private MyTargetViewListener listener;

    public MyTargetView(Context context) {
        super(context);
    }

    /**
     * Ignored in this stub, unlike myTarget, where the slot id picks the ad slot that load
     * requests.
     */
    public void setSlotId(int slotId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setListener(MyTargetViewListener listener) {
        this.listener = listener;
    }

    public void load() {
        NoAd.post(() -> {
            if (listener != null) {
                listener.onNoAd(NoAd.error(), this);
            }
        });
    }
}
