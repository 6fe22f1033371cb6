/*
 * Immutable title and button text for a message delivery popup, read by Gson from the JSON keys
 * title and btnText.
 */
package ru.dratatra.likerro.utils.chat;

import com.google.gson.annotations.SerializedName;

public class MessageDeliveryPopup {
    @SerializedName("title")
    private String title;

    @SerializedName("btnText")
    private String btnText;

    public MessageDeliveryPopup(String title, String btnText) {
        this.title = title;
        this.btnText = btnText;
    }

    public String getTitle() {
        return title;
    }

    public String getBtnText() {
        return btnText;
    }
}
