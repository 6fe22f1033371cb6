// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads, not served): what an impression reports (none happens
// here).
package com.yandex.mobile.ads.common;

public class ImpressionData {
}
