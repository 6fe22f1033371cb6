package ru.dratatra.likerro.models;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One city of the geo.cityByName answer, read under the same keys FindCityActivity returns to its
 * caller. A missing key reads as an empty string, never null.
 */
public class UserCity extends BaseUserCity {

    public UserCity(JsonObject json) {
        super(string(json, "country"), string(json, "city"), string(json, "description"),
                string(json, "country_id"), string(json, "city_id"));
    }

    private static String string(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
