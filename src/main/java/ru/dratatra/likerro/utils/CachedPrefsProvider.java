/*
 * In-memory key/value store with a preferences-like API. A lazily created singleton owns one
 * HashMap. The typed setters box values into it, and the typed getters cast them back, falling
 * back to the default when a key is missing or maps to null. Nothing is written to disk, so all
 * values vanish when the process ends.
 */
package ru.dratatra.likerro.utils;

import java.util.HashMap;
import java.util.Set;

public class CachedPrefsProvider {

    private static CachedPrefsProvider mInstance;
    private HashMap<String, Object> mCachedPrefs;

    public static CachedPrefsProvider getInstance() {
        if (mInstance == null) {
            mInstance = new CachedPrefsProvider();
        }
        return mInstance;
    }

    private CachedPrefsProvider() {
        mCachedPrefs = new HashMap<>();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultVal) {
        // The stored type must match the getter: reading through getBoolean a key that was set
        // with set(key, 5) throws ClassCastException.
        Boolean fromMap = (Boolean)mCachedPrefs.get(key);
        return fromMap == null ? defaultVal : fromMap;
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultVal) {
        Object fromMap = mCachedPrefs.get(key);
        // A key that holds a non-String value throws ClassCastException here rather than returning
        // the default.
        return fromMap != null ? (String) fromMap : defaultVal;
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultVal) {
        Integer fromMap = (Integer) mCachedPrefs.get(key);
        return fromMap != null ? fromMap : defaultVal;
    }

    public long getLong(String key) {
        return getLong(key, 0);
    }

    public long getLong(String key, long defaultVal) {
        // set(key, 5) stores an Integer, so getLong on that key throws ClassCastException; a long
        // must be stored through set(String, long).
        Long fromMap = (Long) mCachedPrefs.get(key);
        return fromMap != null ? fromMap : defaultVal;
    }

    /**
     * There is no typed getter for Set or float values; they can be read only through getMap.
     */
    public void set(String key, Set<String> value) {
        mCachedPrefs.put(key, value);
    }

    public void set(String key, boolean value) {
        mCachedPrefs.put(key, value);
    }

    public void set(String key, String value) {
        mCachedPrefs.put(key, value);
    }

    public void set(String key, int value) {
        mCachedPrefs.put(key, value);
    }

    public void set(String key, float value) {
        mCachedPrefs.put(key, value);
    }

    public void set(String key, long value) {
        mCachedPrefs.put(key, value);
    }

    /**
     * Returns the live map itself, so puts and removes made through it are seen by every getter.
     */
    public HashMap<String, Object> getMap() {
        return mCachedPrefs;
    }

    public void remove(String key) {
        mCachedPrefs.remove(key);
    }

    public void clear() {
        mCachedPrefs.clear();
    }

    public boolean isExists(String key) {
        return mCachedPrefs.containsKey(key);
    }
}
