// Stand-in for the Yandex Mobile Ads mediation API (com.yandex.android:mobileads, not served): an adapter that gives
// bidder tokens.
package com.yandex.mobile.ads.mediation.base;

import android.content.Context;

import java.util.Map;

public interface MediatedBidderTokenLoader {
    void loadBidderToken(Context context, Map<String, String> extras, MediatedBidderTokenLoadListener listener);
}
