// Stand-in for Firebase App Check (com.google.firebase:firebase-appcheck, not served): a token (none is ever given
// here).
package com.google.firebase.appcheck;

public abstract class AppCheckToken {

    public abstract String getToken();
}
