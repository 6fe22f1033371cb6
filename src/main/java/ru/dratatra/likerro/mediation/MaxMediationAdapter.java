/*
 * Turns an AppLovin MAX ad's revenue into analytics events. sendFirebaseAdEvent derives the unit
 * name and format and logs a Firebase ad_impression. sendFacebookRevenue logs a Facebook
 * AdImpression in USD.
 */
package ru.dratatra.likerro.mediation;

import android.os.Bundle;

import com.applovin.mediation.MaxAd;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;

import ru.dratatra.likerro.Likerro;

public abstract class MaxMediationAdapter{

    public void sendFirebaseAdEvent(MaxAd ad) {
        double revenue = ad.getRevenue();


        String sourceType = "appLovin";

        // For the network names "APPLOVIN_EXCHANGE" or "Applovin" the MAX ad unit id is used. For
        // any other network, the network's own placement id is used.
        String unitId = ad.getNetworkName().equals("APPLOVIN_EXCHANGE") || ad.getNetworkName().equals("Applovin") ? ad.getAdUnitId() : ad.getNetworkPlacement();
        String precision = ad.getRevenuePrecision();
        String adType = ad.getFormat().getLabel();
        // Revenue is narrowed to float here and widened back to double in the bundle, so the
        // logged value has only float precision.
        float valueFull = (float) revenue;

        this.firebaseAdEvent(ad.getNetworkName(), unitId, valueFull, precision, null, sourceType, adType);

    }

    public void sendFacebookRevenue(String adType, float valueFull ) {
        Bundle params = new Bundle();
        params.putString("fb_currency", "USD");
        params.putString("ad_type", adType);
        AppEventsLogger logger = AppEventsLogger.newLogger(Likerro.getAppContext());
        logger.logEvent("AdImpression", valueFull, params);
    }

    void firebaseAdEvent(String networkName, String unitId, float valueFull, String precision, JSONObject impressionData, String source, String adType) {
        Bundle params = new Bundle();
        try {
            String sourceType = source;
            params.putString("ad_platform", sourceType);
            params.putString("ad_source", networkName);
            params.putString("ad_format", adType);
            params.putString("ad_unit_name", unitId);
            params.putDouble("value", (double) valueFull);
            params.putString("currency", "USD");
        }
        catch (Throwable th) {}
        FirebaseAnalytics.getInstance(Likerro.getAppContext()).logEvent("ad_impression", params);
    }
}
