/*
 * Maps raw ad-revenue data into values for reporting: a precision type code becomes an "admob/..."
 * label, a mediation adapter class name becomes a short network label, and a revenue amount in
 * micro units becomes a float in whole units. All three methods are static and keep no state, so
 * they can be called in any order.
 */
package ru.dratatra.likerro.utils;

import java.util.Locale;

public class AdmobPaidEventsHelper {

    public static String getPrecisionStringByType(int type)
    {
        switch (type) {
            case 0:
                return "admob/unknown";
            case 1:
                return "admob/estimated";
            case 2:
                return "admob/publisher_defined";
            case 3:
                return "admob/exact";
            default:
                // Codes outside 0..3 still get a distinct label, e.g. type 7 gives
                // "admob/unmapped[7]"; Locale.ENGLISH keeps the digits ASCII on any device locale.
                return String.format(Locale.ENGLISH, "admob/unmapped[%d]", type);
        }
    }

    //логические названия адаптеров
    public static String getNetworkNameByAdapter( String adapterClass)
    {
        // A switch on a String throws NullPointerException when adapterClass is null, so callers
        // must pass a class name.
        switch (adapterClass) {
            case "com.google.ads.mediation.facebook.FacebookMediationAdapter" :
            case "com.google.ads.mediation.facebook.FacebookAdapter" :
                return "fb/admob";
            case "com.google.ads.mediation.admob.AdMobAdapter" :
                return "admob_native";
            case "com.google.ads.mediation.ironsource.IronSourceAdapter" :
                return "is/admob";
            case "ru.dratatra.Likerro.mediation.adapter.custom.AdmobMintegralCustomAdapter" :
                // Only the package prefix is stripped, leaving "mediation.adapter.custom." plus
                // the class name; class names with no case here are returned whole.
                return adapterClass.replace("ru.dratatra.Likerro.", "");
            default:
                return adapterClass ;
        }
    }

    public static float convertRevenue(long revenueMicro)
    {
        // Micro units are divided by one million, e.g. 1500000 becomes 1.5f; a float holds about
        // seven significant digits, so very large sums are rounded.
        return (float) revenueMicro / 1000000f;
    }
}
