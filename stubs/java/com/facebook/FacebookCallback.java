// Stand-in for the Facebook SDK core (com.facebook.android:facebook-core; served, but it cannot start here: the
// tree has no Facebook app id, and it would call Facebook's servers):
// the outcome of a login.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
