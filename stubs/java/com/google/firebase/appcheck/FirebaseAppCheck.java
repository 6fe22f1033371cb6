// Stand-in for Firebase App Check (com.google.firebase:firebase-appcheck, not served): no attestation provider is
// installed, so every token request fails and the app goes on without a token.
package com.google.firebase.appcheck;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAppCheck {

    private static final FirebaseAppCheck INSTANCE = new FirebaseAppCheck();

    public static FirebaseAppCheck getInstance() {
        return INSTANCE;
    }

    public Task<AppCheckToken> getAppCheckToken(boolean forceRefresh) {
        return Tasks.forException(new FirebaseException("No AppCheckProvider installed."));
    }
}
