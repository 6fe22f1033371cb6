/*
 * Lists the kinds of preference row, each tied to a lowercase text key, and maps such a key back
 * to its kind.
 */
package ru.dratatra.likerro.utils.adapter;

public interface IViewType {

    enum PREFS_TYPE {
        STRING("string"),
        SELECTOR("selector"),
        CHECKBOX("checkbox"),
        RANGE("range"),
        DATE("date"),
        DIAPASON("diapason"),
        AI_ASSISTANT("ai_assistant"),
        SEPARATOR("separator"),
        UNKNOWN("unknown");

        private String name;

        PREFS_TYPE(String name) {
            this.name = name;
        }

        /**
         * Searches every constant in turn; a key that matches none, null included, yields UNKNOWN.
         */
        public static PREFS_TYPE getTypeByName(String name) {
            for(PREFS_TYPE type : values()) {
                if (type.name.equals(name)) return type;
            }

            return UNKNOWN;
        }
    }

    PREFS_TYPE getType();
}
