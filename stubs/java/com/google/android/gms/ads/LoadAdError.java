// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads; its public API is not served): a failed
// load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
