/*
 * Static helpers used across the tracker: null-safe string tests, a JSON deep copy, reads of the
 * app's manifest meta-data, a reflective lookup of the advertising id, and string and boolean
 * storage in a private SharedPreferences file named after the package. Several methods simply
 * delegate to another: readMetaString, getStringPreference and putStringPreference.
 */
package cloud.pelnevan.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The tracker's helpers: strings, JSON, manifest meta-data and its own preferences file.
 */
public final class PndUtils {
    private static final String PREFS = "cloud.pelnevan.api";

    private PndUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Unlike isEmpty, whitespace counts as nothing: "  " is blank but not empty.
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * Deep copy by serializing and reparsing, so nested objects are not shared. A parse failure
     * yields an empty object instead of an exception.
     */
    public static JSONObject cloneJson(JSONObject json) {
        try {
            return new JSONObject(json.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Null when the package can't be found or declares no meta-data.
     */
    private static Bundle metaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getMetaDataString(Context context, String key) {
        Bundle data = metaData(context);
        // Any meta-data type is turned into text: an integer 5 becomes "5".
        Object value = data != null ? data.get(key) : null;
        return value != null ? value.toString() : null;
    }

    public static boolean getMetaDataBoolean(Context context, String key, boolean defValue) {
        Bundle data = metaData(context);
        return data != null ? data.getBoolean(key, defValue) : defValue;
    }

    /** A meta-data value of the form "name:token,name:token" as a map. */
    public static Map<String, String> getMetaDataMap(Context context, String key) {
        Map<String, String> map = new HashMap<>();
        String value = getMetaDataString(context, key);
        if (!TextUtils.isEmpty(value)) {
            for (String pair : value.split(",")) {
                // Split at the first colon only, so "a: x:y , b" gives {a="x:y"}. "b" has no colon
                // and is dropped.
                String[] parts = pair.split(":", 2);
                if (parts.length == 2) {
                    map.put(parts[0].trim(), parts[1].trim());
                }
            }
        }
        return map;
    }

    public static String readMetaString(Context context, String key) {
        return getMetaDataString(context, key);
    }

    public static Boolean readMetaBoolean(Context context, String key, Boolean defValue) {
        Bundle data = metaData(context);
        // Unlike getMetaDataBoolean, an absent key returns defValue, which may be null. A present
        // key is read with getBoolean, so a value that is not a boolean comes back as false.
        return data != null && data.containsKey(key) ? (Boolean) data.getBoolean(key) : defValue;
    }

    public static String getFacebookAppId(Context context) {
        return getMetaDataString(context, "com.facebook.sdk.ApplicationId");
    }

    /** Play services' AdvertisingIdClient.Info, through reflection so that library stays optional. */
    public static Object getAdvertisingIdInfo(Context context) throws Exception {
        // A missing Play services library surfaces as ClassNotFoundException and a failure inside
        // the call as InvocationTargetException; both go to the caller. invoke gets null because
        // the method is static.
        Class<?> client = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
        return client.getMethod("getAdvertisingIdInfo", Context.class).invoke(null, context);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // apply writes to disk asynchronously, but a loadString right after it already sees the
        // new value in memory.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String loadString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static boolean loadBoolean(Context context, String key) {
        // An absent key reads as false.
        return prefs(context).getBoolean(key, false);
    }

    public static String getStringPreference(Context context, String key) {
        return loadString(context, key);
    }

    public static void putStringPreference(Context context, String key, String value) {
        saveString(context, key, value);
    }
}
