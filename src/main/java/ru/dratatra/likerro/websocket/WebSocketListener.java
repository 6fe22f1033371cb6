/*
 * Callback that receives each incoming WebSocket frame already parsed into a JSON object.
 */
package ru.dratatra.likerro.websocket;

import com.google.gson.JsonObject;

public interface WebSocketListener {

    void onWebSocketMessage(JsonObject message);
}
