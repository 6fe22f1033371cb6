/*
 * Lets items report an onboarding view TYPE, with each constant carrying the string used for it in
 * the data.
 */
package ru.dratatra.likerro.adapter.onboarding.viewholder;

public interface IOnboardingViewType {
    TYPE getViewType();

    enum TYPE {
        SELECTOR("selector"),
        INPUT("input"),
        STRING_INPUT("string_input"),
        SELECTOR_EDITABLE("selector_editable"),
        CHECKBOX("checkbox"),
        TAGS("tags"),
        RANGE("range"),
        UNKNOWN("unknown");

        private String name;

        TYPE(String type) {
            this.name = type;
        }

        /**
         * Scans every constant case-sensitively, so null or unmatched input such as "Selector"
         * returns UNKNOWN.
         */
        public static TYPE getTypeByName(String type) {
            for (TYPE t : TYPE.values()) {
                if (t.name.equals(type)) {
                    return t;
                }
            }
            return UNKNOWN;
        }
    }
}
