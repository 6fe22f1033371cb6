// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform, not served):
// why a consent form could not be had.
package com.google.android.ump;

public class FormError {

    private final String message;

    FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
