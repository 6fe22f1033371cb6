// Stand-in for the Yandex adapter for AdMob (com.yandex.ads.adapter:admob-mobileads, not served): the
// custom-event native adapter, named by class to carry request extras.
package com.admob.mobileads;

public final class YandexNative {
}
