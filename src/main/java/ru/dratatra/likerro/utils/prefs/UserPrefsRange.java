/*
 * Numeric range preference that reads the required integers "min" and "max" from its JSON data,
 * plus optional "changeLimit" and "default" primitives. It stores only the bounds and the default,
 * with no current value.
 */
package ru.dratatra.likerro.utils.prefs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class UserPrefsRange extends BaseUserPrefs{
    private int mMinValue;
    private int mMaxValue;
    /**
     * -1 when the data has no primitive "default" entry.
     */
    private int defaultValue = -1;


    public UserPrefsRange(String id, String title, String type, String alias, String postfix, boolean isCanChange,
                            boolean isVisibleForMyProfile, boolean isVisibleForOtherProfile, JsonElement data) {
        super(id, title, type, alias, postfix, isCanChange, isVisibleForMyProfile, isVisibleForOtherProfile);
        parseData(data);
    }

    /**
     * If "min" or "max" is missing, o.get returns null and getAsInt throws. A non-primitive
     * "default" is ignored rather than rejected.
     */
    private void parseData(JsonElement data) {
        JsonObject o = data.getAsJsonObject();
        mMinValue = o.get("min").getAsInt();
        mMaxValue = o.get("max").getAsInt();
        if (o.has("changeLimit") && o.get("changeLimit").isJsonPrimitive()) {
            changeLimit = o.get("changeLimit").getAsInt();
        }
        if (o.has("default") && o.get("default").isJsonPrimitive()) {
            defaultValue = o.get("default").getAsInt();
        }
    }

    public int getMinValue() {
        return mMinValue;
    }

    public int getMaxValue() {
        return mMaxValue;
    }

    public int getDefaultValue() {
        return defaultValue;
    }

    @Override
    public PREFS_TYPE getType() {
        return PREFS_TYPE.RANGE;
    }
}
