// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk 5.8.0; served, but its code is a dex
// it loads at run time, which fails on the JVM, and it then reports that failure to www.facebook.com):
// starting needs nothing here.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
