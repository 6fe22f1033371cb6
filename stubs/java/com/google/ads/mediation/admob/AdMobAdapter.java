// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads; its public API is not served): the AdMob
// network's adapter, named by class to carry request extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
