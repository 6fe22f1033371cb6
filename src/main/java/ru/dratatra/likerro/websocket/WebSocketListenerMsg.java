/*
 * Handles chat pushes sent with controller "usercontact_chat". Method "my_unreadincome" subtracts
 * its count from counter 1 and passes its "to" id to Notify.removeMsg, in both cases only when no
 * chat screen is in front. Method "message" raises counter 1 and posts a type 14 notification
 * built from body.messages and body.users. Other controllers and methods are ignored.
 */
package ru.dratatra.likerro.websocket;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.Map;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.manager.CountersManager;
import ru.dratatra.likerro.models.NotifyModel;
import ru.dratatra.likerro.utils.LifecycleHandler;
import ru.dratatra.likerro.utils.Notify;

public class WebSocketListenerMsg implements WebSocketListener {


    /**
     * Weak so the listener does not keep a Context alive; once it is gone, the English fallback
     * labels are used.
     */
    private WeakReference<Context> mWeakContext;

    public WebSocketListenerMsg(Context context) {
        mWeakContext = new WeakReference<Context>(context);
    }

    @Override
    public void onWebSocketMessage(JsonObject message) {
        if (message.has("controller") && message.get("controller").getAsString().equals("usercontact_chat")) {

            if (message.has("method")) {

                switch (message.get("method").getAsString()) {

                    case "my_unreadincome": {

                        String id = message.get("body").getAsJsonObject().get("to").getAsString();

                        if (!LifecycleHandler.sLastOpenedActivityName.equals("ConversationsActivity") &&
                                !LifecycleHandler.sLastOpenedActivityName.equals("ChatActivity")) {

                            int count = message.get("body").getAsJsonObject().get("count").getAsInt();

                            // Only positive counts change anything: count 3 calls change(1, -3,
                            // true), while count 0 leaves the counter alone.
                            if (count > 0) {

                                CountersManager.getInstance().change(1, -count, true);
                            }
                        }

                        if (!LifecycleHandler.sLastOpenedActivityName.equals("ConversationsActivity") &&
                                !LifecycleHandler.sLastOpenedActivityName.equals("ChatActivity")) {

                            Notify.removeMsg(id);
                        }

                        break;
                    }

                    case "message": {

                        // The counter rises before the screen check, so messages that arrive while
                        // a chat is open are still counted.
                        CountersManager.getInstance().change(1, 1, true);

                        JsonObject messages = message.get("body").getAsJsonObject().get("messages").getAsJsonObject();
                        String userId = messages.get("author_id").getAsString();

                        if (!LifecycleHandler.sLastOpenedActivityName.equals("ConversationsActivity")
                                && !LifecycleHandler.sLastOpenedActivityName.equals("ChatActivity")
                                && !LifecycleHandler.sLastOpenedActivityName.equals("GameActivity")) {

                            // text2 is preferred when present.
                            String key = "text";

                            if (messages.has("text2")) {

                                key = "text2";
                            }

                            String text = messages.get(key).getAsString();
                            Context context = mWeakContext.get();

                            boolean isPictureMessage = false;
                            JsonObject attachments = null;
                            if (messages.has("attachments")) {

                                attachments = messages.getAsJsonObject("attachments");
                            }

                            if (null != attachments) {

                                // The first photo, gift or sticker key in payload order decides: a
                                // gift or sticker replaces the text with its label, while a photo
                                // only flags the message.
                                for (Map.Entry<String, JsonElement> entry : attachments.entrySet()) {

                                    if (entry.getKey().startsWith("photo:")) {

                                        isPictureMessage = true;
                                        break;

                                    } else if (entry.getKey().startsWith("gift:")) {

                                        text = (null != context) ? context.getString(R.string.conversation_item_text_gift) : "Gift";
                                        break;

                                    } else if (entry.getKey().startsWith("sticker:")) {

                                        text = (null != context) ? context.getString(R.string.conversation_item_text_sticker) : "Sticker";
                                        break;
                                    }
                                }
                            }

                            // A photo label is used only for blank text, so "" with a "photo:" key
                            // becomes the photo label while a real caption is kept.
                            if (isPictureMessage && TextUtils.getTrimmedLength(text) == 0) {
                                text = (null != context) ? context.getString(R.string.message_photo_text) : "Photo";
                            }


                            // No notification is posted when the author is missing from
                            // body.users; here the sender's avatar comes from middle_image.
                            if (message.get("body").getAsJsonObject().get("users").getAsJsonObject().has(userId)) {

                                JsonObject user = message.get("body").getAsJsonObject().get("users").getAsJsonObject()
                                        .get(userId).getAsJsonObject();

                                // Type 14 with the author id as sub-type; the text reads like
                                // "Ann: hello" once Html.fromHtml has decoded the name.
                                NotifyModel notifyModel = new NotifyModel()
                                        .setType(14)
                                        .setSubType(userId)
                                        .setText(
                                                Html.fromHtml(user.get("name").getAsString()) + ": " + text
                                        )
                                        .setLargeIconUrl(user.get("middle_image").getAsString());

                                notifyModel.send();
                            }
                        }

                        break;
                    }

                }
            }
        }
    }
}
