// Stand-in for the Yandex Mobile Ads mediation API (com.yandex.android:mobileads, not served): an adapter's
// description.
package com.yandex.mobile.ads.mediation.base;

public class MediatedAdapterInfo {
}
