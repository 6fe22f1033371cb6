/*
 * Fixed AI assistant preference with a constant id and labels, the editable flag off, and
 * visibility only on the user's own profile. Its text value is bounded by lengths 0 to 25, which
 * nothing here changes. changeLimit stays -1, so it reports no limit.
 */
package ru.dratatra.likerro.utils.prefs;

public class UserPrefsAiAssistant extends BaseUserPrefs {

    private String value;
    private int minLength = 0;
    private int maxLength = 25;


    public UserPrefsAiAssistant() {
        super("1408", "ai_assistant", "ai_assistant", "ai_assistant", "ai_assistant", false, true, false);
    }

    public int getMinLength() {
        return minLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    @Override
    public PREFS_TYPE getType() {
        return PREFS_TYPE.AI_ASSISTANT;
    }

    public String getValue() {
        return value;
    }

    public void setCurrentValue(String currentValue) {
        this.value = currentValue;
    }
}
