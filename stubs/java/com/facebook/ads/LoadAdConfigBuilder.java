// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk 5.8.0; served, but its code is a dex
// it loads at run time, which fails on the JVM, and it then reports that failure to www.facebook.com):
// what the ads' load configurations share: the listener, and the load that ends in its onError with no fill, posted on
// the main thread.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class LoadAdConfigBuilder<L extends AdListener, B extends LoadAdConfigBuilder<L, B>> {

    private L listener;

    abstract B self();

    public B withAdListener(L listener) {
        this.listener = listener;
        return self();
    }

    public B withBid(String bid) {
        return self();
    }

    public B build() {
        return self();
    }

    void loadFor(Ad ad) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(ad, AdError.NO_FILL));
        }
    }
}
