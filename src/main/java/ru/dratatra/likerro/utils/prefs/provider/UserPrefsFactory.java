/*
 * Builds one preference object from a JSON entry of the preference structure, picking the concrete
 * class from the entry's "type" string. The single instance is created lazily by getInstance.
 * create reads the shared fields once and passes them to the chosen constructor, along with the
 * raw element, so each subclass can read its own extra keys.
 */
package ru.dratatra.likerro.utils.prefs.provider;

import com.google.gson.JsonElement;

import ru.dratatra.likerro.utils.adapter.IViewType;
import ru.dratatra.likerro.utils.prefs.BaseUserPrefs;
import ru.dratatra.likerro.utils.prefs.UserPrefsCheckbox;
import ru.dratatra.likerro.utils.prefs.UserPrefsDate;
import ru.dratatra.likerro.utils.prefs.UserPrefsDiaposon;
import ru.dratatra.likerro.utils.prefs.UserPrefsRange;
import ru.dratatra.likerro.utils.prefs.UserPrefsSelector;
import ru.dratatra.likerro.utils.prefs.UserPrefsSeparator;
import ru.dratatra.likerro.utils.prefs.UserPrefsString;

public class UserPrefsFactory {

    private static UserPrefsFactory mInstance = null;

    public static UserPrefsFactory getInstance() {
        if (mInstance == null) {
            mInstance = new UserPrefsFactory();
        }
        return mInstance;
    }

    private UserPrefsFactory() {

    }

    /**
     * The title, type, alias and canChange keys are required. Gson's get returns null for an
     * absent key, so a missing one ends in a NullPointerException. The postfix key and the two
     * disabled flags are optional.
     */
    public BaseUserPrefs create(String id, JsonElement data) {
        String title = data.getAsJsonObject().get("title").getAsString();
        String type = data.getAsJsonObject().get("type").getAsString();
        String alias = data.getAsJsonObject().get("alias").getAsString();
        boolean canChange = data.getAsJsonObject().get("canChange").getAsBoolean();
        String postfix = ((data.getAsJsonObject().get("postfix") != null) ? data.getAsJsonObject().get("postfix").getAsString() : null);
        // The server sends a "disabled" flag, so it is negated. If the key is absent, the
        // preference is visible. "disabledMyProfile": true makes isVisibleMyProfile false.
        boolean isVisibleMyProfile = ((data.getAsJsonObject().get("disabledMyProfile") != null) ? !data.getAsJsonObject().get("disabledMyProfile").getAsBoolean() : true);
        boolean isVisibleForeignProfile = ((data.getAsJsonObject().get("disabledForeignProfile") != null) ? !data.getAsJsonObject().get("disabledForeignProfile").getAsBoolean() : true);

        IViewType.PREFS_TYPE viewType = IViewType.PREFS_TYPE.getTypeByName(type);
        switch (viewType) {
            case STRING:
                return new UserPrefsString(id, title, type, alias, postfix, canChange, isVisibleMyProfile, isVisibleForeignProfile, data);

            case SELECTOR:
                return new UserPrefsSelector(id, title, type, alias, postfix, canChange, isVisibleMyProfile, isVisibleForeignProfile, data);

            case CHECKBOX:
                return new UserPrefsCheckbox(id, title, type, alias, postfix, canChange, isVisibleMyProfile, isVisibleForeignProfile, data);

            case RANGE:
                return new UserPrefsRange(id, title, type, alias, postfix, canChange, isVisibleMyProfile, isVisibleForeignProfile, data);
            case DATE:
                return new UserPrefsDate(id, title, type, alias, postfix, canChange, isVisibleMyProfile, isVisibleForeignProfile, data);
            case DIAPASON:
                return new UserPrefsDiaposon(id, title, type, alias, postfix, canChange, isVisibleMyProfile, isVisibleForeignProfile, data);

            // A separator is built from fewer arguments: canChange, postfix and the raw data are
            // not passed, and null fills the fifth slot.
            case SEPARATOR:
                return new UserPrefsSeparator(id, title, type, alias, null, isVisibleMyProfile, isVisibleForeignProfile);

            // Any other type falls back to the base class with its type replaced by "unknown". An
            // unrecognised entry still keeps its id, title and alias and can be looked up.
            default:
                return new BaseUserPrefs(id, title, "unknown", alias, postfix, canChange, isVisibleMyProfile, isVisibleForeignProfile);
        }
    }

}
