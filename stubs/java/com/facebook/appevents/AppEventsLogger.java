// Stand-in for the Facebook SDK core (com.facebook.android:facebook-core; served, but it cannot start here: the
// tree has no Facebook app id, and it would call Facebook's servers):
// takes app events and drops them.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.UUID;

public class AppEventsLogger {

    private static final String ANONYMOUS_ID = "XZ" + UUID.randomUUID();

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static void setUserID(String userId) {
    }

    /** This install's anonymous id: one per run of the app here. */
    public static String getAnonymousAppDeviceGUID(Context context) {
        return ANONYMOUS_ID;
    }

    public void logEvent(String eventName) {
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
    }
}
