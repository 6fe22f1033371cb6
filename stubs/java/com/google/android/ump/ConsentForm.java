// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform, not served):
// a consent form; none is ever available here, so no instance is made.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    void show(Activity activity, OnConsentFormDismissedListener onDismissed);
}
