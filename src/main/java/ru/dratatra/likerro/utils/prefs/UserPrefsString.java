/*
 * Text preference whose length bounds come from the required JSON "min" and "max" integers, with
 * an optional "changeLimit". The current text is set through setCurrentValue.
 */
package ru.dratatra.likerro.utils.prefs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class UserPrefsString extends BaseUserPrefs {
    private String value;
    /**
     * The defaults 0 and 25 are replaced in parseData, which runs in the constructor, so they
     * never survive a successful construction.
     */
    private int minLength = 0;
    private int maxLength = 25;


    public UserPrefsString(String id, String title, String type, String alias, String postfix,
                           boolean isCanChange, boolean isVisibleForMyProfile, boolean isVisibleForOtherProfile, JsonElement data) {
        super(id, title, type, alias, postfix, isCanChange, isVisibleForMyProfile, isVisibleForOtherProfile);
        parseData(data);
    }

    /**
     * If "min" or "max" is missing, o.get returns null and getAsInt throws, so construction fails.
     */
    private void parseData(JsonElement data) {
        JsonObject o = data.getAsJsonObject();
        minLength = o.get("min").getAsInt();
        maxLength = o.get("max").getAsInt();
        if (o.has("changeLimit") && o.get("changeLimit").isJsonPrimitive()) {
            changeLimit = o.get("changeLimit").getAsInt();
        }
    }

    public int getMinLength() {
        return minLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    @Override
    public PREFS_TYPE getType() {
        return PREFS_TYPE.STRING;
    }

    public String getValue() {
        return value;
    }

    public void setCurrentValue(String currentValue) {
        this.value = currentValue;
    }
}
