// Stand-in for the Facebook SDK core (com.facebook.android:facebook-core; served, but it cannot start here: the
// tree has no Facebook app id, and it would call Facebook's servers):
// a Graph request; it is answered at once with an error response (on the main thread when asynchronous).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.callback = callback;
    }

    public static GraphRequest newPostRequest(AccessToken accessToken, String graphPath, JSONObject graphObject, Callback callback) {
        return new GraphRequest(accessToken, graphPath, null, null, callback);
    }

    public GraphResponse executeAndWait() {
        GraphResponse response = new GraphResponse();
        if (callback != null) {
            callback.onCompleted(response);
        }
        return response;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(this::executeAndWait);
    }
}
