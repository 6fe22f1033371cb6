// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads; its public API is not served): the media of
// a native ad (none is served here).
package com.google.android.gms.ads;

public interface MediaContent {
    boolean hasVideoContent();
}
