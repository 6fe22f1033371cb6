/*
 * Single-choice preference whose options come from a JSON "values" object of key to label. Gson
 * parses it into a LinkedHashMap, so the options keep their JSON order. The list and array of
 * labels share that order, and getKeyByValue maps a chosen label back to its key. The chosen value
 * is a plain string that the caller sets.
 */
package ru.dratatra.likerro.utils.prefs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UserPrefsSelector extends BaseUserPrefs {
    private LinkedHashMap<String, String> mValues;
    private String value;


    public UserPrefsSelector(String id, String title, String type, String alias, String postfix, boolean isCanChange,
                             boolean isVisibleForMyProfile, boolean isVisibleForOtherProfile, JsonElement data) {
        super(id, title, type, alias, postfix, isCanChange, isVisibleForMyProfile, isVisibleForOtherProfile);
        parseData(data);
    }

    /**
     * data must be a JSON object; an optional primitive "changeLimit" overrides the inherited -1.
     */
    private void parseData(JsonElement data) {
        JsonObject o = data.getAsJsonObject();
        JsonElement objValues = o.get("values");
        Type listType = new TypeToken<LinkedHashMap<String, String>>() {
        }.getType();
        mValues = new Gson().fromJson(objValues, listType);
        if (o.has("changeLimit") && o.get("changeLimit").isJsonPrimitive()) {
            changeLimit = o.get("changeLimit").getAsInt();
        }
    }

    public LinkedHashMap<String, String> getValues() {
        return mValues;
    }

    /**
     * Returns a new list, so changing it leaves the map untouched.
     */
    public List<String> getValuesAsList() {
        return new ArrayList<>(mValues.values());
    }

    public CharSequence[] getValuesAsArray() {
        return mValues.values().toArray(new CharSequence[0]);
    }

    /**
     * Example: values {"m": "Male", "f": "Female"} with "Female" gives "f". With duplicate labels,
     * the first key in order wins, and an unknown label gives null.
     */
    public String getKeyByValue(String value) {
        for (Map.Entry<String, String> entry : mValues.entrySet()) {
            if (entry.getValue().equals(value)) return entry.getKey();
        }

        return null;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public PREFS_TYPE getType() {
        return PREFS_TYPE.SELECTOR;
    }
}
