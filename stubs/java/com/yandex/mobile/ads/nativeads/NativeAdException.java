// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads, not served): binding a native ad to views failed.
package com.yandex.mobile.ads.nativeads;

public class NativeAdException extends Exception {

    public NativeAdException(String message) {
        super(message);
    }
}
