/*
 * Describes one editable text field from JSON: labels for viewing and editing, a hint, the current
 * text, a length limit and an alias.
 */
package ru.dratatra.likerro.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyProfileItemEditableString extends UserProfileItem implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("title_editing")
    private String titleEditing;

    @SerializedName("hint")
    private String hint;

    @SerializedName("text")
    private String text;

    /**
     * JSON key max is held as maxLength; an absent key leaves 0.
     */
    @SerializedName("max")
    private int maxLength;

    @SerializedName("alias")
    private String alias;


    public String getTitle() {
        return title;
    }

    public String getHint() {
        return hint;
    }

    public String getText() {
        return text;
    }

    public String getAlias() {
        return alias;
    }

    public String getTitleEditing() {
        return titleEditing;
    }

    public int getMaxLength() {
        return maxLength;
    }
}
