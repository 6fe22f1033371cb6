/*
 * On a chat_message event whose data is an object, the author id is read from data.messages and
 * used as the key into data.users. The text comes from text2 when present, otherwise from text. It
 * is turned from HTML into plain text, has emoji converted, and is handed to the listener as a
 * NewMessageLocalNotification. A statistics event is sent for each chat_message, even when there
 * is no listener or the author is missing.
 */
package ru.dratatra.likerro.websocket.local_notifications;

import android.text.Html;
import android.text.Spanned;

import com.google.gson.JsonObject;

import ru.dratatra.likerro.models.local_notifications.NewMessageLocalNotification;
import ru.dratatra.likerro.models.user.LocalNotificationUserModel;
import ru.dratatra.likerro.utils.LocalNotificationManager;
import ru.dratatra.likerro.utils.Smile;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.websocket.WebSocketListener;

import timber.log.Timber;

/** Turns a new message from the meeting websocket ({@code chat_message}) into a banner. */
public final class LocalNotificationWebSocketListenerMsg implements WebSocketListener {

    /**
     * Null until set; while null, no notification is built, but the statistics event is still
     * sent.
     */
    private LocalNotificationManager.OnLocalNotificationListener mNotificationListener;

    public void setLocalNotificationListener(LocalNotificationManager.OnLocalNotificationListener pListener) {
        mNotificationListener = pListener;
    }

    @Override
    public void onWebSocketMessage(JsonObject jsonObject) {
        // The data check keeps a non-object data value from failing later in getAsJsonObject.
        if (jsonObject.has("type") && jsonObject.has("data") && jsonObject.get("data").isJsonObject()) {
            String method = jsonObject.get("type").getAsString();

            switch (method) {
                case "chat_message":

                    if (mNotificationListener != null) {
                        // These reads sit outside the try block, so a missing messages, author_id,
                        // text or users field throws here and the statistics event below is
                        // skipped.
                        String userFromId = jsonObject.get("data").getAsJsonObject().get("messages").getAsJsonObject().get("author_id").getAsString();
                        JsonObject message = jsonObject.get("data").getAsJsonObject().get("messages").getAsJsonObject();
                        // text2 wins when both keys exist; a message with neither throws.
                        String messageText = message.get(message.has("text2") ? "text2" : "text").getAsString();

                        JsonObject users = jsonObject.get("data").getAsJsonObject().get("users").getAsJsonObject();

                        // If the author is not in the users map, no notification is built, but the
                        // statistics event is still sent.
                        if (users.has(userFromId)) {
                            JsonObject userFrom = users.get(userFromId).getAsJsonObject();

                            try {
                                NewMessageLocalNotification notifModel = new NewMessageLocalNotification();
                                notifModel.setUser(new LocalNotificationUserModel(userFrom));
                                // Sets the id from author_id on the model, so it matches the key
                                // used to find this user.
                                notifModel.getUser().setId(userFromId);
                                // Compact mode parses the HTML, and toString drops the styling
                                // spans, so only plain text reaches the emoji conversion.
                                Spanned convertedMessage = Html.fromHtml(messageText, Html.FROM_HTML_MODE_COMPACT);
                                notifModel.setMessage(Smile.getInstance().convertEmoji(convertedMessage.toString()));

                                mNotificationListener.onReceiveNotification(notifModel);
                            }
                            catch (Exception e) {
                                Timber.e(new RuntimeException("WebSocket.LocalNotification, Receive invalid notification (New Message)" + jsonObject.toString()));
                            }
                        }
                    }

                    // Runs for each chat_message that got past the field reads above, whether or
                    // not a notification was delivered.
                    StatisticsManager.getInstance().send("NOTIFICATIONS", "income_message");
                    break;
            }
        }
    }
}
