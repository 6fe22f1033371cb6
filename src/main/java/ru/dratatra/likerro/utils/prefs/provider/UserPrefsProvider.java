/*
 * Holds the preference descriptions loaded from the server, keyed by id, and answers lookups by id
 * or alias. Entries arrive through addUserPrefs, which hands building to UserPrefsFactory. The one
 * shared instance is filled by UserPrefsRestHelper and then read by the rest of the app.
 */
package ru.dratatra.likerro.utils.prefs.provider;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.dratatra.likerro.utils.prefs.BaseUserPrefs;

public class UserPrefsProvider {

    private static UserPrefsProvider mInstance = null;

    public static UserPrefsProvider getInstance() {
        if (mInstance == null) {
            mInstance = new UserPrefsProvider();
        }
        return mInstance;
    }

    // Fields
    private LinkedHashMap<String, BaseUserPrefs> mPrefs = new LinkedHashMap<>();

    private UserPrefsProvider() { }

    /**
     * The first entry for an id wins. A repeated id is dropped without calling the factory, so
     * loading the structure again keeps the existing objects.
     */
    public void addUserPrefs(String id, JsonElement data) {
        if (mPrefs.containsKey(id)) {
            return;
        }

        mPrefs.put(id, UserPrefsFactory.getInstance().create(id, data));
    }

    /**
     * Linear scan in insertion order. If two entries share an alias, the earlier one is returned;
     * if nothing matches, the result is null.
     */
    public BaseUserPrefs getByAlias(String alias) {
        for (Map.Entry<String, BaseUserPrefs> entry: mPrefs.entrySet()) {
            if (entry.getValue().getAlias().equals(alias)) {
                return entry.getValue();
            }
        }
        return null;
    }

    public BaseUserPrefs getById(String id) {
        return mPrefs.get(id);
    }

    public List<BaseUserPrefs> getPrefsAsList() {
        // Returns a new list, so callers can add or remove items without touching the map.
        return new ArrayList<>(mPrefs.values());
    }

    public String getPrefIdByAlias(String alias) {
        // A null or empty alias returns null before any scan.
        if (alias == null || alias.isEmpty()) {
            return null;
        }

        for (Map.Entry<String, BaseUserPrefs> entry: mPrefs.entrySet()) {
            if (entry.getValue().getAlias().equals(alias)) {
                return entry.getValue().getId();
            }
        }

        return null;
    }

    public boolean isEmpty() {
        return mPrefs.isEmpty();
    }

}
