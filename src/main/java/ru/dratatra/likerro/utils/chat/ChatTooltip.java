/*
 * Holds the text of a chat tooltip, which Gson maps to and from JSON keys such as strTitle and
 * strBtn, along with a type string. The two constructors fill different subsets of fields. One
 * sets a description; the other sets a change text and a hint. Any field a constructor skips stays
 * null until its setter is called.
 */
package ru.dratatra.likerro.utils.chat;

import com.google.gson.annotations.SerializedName;

public class ChatTooltip {
    @SerializedName("type")
    private String type;

    @SerializedName("strTitle")
    private String title;

    @SerializedName("strDescription")
    private String desc;

    @SerializedName("strBtn")
    private String btnText;

    @SerializedName("strChange")
    private String changeText;

    @SerializedName("strHint")
    private String hint;

    /**
     * Leaves changeText and hint null.
     */
    public ChatTooltip(String type, String title, String desc, String btnText) {
        this.type = type;
        this.title = title;
        this.desc = desc;
        this.btnText = btnText;
    }

    /**
     * Leaves desc null. Here changeText is the third argument, before btnText, which is the slot
     * desc takes in the other constructor.
     */
    public ChatTooltip(String type, String title, String changeText, String btnText, String hint) {
        this.type = type;
        this.title = title;
        this.changeText = changeText;
        this.btnText = btnText;
        this.hint = hint;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getChangeText() {
        return changeText;
    }

    public String getDesc() {
        return desc;
    }

    public String getHint() {
        return hint;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setChangeText(String changeText) {
        this.changeText = changeText;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }
}
