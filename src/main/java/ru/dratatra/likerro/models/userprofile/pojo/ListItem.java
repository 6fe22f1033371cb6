/*
 * Holds one selectable option with its type, text and hint, read from or written to JSON by Gson
 * under the keys type, text, hint and selected.
 */
package ru.dratatra.likerro.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ListItem implements Serializable {
    @SerializedName("type")
    private String type;

    @SerializedName("text")
    private String text;

    @SerializedName("hint")
    private String hint;

    @SerializedName("selected")
    private boolean isSelected;

    public ListItem(String type, String text, String hint, boolean isSelected) {
        this.type = type;
        this.text = text;
        this.hint = hint;
        this.isSelected = isSelected;
    }


    public String getType() {
        return type;
    }


    public String getHint() {
        return hint;
    }


    public String getText() {
        return text;
    }


    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Selection is the only state that can change after construction; type, text and hint have no
     * setters.
     */
    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
