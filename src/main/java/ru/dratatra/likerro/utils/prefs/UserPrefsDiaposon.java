/*
 * Single-value numeric preference bounded by the required JSON "min" and "max" integers. It holds
 * the chosen int value, which starts at 0. It reads no "changeLimit", so isChangeHaveALimit stays
 * false.
 */
package ru.dratatra.likerro.utils.prefs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class UserPrefsDiaposon extends BaseUserPrefs {
    private int mMinValue;
    private int mMaxValue;
    private int value;


    public UserPrefsDiaposon(String id, String title, String type, String alias, String postfix,
                             boolean isCanChange, boolean isVisibleForMyProfile, boolean isVisibleForOtherProfile, JsonElement data) {
        super(id, title, type, alias, postfix, isCanChange, isVisibleForMyProfile, isVisibleForOtherProfile);
        parseData(data);
    }

    /**
     * If "min" or "max" is missing, o.get returns null and getAsInt throws.
     */
    private void parseData(JsonElement data) {
        JsonObject o = data.getAsJsonObject();
        mMinValue = o.get("min").getAsInt();
        mMaxValue = o.get("max").getAsInt();
    }

    public int getMinValue() {
        return mMinValue;
    }

    public int getMaxValue() {
        return mMaxValue;
    }

    public int getValue() {
        return value;
    }

    /**
     * Stores the value as given, without comparing it to the bounds.
     */
    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public PREFS_TYPE getType() {
        return PREFS_TYPE.DIAPASON;
    }
}
