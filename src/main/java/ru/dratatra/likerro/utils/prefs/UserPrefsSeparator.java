/*
 * Divider row in the preference list, with no value or JSON data. The longer constructor always
 * passes false for the editable flag. The shorter one leaves alias and postfix null and every flag
 * false.
 */
package ru.dratatra.likerro.utils.prefs;

public class UserPrefsSeparator extends BaseUserPrefs {

    public UserPrefsSeparator(String id, String title, String type) {
        super(id, title, type);
    }

    public UserPrefsSeparator(String id, String title, String type, String alias, String postfix, boolean isVisibleForMyProfile, boolean isVisibleForOtherProfile) {
        super(id, title, type, alias, postfix, false, isVisibleForMyProfile, isVisibleForOtherProfile);
    }

    @Override
    public PREFS_TYPE getType() {
        return PREFS_TYPE.SEPARATOR;
    }
}
