// Stand-in for the Facebook SDK core (com.facebook.android:facebook-core; served, but it cannot start here: the
// tree has no Facebook app id, and it would call Facebook's servers):
// the answer to a Graph request: always its error, since no request leaves the device here.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final FacebookRequestError error = new FacebookRequestError("The Graph API cannot be reached here.");

    public FacebookRequestError getError() {
        return error;
    }

    public JSONObject getJSONObject() {
        return null;
    }

    public String getRawResponse() {
        return null;
    }
}
