// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads; its public API is not served): the revenue
// of an impression (none happens here).
package com.google.android.gms.ads;

public abstract class AdValue {

    public abstract long getValueMicros();

    public abstract int getPrecisionType();
}
