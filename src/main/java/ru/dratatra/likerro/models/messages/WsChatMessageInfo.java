/*
 * Holds the body of a chat frame. Gson fills the five annotated fields from the keys count, event,
 * from, to and time. The unannotated fields are only reached through their setters and getters
 * here. formatDataFromWS is separate from that mapping: it reads a raw server frame and builds a
 * new JsonObject with top-level time, isMy, isSystem, time_id and unread. The message details go
 * under a nested data object, and sticker attachments get default image keys filled in.
 */
package ru.dratatra.likerro.models.messages;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public class WsChatMessageInfo implements Serializable {

    @SerializedName("count")
    private int mCount;

    @SerializedName("event")
    private String mEventString;

    @SerializedName("from")
    private String mFrom;

    @SerializedName("to")
    private String mTo;

    @SerializedName("time")
    private String mTime;

    private String mMessageId;
    private String mText;
    private boolean mIsUnread;
    private boolean mIsSystem;
    private String mAuthorId;
    private String mToUserId;

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        this.mCount = count;
    }

    public String getEventString() {
        return mEventString;
    }

    public void setEventString(String eventString) {
        this.mEventString = eventString;
    }

    public String getFrom() {
        return mFrom;
    }

    public void setFrom(String from) {
        this.mFrom = from;
    }

    public String getTo() {
        return mTo;
    }

    public void setTo(String to) {
        this.mTo = to;
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        this.mTime = time;
    }

    public String getMessageId() {
        return mMessageId;
    }

    public void setMessageId(String messageId) {
        this.mMessageId = messageId;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public boolean isUnread() {
        return mIsUnread;
    }

    public void setUnread(boolean unread) {
        this.mIsUnread = unread;
    }

    public boolean isSystem() {
        return mIsSystem;
    }

    public void setSystem(boolean system) {
        this.mIsSystem = system;
    }

    public String getAuthorId() {
        return mAuthorId;
    }

    public void setAuthorId(String authorId) {
        this.mAuthorId = authorId;
    }

    public String getToUserId() {
        return mToUserId;
    }

    public void setToUserId(String toUserId) {
        this.mToUserId = toUserId;
    }

    //todo переделать строки в константы
    public JsonObject formatDataFromWS(JsonObject jsonObject, String userIdString) {

        // Only set from the unread key near the end of the method.
        boolean isUnread = false;

        // When data is present but is an array or a primitive, the whole conversion is skipped and
        // the caller gets null.
        if (!jsonObject.get("data").isJsonObject()) {
            return null;
        }

        JsonObject dataObject = (JsonObject) jsonObject.get("data");
        // messages is read as one object describing a single message, not as a list.
        JsonObject message = dataObject.get("messages").getAsJsonObject();

        // Compares the author id as a string against the caller's user id, so both sides must use
        // the same textual form.
        boolean isMy = message.get("author_id").getAsString().equals(userIdString);

        JsonObject result = new JsonObject();

        result.addProperty("time", message.get("time").getAsLong());
        result.addProperty("isMy", !isMy);


        // is_system is numeric: any nonzero value such as 2 becomes true, and only 0 gives false.
        result.addProperty("isSystem", message.get("is_system").getAsInt() != 0);

        JsonObject data = new JsonObject();

        // Each optional photo key has its own try block. A value that cannot be converted, such as
        // a non-numeric is_private_photo, drops only that key instead of aborting the whole
        // conversion.
        try {
            if (message.has("is_private_photo"))
                data.addProperty("is_private_photo", message.get("is_private_photo").getAsInt() != 0);
        } catch (Exception e) {
        }

        try {
            if (message.has("photo_type"))
                data.addProperty("photo_type", message.get("photo_type").getAsString());
        } catch (Exception e) {
        }

        try {
            if (message.has("photo_id"))
                data.addProperty("photo_id", message.get("photo_id").getAsLong());
        } catch (Exception e) {
        }

        // The same time value appears twice: as result.time and as data.date.
        data.addProperty("date", message.get("time").getAsLong());

        // author_id is read as a long here but as a string above, so a non-numeric id passes the
        // comparison and then throws at this line.
        data.addProperty("from", message.get("author_id").getAsLong());
        data.addProperty("isSystem", message.get("is_system").getAsInt() != 0);
        data.addProperty("text", message.get("text").getAsString());

        if (message.has("text2")) {
            data.addProperty("text2", message.get("text2").getAsString());
        }

        // to is always the caller's user id, not a value taken from the message.
        data.addProperty("to", userIdString);

        // attachments is a map from key to object. A value that is not an object makes
        // getAsJsonObject throw before anything is added.
        if (message.has("attachments")) {
            JsonObject attachments = message.get("attachments").getAsJsonObject();

            Iterator<Map.Entry<String, JsonElement>> iterator = attachments.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, JsonElement> entry = iterator.next();

                // Only entries with a type key are examined, and only the sticker type is handled;
                // every other type passes through untouched.
                JsonObject attach = entry.getValue().getAsJsonObject();

                if (attach.has("type")) {
                    switch (attach.get("type").getAsString()) {
                        case "sticker":
                            JsonObject stickerData = attach.get("static").getAsJsonObject();

                            // Fills missing keys without overwriting existing ones. For example,
                            // static {img_256:A, img_128:B} gains retina:A and img:B, while a
                            // static that already has retina keeps its own value.
                            if (stickerData.has("img_256") && !stickerData.has("retina")) {
                                // attachElement and staticElement are the same objects as attach
                                // and stickerData, so the write mutates the incoming frame in
                                // place.
                                JsonObject attachElement = attachments.get(entry.getKey()).getAsJsonObject();
                                JsonObject staticElement = attachElement.get("static").getAsJsonObject();
                                staticElement.addProperty("retina", stickerData.get("img_256").getAsString());
                            }

                            if (stickerData.has("img_128") && !stickerData.has("img")) {
                                JsonObject attachElement = attachments.get(entry.getKey()).getAsJsonObject();
                                JsonObject staticElement = attachElement.get("static").getAsJsonObject();
                                staticElement.addProperty("img", stickerData.get("img_128").getAsString());
                            }
                            break;
                    }
                }
            }

            // The same attachments object, now carrying any added sticker keys, is placed under
            // data.
            data.add("attachments", attachments);
        }

        result.add("data", data);
        // time_id is taken from message_id, not from time.
        result.addProperty("time_id", message.get("message_id").getAsString());

        // Unlike the other flags, unread is true only for exactly 1; a value of 2 gives false.
        isUnread = message.get("unread").getAsInt() == 1;

        result.addProperty("unread", isUnread);
        return result;
    }
}
