// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads; its public API is not served): what
// initialising reports.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
