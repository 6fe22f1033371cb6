// Stand-in for a class of the Yandex adapter for Facebook Audience Network
// (com.yandex.ads.mediation:mobileads-facebook, not served), used by the app's own Facebook*Adapter copies; the
// stand-in Yandex SDK never loads those adapters. Gives no bidder token: the stand-in SDK runs no auction.
package com.yandex.mobile.ads.mediation.base;

import android.content.Context;

public class FacebookBidderTokenLoader {

    public void load(Context context, MediatedBidderTokenLoadListener listener) {
        listener.onBidderTokenFailedToLoad("No bidding here");
    }
}
