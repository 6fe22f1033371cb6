/*
 * Gson-mapped envelope for a chat frame. The JSON keys controller, method and body fill the three
 * fields, and body is parsed into a nested WsChatMessageInfo. Because the class is Serializable,
 * that nested type must stay Serializable too.
 */
package ru.dratatra.likerro.models.messages;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WsChatMessage implements Serializable {

    @SerializedName("controller")
    private String mController;

    @SerializedName("method")
    private String mMethod;

    @SerializedName("body")
    private WsChatMessageInfo mInfo;

    public String getController() {
        return mController;
    }

    public void setController(String controller) {
        this.mController = controller;
    }

    public String getMethod() {
        return mMethod;
    }

    public void setMethod(String method) {
        this.mMethod = method;
    }

    public WsChatMessageInfo getInfo() {
        return mInfo;
    }

    public void setInfo(WsChatMessageInfo info) {
        this.mInfo = info;
    }
}
