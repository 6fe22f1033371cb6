// Stand-in for the Facebook SDK core (com.facebook.android:facebook-core; served, but it cannot start here: the
// tree has no Facebook app id, and it would call Facebook's servers):
// the attribution ids; none can be read here (no Facebook app on the device).
package com.facebook.internal;

import android.content.Context;

public abstract class AttributionIdentifiers {

    public static AttributionIdentifiers getAttributionIdentifiers(Context context) {
        return null;
    }

    public abstract String getAttributionId();
}
