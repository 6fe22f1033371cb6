// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads; its public API is not served): what an
// interstitial request hands a custom adapter (the stand-in SDK makes no such request).
package com.google.android.gms.ads.mediation;

import android.os.Bundle;

public abstract class MediationInterstitialAdConfiguration {

    public abstract Bundle getServerParameters();
}
