// Stand-in for Facebook's App Links (com.facebook.android:facebook-applinks; its core cannot start here): no
// activity is opened through a Facebook app link here, so there is no link data.
package com.facebook.applinks;

import android.app.Activity;
import android.net.Uri;

public abstract class AppLinkData {

    public static AppLinkData createFromActivity(Activity activity) {
        return null;
    }

    public abstract Uri getTargetUri();
}
