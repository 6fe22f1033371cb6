/*
 * Holds a user profile that is parsed from a Gson JsonObject and passed between Android components
 * as a Parcelable. Data comes in through the JSON constructor or setData(JsonObject), or is copied
 * from another instance by setData(UserModelBase). The Parcel constructor reads fields in exactly
 * the order writeToParcel writes them, so the two must change together. Lifestyle preferences
 * share one map keyed by option ids, where the hundreds part of an id names its group, and setPref
 * keeps one option per group. Display strings come from resources reached through
 * Likerro.getAppContext(), and subclasses supply the name, about text, avatar and VIP status.
 */
package ru.dratatra.likerro.models.user;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;

public abstract class UserModelBase implements Parcelable {
    public static final byte GENDER_MALE = 1;
    public static final byte GENDER_FEMALE = 2;
    /**
     * Group ids are multiples of 100. An option id belongs to the group found by subtracting id %
     * 100, so option 203 falls in PREF_GROUP_CHILDREN (200).
     */
    public static final int PREF_GROUP_RELATION = 100;
    public static final int PREF_GROUP_CHILDREN = 200;
    public static final int PREF_GROUP_PURPOSE = 300;
    public static final int PREF_GROUP_ALCOHOL = 400;
    public static final int PREF_GROUP_SMOKING = 500;
    protected static final String FIELD_ID = "id";
    protected static final String FIELD_PREFERENCES = "preferences";
    protected static final String FIELD_AGE = "age";
    protected static final String FIELD_AVATAR = "avatar";
    protected static final String FIELD_GENDER = "gender";
    protected static final String FIELD_CITY = "city";
    protected static final String FIELD_IG_USER_ID = "ig_user_id";
    protected static final String FIELD_IG_USERNAME = "ig_username";
    private String id;
    protected int age;
    protected int gender;
    protected String city;
    protected String igUserId;
    protected String igUsername;
    private boolean isUserReal = false;
    protected String audioGreeting;
    protected String visualization;
    private String profileStructure;

    /**
     * Maps each selected option id to its text, for example 301 to a purpose label.
     */
    protected HashMap<Integer, String> preferences = new HashMap<>();
    protected HashMap<String, String> cardExtension = new HashMap<>();
    protected HashMap<String, String> debugInfo = new HashMap<>();

    protected UserModelBase() {

    }

    /**
     * debugInfo is not read here, so after unparceling it is the empty map from its initializer.
     */
    protected UserModelBase(Parcel in) {
        this.id = in.readString();

        this.age = in.readInt();
        this.gender = in.readInt();
        this.city = in.readString();

        this.igUserId = in.readString();
        this.igUsername = in.readString();

        // Preference keys were written as decimal strings, so each is parsed back to an Integer.
        Bundle b = in.readBundle(getClass().getClassLoader());
        for (String k: b.keySet()) {
            Integer key = Integer.parseInt(k);
            this.preferences.put(key, b.getString(k));
        }

        Bundle cardExt = in.readBundle(getClass().getClassLoader());
        for (String k: cardExt.keySet()) {
            this.cardExtension.put(k, cardExt.getString(k));
        }

        this.audioGreeting = in.readString();
        this.visualization = in.readString();
        this.profileStructure = in.readString();

        this.isUserReal = in.readByte() != 0;
    }

    public UserModelBase(JsonObject o) {
        setData(o);
    }

    public interface Avatar {
        String getSmall();

        String getMedium();
    }

    public abstract Avatar getAvatar();

    public abstract boolean isVip();

    public abstract String getName();

    public abstract String getAbout();

    public HashMap<String, String> getDebugInfo() {
        return debugInfo == null ? new HashMap<>() : debugInfo;
    }

    public void setData(JsonObject o) {
        // id, age, gender and city are read without a has() check, so if one is absent
        // getAsJsonPrimitive returns null and the call throws. A string age such as "" is stored
        // as 0.
        this.id = o.getAsJsonPrimitive(FIELD_ID).getAsString();

        this.age = o.getAsJsonPrimitive(FIELD_AGE).isNumber() ? o.getAsJsonPrimitive(FIELD_AGE).getAsInt() : 0;
        this.gender = o.getAsJsonPrimitive(FIELD_GENDER).getAsByte();
        this.city = o.getAsJsonPrimitive(FIELD_CITY).getAsString();

        // Absent Instagram fields reset to null, while the absent audio and profile fields below
        // keep their previous values.
        this.igUserId = o.has(FIELD_IG_USER_ID) ? o.getAsJsonPrimitive(FIELD_IG_USER_ID).getAsString() : null;
        this.igUsername = o.has(FIELD_IG_USERNAME) ? o.getAsJsonPrimitive(FIELD_IG_USERNAME).getAsString() : null;

        // Entries are added to the existing map without clearing it. Each new option replaces the
        // old option of its group, but groups absent from the data keep their stored option.
        if (o.has(FIELD_PREFERENCES) && o.get(FIELD_PREFERENCES).isJsonObject()){
            for(Map.Entry<String, JsonElement> entry : o.get(FIELD_PREFERENCES).getAsJsonObject().entrySet()) {
                // Keys must be decimal option ids such as "402". A JSON null value makes
                // getAsString throw, unlike the card extension loop below.
                int prefId = Integer.parseInt(entry.getKey());
                this.setPref(prefId, entry.getValue().getAsString());
            }
        }

        if (o.has("cardExtension") && o.get("cardExtension").isJsonObject()) {
            for(Map.Entry<String, JsonElement> entry : o.get("cardExtension").getAsJsonObject().entrySet()) {
                // JSON null values are stored as empty strings.
                this.cardExtension.put(
                        entry.getKey(),
                        entry.getValue().isJsonNull() ? "" : entry.getValue().getAsString()
                );
            }
        }

        if (o.has("audioGreeting")) {
            this.audioGreeting = o.get("audioGreeting").getAsString();
        }

        if (o.has("audioVisualization")) {
            this.visualization = o.get("audioVisualization").getAsString();
        }

        if (o.has("profile_structure")) {
            // toString() keeps the raw JSON text rather than a parsed structure.
            this.profileStructure = o.get("profile_structure").toString();
        }

        if (o.has("user_render_type_1") && o.get("user_render_type_1").isJsonPrimitive()) {
            // The flag may be numeric or boolean. For 1 getAsInt gives 1 and the flag is true. For
            // true getAsInt fails to parse "true", and the catch falls back to getAsBoolean.
            try {
                this.isUserReal = o.get("user_render_type_1").getAsInt() > 0;
            } catch (NumberFormatException e){
                this.isUserReal = o.get("user_render_type_1").getAsBoolean();
            }
        }

        // A new map is made on every call, so debug entries from earlier data never survive,
        // unlike preferences and cardExtension.
        this.debugInfo = new HashMap<>();

        if (o.has("debugInfo") && o.get("debugInfo").isJsonObject()) {
            for(Map.Entry<String, JsonElement> entry : o.get("debugInfo").getAsJsonObject().entrySet()) {
                this.debugInfo.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
    }

    /**
     * The preference and card extension maps are shared by reference, so a later setPref on either
     * object changes both. profileStructure and debugInfo are not copied and keep this object's
     * own values.
     */
    public void setData(UserModelBase source) {
        this.id = source.id;

        this.age = source.age;
        this.gender = source.gender;
        this.city = source.city;

        this.igUserId = source.igUserId;
        this.igUsername = source.igUsername;

        this.preferences = source.preferences;
        this.cardExtension = source.cardExtension;

        this.audioGreeting = source.audioGreeting;
        this.visualization = source.visualization;

        this.isUserReal = source.isUserReal;
    }

    /**
     * Parses the first key of an object as an int and returns 0 for any other element. An empty
     * object makes next() throw NoSuchElementException.
     */
    private int getJsonObjectKey(JsonElement jsonElement) {
        if (jsonElement.isJsonObject()) {
            Set<Map.Entry<String, JsonElement>> entries = jsonElement.getAsJsonObject().entrySet();
            Map.Entry<String, JsonElement> entry = entries.iterator().next();
            return Integer.parseInt(entry.getKey());
        }

        return 0;
    }

    /**
     * Parses every key in the object's iteration order. A non-object element gives an empty array.
     */
    private int[] getJsonObjectKeys(JsonElement jsonElement)  {
        if (jsonElement.isJsonObject()) {
            Set<Map.Entry<String, JsonElement>> entries = jsonElement.getAsJsonObject().entrySet();
            int[] result = new int[entries.size()];
            Iterator<Map.Entry<String, JsonElement>> iterator = entries.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                result[i] = Integer.parseInt(iterator.next().getKey());
                i ++;
            }

            return result;
        }

        return new int[0];
    }

    private String getVariantString(int arrayId, int position) {
        return getVariantString(arrayId, position, "");
    }

    /**
     * Positions are 1-based. With three variants, position 3 returns variants[2], while 0, a
     * negative value or 4 returns defaultStr.
     */
    private String getVariantString(int arrayId, int position, String defaultStr) {
        String[] variants = Likerro.getAppContext().getResources().getStringArray(arrayId);

        if (position > 0 && position <= variants.length) {
            return variants[position - 1];
        }

        return defaultStr;
    }

    public String getId() {
        return id;
    }

    public int getAge() {
        return age;
    }

    public String getUsernameAgeString() {
        // Produces the name, a comma, a space and the age, with digits formatted for the default
        // locale.
        return String.format(Locale.getDefault(), "%s, %d", getName(), getAge());
    }

    public boolean isKid() {
        // An age of 0, stored when the JSON age was not a number, is below any positive threshold.
        return age < Likerro.getAppContext().getResources().getInteger(R.integer.age_min);
    }

    public int getGender() {
        return gender;
    }

    public boolean isMale() {
        return this.getGender() == UserModelBase.GENDER_MALE;
    }

    public boolean isFemale() {
        return this.getGender() == UserModelBase.GENDER_FEMALE;
    }

    public HashMap<String, String> getCardExtension() {
        return cardExtension;
    }

    public void updateCardExtension(String key, String value) {
        if (cardExtension != null) {
            cardExtension.put(key, value);
        }
    }

    public String getGenderString() {
        // A strId of 0 marks a gender value other than 1 or 2, which yields an empty string.
        int strId = isFemale() ? R.string.gender_female : isMale() ? R.string.gender_male : 0;
        return strId != 0 ? Likerro.getAppContext().getResources().getString(strId) : "";
    }

    public String getCity() {
        return city;
    }

    public int getFamily() {
        return this.getPref(PREF_GROUP_RELATION);
    }

    /**
     * Takes the option id rather than the group id, and setPref works out the group. The text is
     * set to "", so getFamilyString returns empty until data is reloaded.
     */
    public void setFamily(int id) {
        this.setPref(id, "");
    }

    public String getFamilyString() {
        return this.getPrefString(PREF_GROUP_RELATION);
    }

    public int getAlcohol() {
        return this.getPref(PREF_GROUP_ALCOHOL);
    }

    public void setAlcohol(int id) {
        this.setPref(id, "");
    }

    public String getAlcoholString() {
        return this.getPrefString(PREF_GROUP_ALCOHOL);
    }

    /**
     * Scans the keys for the first one in the group. For example, 305 minus 5 gives 300, a match
     * for PREF_GROUP_PURPOSE. Returns 0 when no option of the group is stored.
     */
    private int getPref(int groupId) {
        for (int id: this.preferences.keySet()) {
            if (id - (id % 100) == groupId) {
                return id;
            }
        }

        return 0;
    }

    /**
     * Returns "" rather than null when the group has no option.
     */
    private String getPrefString(int groupId) {
        for (int id: this.preferences.keySet()) {
            if (id - (id % 100) == groupId) {
                return this.preferences.get(id);
            }
        }

        return "";
    }

    public void setPref(int id, String str) {
        // The removal must come before put so that the group keeps one option. With 401 stored,
        // setPref(402, "x") removes 401 and adds 402. Passing the same id again just replaces its
        // text.
        int existingPref = this.getPref(id - (id % 100));

        if (existingPref > 0) {
            this.preferences.remove(existingPref);
        }

        this.preferences.put(id, str);
    }

    public int getSmoking() {
        return this.getPref(PREF_GROUP_SMOKING);
    }

    public String getSmokingString() {
        return this.getPrefString(PREF_GROUP_SMOKING);
    }

    public int getChildren() {
        return this.getPref(PREF_GROUP_CHILDREN);
    }

    public String getChildrenString() {
        return this.getPrefString(PREF_GROUP_CHILDREN);
    }

    public int getAim() {
        return this.getPref(PREF_GROUP_PURPOSE);
    }

    public void setAim(int id) {
        this.setPref(id, "");
    }

    public String getAimString() {
        return this.getPrefString(PREF_GROUP_PURPOSE);
    }

    protected String capitalize(String s) {
        // Trimming happens after the first character is uppercased, so " anna" keeps its lowercase
        // letter and becomes "anna". A single character is uppercased, an empty string is returned
        // as is, and null throws.
        return s.length() > 1
                ? (Character.toUpperCase(s.charAt(0)) + s.substring(1)).trim()
                : s.toUpperCase();
    }

    /**
     * This overloads rather than overrides Object.equals(Object), so collections and hashing still
     * compare by identity. A null argument throws.
     */
    public boolean equals(UserModelBase o) {
        return this == o || this.getId().equals(o.getId());
    }

    public String getIgUserId() {
        return igUserId;
    }

    public String getIgUsername() {
        return igUsername;
    }

    public void setIgUserId(String id) {
        this.igUserId = id;
    }

    public void setIgUsername(String name) {
        this.igUsername = name;
    }

    public boolean isInstagramConnected() {
        // A user id of "0" counts as not connected, the same as null or empty.
        return igUserId != null && igUserId.length() > 0 && !igUserId.equals("0");
    }

    public boolean isUserReal() {
        return this.isUserReal;
    }

    public String getAudioGreeting() {
        return audioGreeting;
    }

    public float[] getAudioPeeks() {
        // Parses comma-separated numbers, so "0.1,0.5,1" gives three floats. An empty string or a
        // non-numeric piece throws NumberFormatException, and a missing visualization gives null.
        if (visualization != null) {
            String[] split = visualization.split(",");
            float res[] = new float[split.length];
            for (int i = 0; i < res.length; i++) res[i] = Float.valueOf(split[i]);

            return res;
        }
        return null;
    }

    public boolean hasAudioGreeting() {
        // Both the audio and its visualization must be non-empty.
        return !(TextUtils.isEmpty(audioGreeting) || TextUtils.isEmpty(visualization));
    }

    public String getProfileStructure() {
        return profileStructure;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must keep the same order as the Parcel constructor.
        dest.writeString(this.id);

        dest.writeInt(this.age);
        dest.writeInt(this.gender);
        dest.writeString(this.city);

        dest.writeString(this.igUserId);
        dest.writeString(this.igUsername);

        Bundle b = new Bundle();
        for (Integer key: this.preferences.keySet()) {
            // Bundle keys are strings, so each Integer key is written as text and parsed back on
            // reading.
            b.putString(key + "", this.preferences.get(key));
        }

        dest.writeBundle(b);

        Bundle cardExt = new Bundle();
        for (String k: this.cardExtension.keySet()) {
            cardExt.putString(k, this.cardExtension.get(k));
        }

        dest.writeBundle(cardExt);
        dest.writeString(this.audioGreeting);
        dest.writeString(this.visualization);
        dest.writeString(this.profileStructure);

        // Stored as a byte 1 or 0, and read back as true for any nonzero value.
        dest.writeByte(this.isUserReal ? (byte) 1 : (byte) 0);
    }
}
