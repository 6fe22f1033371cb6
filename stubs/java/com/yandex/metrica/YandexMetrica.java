// Stand-in for AppMetrica (com.yandex.android:mobmetricalib; served, but it refuses to start with the
// placeholder key the tree has): takes events and the user id and drops them.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

public class YandexMetrica {

    public static void activate(Context context, YandexMetricaConfig config) {
    }

    public static void enableActivityAutoTracking(Application application) {
    }

    public static void reportEvent(String eventName) {
    }

    public static void reportEvent(String eventName, String eventJson) {
    }

    public static void setUserProfileID(String profileId) {
    }
}
