/*
 * Single shared socket for meeting notifications. The URL is read once from the websocket_url
 * preference when the instance is created, and setUrl can replace it before the next connect. Each
 * time the socket opens, it subscribes to both feeds that WebSocketListenerMeeting handles.
 */
package ru.dratatra.likerro.websocket;

import com.google.gson.JsonObject;

import okhttp3.Response;
import okhttp3.WebSocket;

import ru.dratatra.likerro.utils.SharedPrefs;

public class WebSocketMeeting extends WebSocketBase {

    public static final int TYPE_WANNA_MEET = 1;
    public static final int TYPE_PHOTO_ACCEPTED = 3;
    public static final int TYPE_PHOTO_DECLINED = 4;
    public static final int TYPE_EVENTS_FEED = 9;
    public static final int TYPE_USER_CHANGED = 5;
    public static final int TYPE_NEW_MUTUAL = 2;
    public static final int FEED_MAIN = 4;
    /**
     * матчи и календарь событий
     */
    public static final int FEED_CLICKS = 32;
    private static WebSocketMeeting instance;

    private WebSocketMeeting() {
        setUrl();
    }

    public static synchronized WebSocketMeeting getInstance() {

        if (instance == null) {

            instance = new WebSocketMeeting();
        }

        return instance;
    }

    public void setUrl(String url) {

        this.url = url;
    }

    private void setUrl() {

        // With no stored URL the field stays null, and connect logs an error instead of opening.
        if (SharedPrefs.getInstance().get("websocket_url", null) != null) {

            this.url = SharedPrefs.getInstance().get("websocket_url");
        }
    }

    public void onOpen(WebSocket webSocket, Response response) {
        // super runs first so the websocket field is set before subscribing; write drops the
        // request when that field is null.
        super.onOpen(webSocket, response);
        subscribe();
    }

    private void subscribe() {

        JsonObject params = new JsonObject();
        // 4 | 32 = 36, a single mask that asks for both feeds.
        params.addProperty("mask", FEED_MAIN | FEED_CLICKS);
        write("webnotify", "feeds", params);
    }
}
