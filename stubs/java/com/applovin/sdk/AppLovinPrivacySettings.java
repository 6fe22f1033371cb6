// Stand-in for AppLovin MAX (com.applovin:applovin-sdk 13.1.0; served, but without an SDK key, which the tree has none of,
// its loads throw, and with one it calls AppLovin's servers):
// the user's consent: accepted and dropped.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {

    public static void setHasUserConsent(boolean consent, Context context) {
    }
}
