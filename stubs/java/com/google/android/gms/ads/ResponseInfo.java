// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads; its public API is not served): which
// network served an ad (none does here).
package com.google.android.gms.ads;

public abstract class ResponseInfo {

    public abstract String getMediationAdapterClassName();
}
