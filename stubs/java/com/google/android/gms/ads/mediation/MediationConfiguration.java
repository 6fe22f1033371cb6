// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads; its public API is not served): one
// mediation network's settings.
package com.google.android.gms.ads.mediation;

public class MediationConfiguration {
}
