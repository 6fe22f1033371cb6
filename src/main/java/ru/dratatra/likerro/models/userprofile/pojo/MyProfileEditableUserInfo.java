/*
 * Models an editable user-info block from JSON: a title and a list of UserInfoItem fields, each
 * with its alias, data type, current value, numeric bounds and options. Type and weights come from
 * UserProfileItem; there are no setters, so values come only from deserialization.
 */
package ru.dratatra.likerro.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class MyProfileEditableUserInfo extends UserProfileItem implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("list")
    private List<UserInfoItem> list;

    public String getTitle() {
        return title;
    }

    public List<UserInfoItem> getList() {
        return list;
    }

    /**
     * Non-static inner class tied to its enclosing block; serializing an item also serializes that
     * block, which is Serializable too.
     */
    public class UserInfoItem implements Serializable {

        @SerializedName("title")
        private String title;

        @SerializedName("alias")
        private String alias;

        @SerializedName("datatype")
        private String datatype;

        @SerializedName("subtype")
        private String subtype;

        /**
         * HashMap gives the options no defined iteration order, unlike the LinkedHashMap in
         * MyProfileEditableBasicInfo.
         */
        @SerializedName("list")
        private HashMap<String, String> list;

        @SerializedName("value")
        private String value;

        @SerializedName("min")
        private int min;

        @SerializedName("max")
        private int max;

        /**
         * JSON key default maps to def because default is a Java keyword.
         */
        @SerializedName("default")
        private int def;

        @SerializedName("postfix")
        private String postfix;

        public String getSubtype() {
            return subtype;
        }

        public String getTitle() {
            return title;
        }

        public String getDatatype() {
            return datatype;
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

        public String getPostfix() {
            return postfix;
        }

        public int getDef() {
            return def;
        }

        public HashMap<String, String> getList() {
            return list;
        }

        public String getAlias() {
            return alias;
        }

    }
}
