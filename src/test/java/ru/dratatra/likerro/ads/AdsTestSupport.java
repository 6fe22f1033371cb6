package ru.dratatra.likerro.ads;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Ad units as the backend's meeting.getUnitsForPlacement hands them out. */
public final class AdsTestSupport {

    private AdsTestSupport() {
    }

    /** One unit for each provider id, in this (fallback) order; unit i has placement id 700 + i and group "g" + i. */
    public static JsonArray units(int... providers) {
        JsonArray units = new JsonArray();
        for (int i = 0; i < providers.length; i++) {
            JsonObject attributes = new JsonObject();
            attributes.addProperty("placement_id", String.valueOf(700 + i));
            attributes.addProperty("provider_id", providers[i]);
            attributes.addProperty("block_id", "block-" + providers[i]);
            attributes.addProperty("provider_title", "network " + providers[i]);
            JsonObject meta = new JsonObject();
            meta.addProperty("group", "g" + i);
            attributes.add("meta", meta);
            JsonObject unit = new JsonObject();
            unit.add("attributes", attributes);
            units.add(unit);
        }
        return units;
    }
}
