/*
 * Holds the single websocket connection object for messaging and only chooses the inherited url
 * field. The string constants name methods and a controller that callers match against.
 * getInstance creates the object on first call, and the private constructor sets url once, so a
 * later change in Likerro.isInternational() does not change the address.
 */
package ru.dratatra.likerro.websocket;

import ru.dratatra.likerro.Likerro;

public class WebSocketMsg extends WebSocketBase {

    private static WebSocketMsg instance = null;

    public static final String METHOD_MY_MESSAGE = "my_message";
    public static final String METHOD_MESSAGE = "message";
    public static final String METHOD_MY_CHANGE = "my_change";
    public static final String METHOD_CHANGE = "change";
    public static final String METHOD_MY_DELETE = "my_delete";
    public static final String METHOD_DELETE = "delete";
    public static final String METHOD_MY_UNREADINCOME = "my_unreadincome";
    public static final String METHOD_UNREADINCOME = "unreadincome";
    public static final String METHOD_TYPING = "typing";

    public static final String METHOD_PING = "ping";

    public static final String CONTROLLER_USER_CONTACT_CHAT = "usercontact_chat";


    /**
     * Synchronized so that two threads calling at the same time cannot each create an instance.
     */
    public static synchronized WebSocketMsg getInstance() {
        if (instance == null) {
            instance = new WebSocketMsg();
        }
        return instance;
    }

    private WebSocketMsg() {
        setUrl();
    }

    private void setUrl() {
        // International builds use a secure wss address on port 8443 of the configured domain;
        // otherwise a fixed plain ws host and port is used.
        if (Likerro.isInternational()) {
            url = "wss://" + Likerro.getDomain() + ":8443";
        } else {
            url = "ws://uc.datingapp.example:8188";
        }
    }
}
