// Stand-in for the IronSource SDK (com.ironsource.sdk:mediationsdk, not served): which network served an ad (none does
// here).
package com.ironsource.mediationsdk.adunit.adapter.utility;

public interface AdInfo {
    String getAdNetwork();

    String getInstanceId();

    Double getRevenue();

    String getPrecision();
}
