/*
 * Declares a statistics sender: each provider implements the four basic send forms (message alone,
 * or with a tag, a parameter map, or both) and reports which provider it is through getType. The
 * default forms pass the richer calls down to these basic ones, so a provider overrides them only
 * when it can use the extra data.
 */
package ru.dratatra.likerro.utils.statistics.providers;

import java.util.HashMap;
import java.util.Map;

public interface IStatSendable {
    void send(String message);

    void send(String message, String tag);

    void send(String message, Map<String, Object> params);

    void send(String message, String tag, Map<String, Object> params);

    // The forms with extra, source and paywall fields: a provider that has no place for those
    // sends the rest.
    default void send(String message, String tag, Map<String, Object> params, HashMap<String, String> extra) {
        send(message, tag, params);
    }

    default void send(String message, String tag, HashMap<String, String> extra) {
        send(message, tag);
    }

    default void send(String message, String tag, String source, String paywallId) {
        send(message, tag);
    }

    default void send(String message, Map<String, Object> params, String source, String secondSource) {
        send(message, params);
    }

    default void send(String message, String tag, Map<String, Object> params, String source, String paywallId) {
        send(message, tag, params);
    }

    STATS_PROVIDER getType();

    enum STATS_PROVIDER {
        SNOW_PLOW,
        YA_METRICS
    }
}
