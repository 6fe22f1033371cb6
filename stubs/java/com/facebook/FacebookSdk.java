// Stand-in for the Facebook SDK core (com.facebook.android:facebook-core; served, but it cannot start here: the
// tree has no Facebook app id, and it would call Facebook's servers):
// starts without a server and limits nothing.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context applicationContext;

    @Deprecated
    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized boolean isInitialized() {
        return applicationContext != null;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static boolean getLimitEventAndDataUsage(Context context) {
        return false;
    }

    public static void setAdvertiserIDCollectionEnabled(boolean enabled) {
    }
}
