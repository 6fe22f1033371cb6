// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served): a banner view that stays empty: every load
// ends in its listener's onLoadFailed with no fill.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class MBBannerView extends FrameLayout {

    private BannerAdListener listener;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onLoadFailed(new MBridgeIds(), "No fill");
            }
        });
    }

    public void release() {
        listener = null;
    }
}
