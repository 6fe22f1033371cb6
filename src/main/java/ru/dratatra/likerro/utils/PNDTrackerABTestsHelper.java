/*
 * Turns an A/B test description from JSON into statistics events and tracker user dimensions. The
 * constructor reads an optional "prefix" string and a "tests" object of name-to-value strings; if
 * either is missing or fails to parse, assign does nothing. assign reports every test to the
 * statistics manager and passes the non-zero ones to the tracker's presetUserAB in one call.
 */
package ru.dratatra.likerro.utils;

import cloud.pelnevan.api.PNDTracker;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

public class PNDTrackerABTestsHelper {

    private String prefix;
    private HashMap<String, String> tests;

    /**
     * A null json leaves both fields null.
     */
    public PNDTrackerABTestsHelper(JsonObject json) {

        if (null == json) {
            return;
        }

        if (json.has("prefix") && json.get("prefix").isJsonPrimitive()) {
            prefix = json.get("prefix").getAsString();
        }

        if (json.has("tests")) {
            Type type = new TypeToken<HashMap<String, String>>() {}.getType();
            try {
                // Gson errors, e.g. a non-object "tests" value, are swallowed and leave tests
                // null, which disables assign.
                tests = new Gson().fromJson(json.get("tests"), type);
            } catch (Exception e) {
            }
        }
    }

    public void assign() {
        if (null != prefix && null != tests) {
            JSONObject dimensions = new JSONObject();
            for (Map.Entry<String, String> pair: tests.entrySet()) {
                // With prefix "ab_" and tests {color:"1", size:"0"} this sends "ab_color:1" and
                // "ab_size:0", but only "ab_color" = "1" goes into the dimensions.
                String values = String.format(Locale.ENGLISH, "%s%s:%s", prefix, pair.getKey(), pair.getValue());
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "TESTS", values);
                // A value of "0" is still reported above but left out of the dimensions.
                if (pair.getValue().equals("0")) {
                    continue;
                }
                try {
                    dimensions.put(String.format(Locale.ENGLISH, "%s%s", prefix, pair.getKey()), pair.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Called even when every test was "0", in which case the tracker receives an empty
            // object.
            PNDTracker.getInstance().presetUserAB(dimensions);
        }
    }
}
