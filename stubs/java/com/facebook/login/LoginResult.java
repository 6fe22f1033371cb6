// Stand-in for Facebook Login (com.facebook.android:facebook-login; its core cannot start here): a successful login
// (none happens here).
package com.facebook.login;

import com.facebook.AccessToken;

public abstract class LoginResult {

    public abstract AccessToken getAccessToken();
}
