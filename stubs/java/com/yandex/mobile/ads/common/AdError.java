// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads, not served): why a shown ad failed (none is shown
// here).
package com.yandex.mobile.ads.common;

public class AdError {
}
