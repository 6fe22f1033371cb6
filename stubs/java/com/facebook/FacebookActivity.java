// Stand-in for Facebook Login's screen (com.facebook.android:facebook-login; its core cannot start here): it
// ends at once, cancelled, as when the user backs out of the login.
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

public class FacebookActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
