// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk 5.8.0; served, but its code is a dex
// it loads at run time, which fails on the JVM, and it then reports that failure to www.facebook.com):
// a native ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
    }
}
