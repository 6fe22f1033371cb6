/*
 * Multi-choice preference whose options arrive as a JSON "values" object mapping option ids to
 * labels, which Gson parses into a HashMap. Arrays built from the map, such as labels and checked
 * states, follow the map's iteration order. Their indexes therefore line up between
 * getValuesAsArray and getStatesByUserChoice while the map is unchanged. Lookups work both ways,
 * from label to id and from id to label.
 */
package ru.dratatra.likerro.utils.prefs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserPrefsCheckbox extends BaseUserPrefs{
    private HashMap<String, String> mValues;
    private String value;



    public UserPrefsCheckbox(String id, String title, String type, String alias, String postfix, boolean isCanChange,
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
        Type listType = new TypeToken<HashMap<String, String>>() {
        }.getType();
        mValues = new Gson().fromJson(objValues, listType);
        if (o.has("changeLimit") && o.get("changeLimit").isJsonPrimitive()) {
            changeLimit = o.get("changeLimit").getAsInt();
        }
    }



    public HashMap<String, String> getValues() {
        return mValues;
    }

    /**
     * Each pass turns the key set into an array again and takes index i, which gives the labels in
     * key-set order.
     */
    public CharSequence[] getValuesAsArray() {

        CharSequence[] values = new CharSequence[mValues.size()];
        for (int i = 0; i < mValues.size(); i++) {
            String key = (String) mValues.keySet().toArray()[i];
            values[i] = mValues.get(key);
        }

        return values;
    }

    /**
     * Returns the id of the first entry with this label in iteration order, or null if none
     * matches.
     */
    public String getIdByValue(String value) {

        for (Map.Entry<String, String> entry : mValues.entrySet()) {
            if (entry.getValue().equals(value)) return entry.getKey();
        }

        return null;
    }

    public String getValueById(String idValue) {

        for (Map.Entry<String, String> entry : mValues.entrySet()) {
            if (entry.getKey().equals(idValue)) return entry.getValue();
        }

        return null;
    }

    /**
     * Returns an all-false array with one slot per option.
     */
    public boolean[] getDefaultStates() {

        boolean[] defaulState = new boolean[mValues.size()];

        for (int i = 0; i < mValues.size(); i++) {
        }

        return defaulState;
    }

    /**
     * Example: values {a: "Red", b: "Blue"} iterated as a, b with choicedIds ["b"] gives [false,
     * true]. Ids not in the map are ignored. choicedIds must not be null, because Arrays.asList
     * needs an array.
     */
    public boolean[] getStatesByUserChoice(String[] choicedIds) {

        boolean[] choice = new boolean[mValues.size()];

        List<String> ids = Arrays.asList(choicedIds);

        int counter = 0;
        for (Map.Entry<String, String> entry : mValues.entrySet()) {

            choice[counter++] = ids.contains(entry.getKey());

        }

        return choice;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public PREFS_TYPE getType() {
        return PREFS_TYPE.CHECKBOX;
    }
}
