/*
 * Turns meeting-feed websocket events into local notifications for whichever listener was set.
 * Only events with feed 32 and type "click" are read. From their data, user_from becomes the
 * notification's user. If isMutual is 1 the listener gets a MutualLocalNotification; otherwise, if
 * the answer is "2" or "3", it gets a WannaMeetLocalNotification.
 */
package ru.dratatra.likerro.websocket.local_notifications;

import com.google.gson.JsonObject;

import ru.dratatra.likerro.models.local_notifications.MutualLocalNotification;
import ru.dratatra.likerro.models.local_notifications.WannaMeetLocalNotification;
import ru.dratatra.likerro.models.user.LocalNotificationUserModel;
import ru.dratatra.likerro.utils.LocalNotificationManager;
import ru.dratatra.likerro.websocket.WebSocketListener;

import timber.log.Timber;

public final class LocalNotificationWebSocketListenerMeeting implements WebSocketListener {

    /**
     * Stays null until setLocalNotificationListener is called; while it is null, matching events
     * are dropped without building a model.
     */
    private LocalNotificationManager.OnLocalNotificationListener mNotificationListener;

    public void setLocalNotificationListener(LocalNotificationManager.OnLocalNotificationListener pListener) {
        mNotificationListener = pListener;
    }

    @Override
    public void onWebSocketMessage(JsonObject jsonObject) {
        // Both keys must be present before feed is read as an int; events from other feeds are
        // ignored.
        if (jsonObject.has("feed") && jsonObject.has("type") && jsonObject.get("feed").getAsInt() == 32) {
            String type = jsonObject.get("type").getAsString();

            // Only "click" is handled; any other type leaves the switch with no effect.
            switch (type) {
                case "click":
                    JsonObject data = jsonObject.getAsJsonObject("data");

                    // data, user_from, isMutual and answer are read outside the try blocks, so a
                    // missing field throws out of this method instead of being logged.
                    JsonObject userFrom = data.get("user_from").getAsJsonObject();

                    // Any isMutual value other than 1 goes on to the answer check.
                    if (data.get("isMutual").getAsInt() == 1) { // mutual sympathy
                        if (mNotificationListener != null) {
                            try {
                                MutualLocalNotification notifModel = new MutualLocalNotification();
                                notifModel.setUser(new LocalNotificationUserModel(userFrom));

                                mNotificationListener.onReceiveNotification(notifModel);
                            }
                            catch (Exception e) {
                                // The whole payload is logged wrapped in a RuntimeException, and
                                // no notification is delivered.
                                Timber.e(new RuntimeException("WebSocket.LocalNotification, Receive invalid notification (Mutual)" + jsonObject.toString()));
                            }
                        }
                    }
                    else {
                        // answer is compared as a string, so "2" or "3" notify, while "1" or "4"
                        // produce nothing.
                        if (data.get("answer").getAsString().equals("2") || data.get("answer").getAsString().equals("3")) {
                            if (mNotificationListener != null) {
                                try {
                                    WannaMeetLocalNotification notifModel = new WannaMeetLocalNotification();
                                    notifModel.setUser(new LocalNotificationUserModel(userFrom));

                                    mNotificationListener.onReceiveNotification(notifModel);
                                }
                                catch (Exception e) {
                                    Timber.e(new RuntimeException("WebSocket.LocalNotification, Receive invalid notification (WannaMeet)" + jsonObject.toString()));
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }
}
