// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads; its public API is not served):
package com.google.android.gms.ads.mediation;

public interface InitializationCompleteCallback {
    void onInitializationSucceeded();
}
