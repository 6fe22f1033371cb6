// Stand-in for SafeDK's Logger (injected into builds by AppLovin's Ad Review plugin; no Maven artifact):
// its one call is a debug log line.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
