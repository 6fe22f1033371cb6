/*
 * Sends subscription funnel events to PNDTracker as a JSON object holding the source name and
 * placement id, then logs the same event name with ConversionEventsManager. The event is
 * "fs_subscribe_watched" for the offer being shown and "fs_subscribe_click" for a purchase click.
 * Both tracker calls sit inside the try, so if building the JSON throws JSONException, neither
 * event is sent and the error is ignored.
 */
package ru.dratatra.likerro.utils;

import cloud.pelnevan.api.PNDTracker;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import ru.dratatra.likerro.utils.statistics.conversion_events.ConversionEventsManager;

public class VipSubscriptionPndHelper {

    public static void sendSubscriptionWatched(int place, String placementId) {
        String source = VipSourcesHelper.getSourceFromPlace(place);
        try {
            JSONObject params = new JSONObject();
            params.put("fs_cont_type", source);
            params.put("fs_placement_id", placementId);
            PNDTracker.getInstance().logEvent("fs_subscribe_watched", params);
            ConversionEventsManager.INSTANCE.logEvent("fs_subscribe_watched");
        } catch (JSONException ignored) {
        }
    }

    /**
     * Converts store micros to units, so 4,990,000 becomes 4.99. A fractional price is sent as
     * "4.99", with Locale.ENGLISH keeping the dot separator. A whole price such as 5,000,000 (5.0)
     * is replaced by contentPrice, formatted with %d, for example "5". In this overload fs_price
     * is always a string.
     */
    public static void sendSubscriptionClick(int place, String placementId,
                                             int contentPrice, long priceAmountMicros, String priceCurrencyCode, String contentId
    ) {
        String source = VipSourcesHelper.getSourceFromPlace(place);
        double price = (double) priceAmountMicros / 1000000d;
        String finalPrice;
        if (price % 1 != 0) {
            finalPrice = String.format(Locale.ENGLISH, "%.2f", price);
        } else {
            finalPrice = String.format(Locale.ENGLISH, "%d", contentPrice);
        }
        try {
            JSONObject params = new JSONObject();
            params.put("fs_cont_type", source);
            params.put("fs_placement_id", placementId);
            params.put("fs_price", finalPrice);
            params.put("fs_currency", priceCurrencyCode);
            params.put("fs_cont_id", contentId);
            PNDTracker.getInstance().logEvent("fs_subscribe_click", params);
            ConversionEventsManager.INSTANCE.logEvent("fs_subscribe_click");
        } catch (JSONException ignored) {
        }
    }

    /**
     * Sends contentPrice as a JSON number rather than a string, and has no micros-based
     * formatting. The fs_price type therefore depends on which overload is called.
     */
    public static void sendSubscriptionClick(int place, String placementId,
                                             int contentPrice, String priceCurrencyCode, String contentId
    ) {
        String source = VipSourcesHelper.getSourceFromPlace(place);
        try {
            JSONObject params = new JSONObject();
            params.put("fs_cont_type", source);
            params.put("fs_placement_id", placementId);
            params.put("fs_price", contentPrice);
            params.put("fs_currency", priceCurrencyCode);
            params.put("fs_cont_id", contentId);
            PNDTracker.getInstance().logEvent("fs_subscribe_click", params);
            ConversionEventsManager.INSTANCE.logEvent("fs_subscribe_click");
        } catch (JSONException ignored) {
        }
    }

}
