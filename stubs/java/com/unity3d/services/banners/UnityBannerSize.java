// Stand-in for Unity Ads (com.unity3d.ads:unity-ads, not served): a banner size.
package com.unity3d.services.banners;

import android.content.Context;

public class UnityBannerSize {

    private UnityBannerSize() {
    }

    public static UnityBannerSize getDynamicSize(Context context) {
        return new UnityBannerSize();
    }
}
