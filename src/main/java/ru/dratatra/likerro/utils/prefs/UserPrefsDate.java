/*
 * Date preference whose allowed bounds come from the required JSON "min" and "max" strings, with
 * an optional "changeLimit". The bounds are kept as text and turned into epoch milliseconds on
 * demand by parsing them as yyyy-MM-dd. The chosen value is a separate string that the caller
 * sets.
 */
package ru.dratatra.likerro.utils.prefs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UserPrefsDate extends BaseUserPrefs {
    private String value;
    private String minDate;
    private String maxDate;

    public UserPrefsDate(String id, String title, String type, String alias, String postfix,
                         boolean isCanChange, boolean isVisibleForMyProfile, boolean isVisibleForOtherProfile, JsonElement data) {
        super(id, title, type, alias, postfix, isCanChange, isVisibleForMyProfile, isVisibleForOtherProfile);
        parseData(data);
    }

    /**
     * If "min" or "max" is missing, o.get returns null and getAsString throws, so construction
     * fails.
     */
    private void parseData(JsonElement data) {
        JsonObject o = data.getAsJsonObject();
        minDate = o.get("min").getAsString();
        maxDate = o.get("max").getAsString();
        if (o.has("changeLimit") && o.get("changeLimit").isJsonPrimitive()) {
            changeLimit = o.get("changeLimit").getAsInt();
        }
    }

    public String getMinDate() {
        return minDate;
    }

    public String getMaxDate() {
        return maxDate;
    }

    /**
     * Parses in the default time zone, so "2000-01-31" gives that day's local midnight. Text that
     * fails to parse is logged and yields 0.
     */
    public long getMaxDateTimestamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        long timeStamp = 0;
        try {
            Date date = sdf.parse(getMaxDate());
            if (date != null) timeStamp = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeStamp;
    }

    /**
     * Same parsing as getMaxDateTimestamp, applied to the lower bound.
     */
    public long getMinDateTimestamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        long timeStamp = 0;
        try {
            Date date = sdf.parse(getMinDate());
            if (date != null) timeStamp = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeStamp;
    }


    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public PREFS_TYPE getType() {
        return PREFS_TYPE.DATE;
    }
}
