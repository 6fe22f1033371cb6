// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads, not served): a loaded native ad; no load succeeds here,
// so no instance is ever made.
package com.yandex.mobile.ads.nativeads;

public interface NativeAd {
    void setNativeAdEventListener(NativeAdEventListener listener);

    void bindNativeAd(NativeAdViewBinder binder) throws NativeAdException;
}
