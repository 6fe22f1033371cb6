// Stand-in for the Facebook SDK core (com.facebook.android:facebook-core; served, but it cannot start here: the
// tree has no Facebook app id, and it would call Facebook's servers):
// a login's token; no login succeeds here, so there is never a current one.
package com.facebook;

import java.util.Date;
import java.util.Set;

public abstract class AccessToken {

    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public abstract String getToken();

    public abstract String getUserId();

    public abstract Date getExpires();

    public abstract Set<String> getPermissions();

    public abstract boolean isExpired();
}
