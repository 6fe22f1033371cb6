// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk 5.8.0; served, but its code is a dex
// it loads at run time, which fails on the JVM, and it then reports that failure to www.facebook.com):
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
