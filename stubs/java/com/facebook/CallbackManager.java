// Stand-in for the Facebook SDK core (com.facebook.android:facebook-core; served, but it cannot start here: the
// tree has no Facebook app id, and it would call Facebook's servers):
// hands the result of the login screen to the registered callback: that screen always ends cancelled.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new Impl();
        }
    }

    class Impl implements CallbackManager {

        private final Map<Integer, FacebookCallback<?>> callbacks = new HashMap<>();

        public void registerCallback(int requestCode, FacebookCallback<?> callback) {
            callbacks.put(requestCode, callback);
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            FacebookCallback<?> callback = callbacks.get(requestCode);
            if (callback == null) {
                return false;
            }
            callback.onCancel();
            return true;
        }
    }
}
