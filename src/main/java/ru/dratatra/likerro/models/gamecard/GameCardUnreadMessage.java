package ru.dratatra.likerro.models.gamecard;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.Smile;
import ru.dratatra.likerro.utils.statistics.BIDashboardEvents;

/**
 * Card for an unread message or gift. Its like and block buttons reply to the sender, then swipe
 * the card away after a delay.
 */
public class GameCardUnreadMessage extends GameCard {

    private UserModel mUser;
    private String mGiftUrl;
    private String mMessageText;
    private String mType;
    private final String FROM_BLOCK = "block";
    private final String FROM_LIKE = "like";

    /**
     * Code -1 swipes left. Every other code swipes right, including the 0 sent by likes and by a
     * send success. Returning true marks the message as handled.
     */
    private Handler mDismissHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what != -1) {
                if (activityListener != null) {
                    activityListener.selectRight();
                }
            } else {
                if (activityListener != null) {
                    activityListener.selectLeft();
                }
            }

            return true;
        }
    });

    public GameCardUnreadMessage(IGameCardViewType.CardType type, JsonElement jsonElement) {
        super(type, jsonElement);
    }

    /**
     * Built locally from a user with no JSON, so the message text, gift URL and type all stay
     * null.
     */
    public GameCardUnreadMessage(UserModel user) {
        super(CardType.CARD_UNREAD_MESSAGE, null);
        mUser = user;
    }

    @Override
    protected void parseData(JsonElement data) {
        JsonObject dataObject = data.getAsJsonObject();

        // A missing "user" key still yields a UserModel built from an empty object, so mUser is
        // non-null after parsing.
        JsonObject userObject = dataObject.has("user") ? dataObject.getAsJsonObject("user") : new JsonObject();
        mUser = new UserModel(userObject);

        if (dataObject.has("message")) {
            parseMessageObject(dataObject.get("message").getAsJsonObject());
        }
    }

    /**
     * Every key is optional. An absent key leaves the field unchanged, which is null on a fresh
     * card.
     */
    private void parseMessageObject(JsonObject data) {
        if (data.has("data")) {
            JsonObject dataObj = data.get("data").getAsJsonObject();

            if (dataObj.has("type")) {
                mType = dataObj.get("type").getAsString();
            }

            if (dataObj.has("static")) {
                JsonObject staticObj = dataObj.get("static").getAsJsonObject();

                if (staticObj.has("img_60")) {
                    mGiftUrl = staticObj.get("img_60").getAsString().replace("//", "https://");
                }
            }

            // Empty text is skipped, so callers see null rather than "".
            if (dataObj.has("text") && !dataObj.get("text").getAsString().isEmpty()) {
                mMessageText = Smile.getInstance().convertEmoji(dataObj.get("text").getAsString());
            }
        }
    }

    public boolean isGiftType() {
        if (mType == null) {
            return false;
        } else {
            return mType.equals("gift");
        }
    }

    public String getMessageText() {
        return mMessageText;
    }

    public String getGiftUrl() {
        return mGiftUrl;
    }

    public void goToProfile() {
        if (activityListener != null) {
            activityListener.onOpenProfile(mUser);
        }
    }

    /**
     * Order: the reply is sent, the blacklist request is issued, then a left swipe is queued for 2
     * s later. Both requests run asynchronously.
     */
    public void blockAction () {
        sendMessageToUser(Likerro.getAppContext().getString(R.string.card_unread_send_message_block), FROM_BLOCK);
        blockUser();
        dissmisCard(false);
    }

    public void likeAction () {
        sendMessageToUser(Likerro.getAppContext().getString(R.string.card_unread_send_message_like), FROM_LIKE);
        dissmisCard(true);
    }

    /**
     * Nothing is queued without a listener, since the handler only acts through it.
     */
    public void dissmisCard (boolean isLike) {
        if (activityListener != null) {
            if (isLike) {
                mDismissHandler.sendEmptyMessageDelayed(0, 2000);
            } else {
                mDismissHandler.sendEmptyMessageDelayed(-1, 2000);
            }
        }
    }

    /**
     * A null from gives "card_<id>". Otherwise, e.g., type id 7 with "like" gives "card_7_like".
     */
    public void sendMessageToUser (String text, String from) {
        String source = null;
        if (from == null) {
            source = String.format(Locale.getDefault(),"card_%d", getCardType().id);
        } else {
            source = String.format(Locale.getDefault(),"card_%d_%s", getCardType().id, from);
        }
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("uid", mUser.getId());
        parameters.put("text", text);
        parameters.put("source", source);

        // Sent once with no retry. An error is shown in a toast; the card is still dismissed by
        // the swipe that a like or block queues.
        OapiRequest request = new OapiRequest("messages.sendMessage", parameters, 2)
                .setNoRetry();
        request.sendWithAppCheck(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("dialogStatus") && response.get("dialogStatus").isJsonObject()) {
                    JsonObject dSObject = response.get("dialogStatus").getAsJsonObject();
                    String status = null;
                    if (dSObject.has("status")) {
                        status = dSObject.get("status").getAsString();
                    }

                    // When user_render_type_2 is true, the statistics point at the "_system.cc"
                    // chat instead of the sender.
                    String chatUid = mUser.getId();
                    if (dSObject.has("user_render_type_2") && dSObject.get("user_render_type_2").getAsBoolean()) {
                        chatUid = "_system.cc";
                    }
                    // No chat statistics for ids that Likerro reports as support or Sweety users.
                    if (!Likerro.isSupportUser(mUser.getId()) && !Likerro.isSweety(mUser.getId())) {
                        new BIDashboardEvents().sendApChatSendMessage(status, chatUid);
                    }
                }
                // On success a right swipe is queued 2 s later, whichever action sent the message.
                if (mDismissHandler != null) {
                    mDismissHandler.sendEmptyMessageDelayed(0, 2000);
                }
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                Toast.makeText(Likerro.getAppContext(), R.string.chat_send_message_error, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void blockUser () {
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("uid", mUser.getId());
        OapiRequest request = new OapiRequest("messages.addToBlacklist", parameters);
        request.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(JsonElement response) {

            }

            @Override
            public void onError(OapiRequest.OapiError error) {

            }
        });
    }


    @Override
    protected void onYes() {

    }

    @Override
    protected void onNo() {

    }

    @Override
    protected void onClick() {

    }

    /**
     * Needs a non-null mUser. Its medium avatar is dropped from the listener's cache.
     */
    @Override
    protected void onDestroy() {
        if (activityListener != null) {
            activityListener.removeFromCache(mUser.getAvatar().getMedium());
        }
    }

    public UserModel getUser () {
        return mUser;
    }

    @Override
    public CardType getViewType() {
        return CardType.CARD_UNREAD_MESSAGE;
    }
}
