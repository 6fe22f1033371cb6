// Stand-in for the Facebook SDK core (com.facebook.android:facebook-core; served, but it cannot start here: the
// tree has no Facebook app id, and it would call Facebook's servers):
// the method of a Graph request.
package com.facebook;

public enum HttpMethod {
    GET
}
