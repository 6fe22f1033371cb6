/*
 * Models an editable block of basic profile fields as Gson reads it from JSON: a title and a list
 * of BasicInfoItem entries, one per field. Type, ordering weights and onboarding visibility come
 * from UserProfileItem, whose getViewType turns the block's type string into a view kind. No
 * setters are declared, so every value comes from deserialization.
 */
package ru.dratatra.likerro.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

public class MyProfileEditableBasicInfo extends UserProfileItem implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("list")
    private List<BasicInfoItem> list;

    public String getTitle() {
        return title;
    }

    public List<BasicInfoItem> getList() {
        return list;
    }

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing
     * MyProfileEditableBasicInfo, and Java serialization of an item also writes that outer block.
     */
    public class BasicInfoItem implements Serializable {

        @SerializedName("title")
        private String title;

        @SerializedName("title_editing")
        private String titleEditing;

        @SerializedName("alias")
        private String alias;

        @SerializedName("datatype")
        private String datatype;

        @SerializedName("subtype")
        private String subtype;

        /**
         * LinkedHashMap keeps the options in the order their keys appear in the JSON.
         */
        @SerializedName("list")
        private LinkedHashMap<String, String> list;

        @SerializedName("value")
        private String value;

        /**
         * min, max and default are ints, so a key missing from the JSON leaves 0.
         */
        @SerializedName("min")
        private int min;

        @SerializedName("max")
        private int max;

        /**
         * default is a Java keyword, so the field is named def.
         */
        @SerializedName("default")
        private int def;

        @SerializedName("postfix")
        private String postfix;

        @SerializedName("select_text")
        private String selectText;

        @SerializedName("icon")
        private String icon;

        /**
         * Same keys as the block-level weight and visibility fields in UserProfileItem, held here
         * for each field separately.
         */
        @SerializedName("fillingOnboardingOrderWeight")
        private int fillingOnboardingOrderWeight;

        @SerializedName("visibleForOnboarding")
        private boolean visibleForOnboarding;

        public String getSubtype() {
            return subtype;
        }

        public String getTitle() {
            return title;
        }

        public String getAlias() {
            return alias;
        }

        public String getDatatype() {
            return datatype;
        }

        public LinkedHashMap<String, String> getList() {
            return list;
        }

        public String getValue() {
            return value;
        }

        public int getMin() {
            return min;
        }

        public int getMax() {
            return max;
        }

        public int getDef() {
            return def;
        }

        public String getPostfix() {
            return postfix;
        }

        public String getSelectText() {
            return selectText;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitleEditing() {
            return titleEditing;
        }

        public int getFillingOnboardingOrderWeight() {
            return fillingOnboardingOrderWeight;
        }

        public boolean isVisibleForOnboarding() {
            return visibleForOnboarding;
        }
    }
}
