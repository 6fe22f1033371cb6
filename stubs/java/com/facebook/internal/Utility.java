// Stand-in for the Facebook SDK core (com.facebook.android:facebook-core; served, but it cannot start here: the
// tree has no Facebook app id, and it would call Facebook's servers):
// the device details added to app events; none are added here.
package com.facebook.internal;

import android.content.Context;

import org.json.JSONObject;

public final class Utility {

    public static void setAppEventExtendedDeviceInfoParameters(JSONObject params, Context appContext) {
    }
}
