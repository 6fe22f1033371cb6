/*
 * Reacts to meeting-socket pushes. Chat messages, recognised by the string type "chat_message", go
 * to processChatMessage. Every other message must carry a numeric feed: feed 4 (FEED_MAIN)
 * dispatches on a numeric type, and feed 32 (FEED_CLICKS) dispatches on a string type. Each branch
 * updates a shared manager (photos, counters, feed, current user) and may post a system
 * notification. Counters and notifications are skipped when LifecycleHandler reports that the
 * screen showing that data was opened last. Only a weak reference to a Context is kept, and it is
 * used for localized labels.
 */
package ru.dratatra.likerro.websocket;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.manager.CountersManager;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.manager.FeedManager;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.models.NotifyModel;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.services.EVENT_STATUS_CODE;
import ru.dratatra.likerro.services.EVENT_TYPE;
import ru.dratatra.likerro.services.LikerroEventBus;
import ru.dratatra.likerro.services.LikerroEventObject;
import ru.dratatra.likerro.utils.LifecycleHandler;
import ru.dratatra.likerro.utils.SharedPrefs;

public class WebSocketListenerMeeting implements WebSocketListener {


    /**
     * Weak so the listener never keeps an Activity alive; once the Context is collected, labels
     * fall back to the hard-coded English words.
     */
    private WeakReference<Context> mWeakContext;

    public WebSocketListenerMeeting(Context context) {
        mWeakContext = new WeakReference<Context>(context);
    }

    @Override
    public void onWebSocketMessage(JsonObject message) {

        // The string check comes first because feed messages use numeric types; a number such as 3
        // reads back here as "3" and simply fails the comparison.
        if (message.has("type")
                && message.get("type").getAsString().equals("chat_message")){

            processChatMessage(message);

        } else if (message.has("feed") && message.has("type")) {

            if (message.get("feed").getAsInt() == WebSocketMeeting.FEED_MAIN) {

                switch (message.get("type").getAsInt()) {

                    case WebSocketMeeting.TYPE_PHOTO_ACCEPTED: {

                        long id = message.getAsJsonObject("data").get("photo_id").getAsLong();
                        PhotoManager.getInstance().setAccepted(id);

                        // Only a loaded user whose avatar is still marked unaccepted is refreshed;
                        // for other users the accepted photo triggers no reload.
                        if (CurrentUserManager.getInstance().exists() && !CurrentUserManager.getInstance().get().isAvatarAccepted()) {

                            CurrentUserManager.getInstance().refresh();
                        }

                        break;
                    }

                    case WebSocketMeeting.TYPE_PHOTO_DECLINED: {

                        long id = message.getAsJsonObject("data").get("photo_id").getAsLong();
                        PhotoManager.getInstance().setDeclined(id);

                        break;
                    }

                    case WebSocketMeeting.TYPE_EVENTS_FEED: {

                        // Counter 2 goes up by one only when the feed screen is not the last one
                        // opened, but FeedManager hears about the new item either way.
                        if (!LifecycleHandler.sLastOpenedActivityName.equals("ActivityFeedActivity")) {

                            CountersManager.getInstance().change(2, 1, true);
                        }

                        FeedManager.getInstance().gotNewItem();

                        break;
                    }
                }

            } else if (message.get("feed").getAsInt() == WebSocketMeeting.FEED_CLICKS) {

                // In this feed the type field is a string such as "event_new" or "click", unlike
                // the numeric types of FEED_MAIN.
                switch (message.get("type").getAsString()) {

                    case "event_new": {

                        if (!LifecycleHandler.sLastOpenedActivityName.equals("ModernEventsActivity")) {

                            CountersManager.getInstance().change(4, 1, true);
                        }

                        break;
                    }
                    case "click": {

                        JsonObject data = message.getAsJsonObject("data");
                        JsonObject userFrom = data.get("user_from").getAsJsonObject();
                        UserModel userModel = new UserModel(userFrom);
                        boolean isVip = CurrentUserManager.getInstance().get().isVip();

                        // The reward popup is considered only for a one-sided click from a real
                        // user whose answer is "2" or "3".
                        if (data.get("isMutual").getAsInt() != 1 && userModel.isUserReal()) {

                            if (data.get("answer").getAsString().equals("2") || data.get("answer").getAsString().equals("3")) {

                                long lastTimestamp = SharedPrefs.getInstance().getLong("lastTimestampMutualPopupRewardInFeed", 0L);
                                // Rate limit example: with a lock time of 3600000 ms and the popup
                                // last shown 1200000 ms ago, the gap is too short and nothing
                                // happens; with nothing stored, the default 0 makes the gap the
                                // full current time.
                                if (System.currentTimeMillis() - lastTimestamp >= AdvertSettingsProvider.getInstance().getPopupMutualRewardInFeedLockTime()) {

                                    if (AdvertSettingsProvider.getInstance().isShowRewardInWWM() && !isVip) {

                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put("user", userModel);
                                        LikerroEventObject uiEvent = new LikerroEventObject(EVENT_STATUS_CODE.OK, EVENT_TYPE.POPUP, "mutualPopup", map);
                                        LikerroEventBus.getInstance().notify(uiEvent);

                                        // The timestamp moves only when the popup is actually
                                        // posted, so a skip for a VIP or a disabled setting does
                                        // not restart the lock.
                                        SharedPrefs.getInstance().set("lastTimestampMutualPopupRewardInFeed", System.currentTimeMillis());
                                    }
                                }
                            }
                        }

                        // The two outcomes are exclusive. A mutual click yields notification type
                        // 12 keyed by the sender id. A one-sided answer "2" or "3" raises counter
                        // 0 and yields type 19. Other answers only go through the popup check
                        // above.
                        if (data.get("isMutual").getAsInt() == 1) {

                            if (!LifecycleHandler.sLastOpenedActivityName.equals("ConversationsActivity") &&
                                    !LifecycleHandler.sLastOpenedActivityName.equals("GameActivity")) {

                                NotifyModel notifyModel = new NotifyModel()
                                        .setType(12)
                                        .setSubType(userFrom.get("id").getAsString())
                                        .setLargeIconUrl(userFrom.get("avatar").getAsJsonObject().get("xs").getAsString());

                                notifyModel.send();
                            }

                        } else if (data.get("answer").getAsString().equals("2") || data.get("answer").getAsString().equals("3")) {

                            CountersManager.getInstance().change(0, 1, true);


                            if (!LifecycleHandler.sLastOpenedActivityName.equals("WhoWannaMeetActivity") &&
                                    !LifecycleHandler.sLastOpenedActivityName.equals("GameActivity") && CurrentUserManager.getInstance().exists()) {

                                // Non-VIP users get a pixelated sender avatar.
                                NotifyModel notifyModel = new NotifyModel()
                                        .setType(19)
                                        .setLargeIconUrl(userFrom.get("avatar").getAsJsonObject().get("xs").getAsString())
                                        .setPixelateLargeIcon(!CurrentUserManager.getInstance().get().isVip());

                                notifyModel.send();
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Builds a chat notification from data.messages and data.users. Counter 1 always rises by one.
     * The notification is skipped on chat, game and sign-in screens, when the author is missing
     * from data.users, or when ignorePushFromWebsocket is set. A non-object data field skips
     * everything.
     */
    private void processChatMessage(JsonObject message) {
        if (message.get("data").isJsonObject()){

            String type=message.get("type").getAsString();
            JsonObject data = message.get("data").getAsJsonObject();
            switch (type){

                case "chat_message": {
                    CountersManager.getInstance().change(1, 1, true);

                    JsonObject messages = data.get("messages").getAsJsonObject();
                    String userId = messages.get("author_id").getAsString();
                    if (!LifecycleHandler.sLastOpenedActivityName.equals("ConversationsActivity")
                            && !LifecycleHandler.sLastOpenedActivityName.equals("ChatActivity")
                            && !LifecycleHandler.sLastOpenedActivityName.equals("GameActivity")
                            && !LifecycleHandler.sLastOpenedActivityName.equals("WelcomeActivityExtended")
                            && !LifecycleHandler.sLastOpenedActivityName.equals("SignUpActivity")
                            && !LifecycleHandler.sLastOpenedActivityName.equals("SignInActivity")
                            && !LifecycleHandler.sLastOpenedActivityName.equals(SignInHubActivity.class.getSimpleName())
                            && !LifecycleHandler.sLastOpenedActivityName.equals("AuthMainActivity")) {


                        // text2 wins over text when both are present.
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

                            // Attachments are checked in the order the payload lists them, and the
                            // first photo, gift or sticker key decides: a gift or sticker replaces
                            // the text with its label, while a photo only marks the message.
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

                        // A photo supplies a label only when the text is blank: text "  " with key
                        // "photo:5" becomes the photo label, while text "hi" stays "hi".
                        if (isPictureMessage && TextUtils.getTrimmedLength(text) == 0) {
                            text = (null != context) ? context.getString(R.string.message_photo_text) : "Photo";
                        }


                        if (message.get("data").getAsJsonObject().get("users").getAsJsonObject().has(userId)) {

                            // Returning here skips only the notification; the counter was already
                            // raised.
                            if (SharedPrefs.getInstance().getBoolean("ignorePushFromWebsocket", false)) {
                                return;
                            }

                            JsonObject user = message.get("data").getAsJsonObject().get("users").getAsJsonObject()
                                    .get(userId).getAsJsonObject();

                            NotifyModel notifyModel = new NotifyModel();

                            String largeIcon = user.get("avatar").getAsJsonObject().get("m").getAsString();

                            // Html.fromHtml decodes markup or entities in the name for the visible
                            // line, e.g. "Ann: hello", while setUserName receives the raw name.
                            notifyModel.setType(14)
                                    .setSubType(userId)
                                    .setUserName(user.get("name").getAsString())
                                    .setText(Html.fromHtml(user.get("name").getAsString()) + ": " + text)
                                    .setLargeIconUrl(largeIcon)
                                    .send();
                        }

                    }

                    break;
                }
            }
        }
    }


}
