/*
 * Builds one chat message from a server JSON object, or rebuilds it from a Parcel. The JSON
 * constructor runs parseData once: it reads the common fields, then takes at most one branch,
 * which is a data-level gift, a data-level redirect, or a walk over the attachments that fills the
 * URL lists and may change type, text and the redirect fields. Screen density from the application
 * context chooses which image sizes are used, so parsing needs Likerro's app context.
 * writeToParcel and the Parcel constructor keep the same field order, since a Parcel stores values
 * without names.
 */
package ru.dratatra.likerro.models.messages;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.utils.DateTime;
import ru.dratatra.likerro.utils.Smile;

public class UserMessage extends Message implements Parcelable  {

    /**
     * TEXT is set at the start of parsing and later steps may switch to another value; the ordinal
     * is what goes into the Parcel.
     */
    public enum Type {
        TEXT,
        GIFT,
        PHOTOS,
        VIP_SALE,
        REDIRECT
    }

    public Type type;
    public boolean isMy;
    /**
     * Taken from a photo attachment's rewardUnlockSecondsLeft; stays 0 when absent or unreadable,
     * and a later photo attachment overwrites an earlier one's value.
     */
    public Long rewardUnlockSecondsLeft = 0l;

    /**
     * Holds every attachment object seen in the loop, added before any check, so it can include
     * entries that produced no URL.
     */
    public ArrayList<JsonObject> attachmentRaw = new ArrayList<>();

    /**
     * Read from the JSON "unread" flag, false when missing; setIsRead clears it.
     */
    public boolean unread;
    public boolean updated = false;

    public String text;
    public long time;

    /**
     * True only for a message not sent by this user whose data marks the photo private.
     */
    public boolean isPrivatePhoto = false;
    /**
     * 0 and the empty string below stand for no value in the data.
     */
    private long photoId = 0;
    private String photoContentType = "";

    /**
     * Preview URLs and matching full-size URLs; photos add to both lists in step, but gifts and
     * stickers add only previews, so the two lists can differ in length.
     */
    public ArrayList<String> attachmentUrls = new ArrayList<>();
    public ArrayList<String> attachmentFullUrls = new ArrayList<>();

    /**
     * Filled from action_data photo_1, photo_2 and photo_3, in that order, for up to three
     * entries.
     */
    public ArrayList<String> vipBlurredUsers = new ArrayList<>();

    /**
     * Screens a redirect can point to; getPlaceTypeFromString maps the server strings onto these.
     */
    public enum PLACE {
        CARD_ACTIVITY,
        WANNA_MEET_ACTIVITY,
        LIKES_ACTIVITY,
        FEED_ACTIVITY,
        SETTINGS_ACTIVITY,
        SUPPORT_CHAT,
        MY_PROFILE_ACTIVITY,
        OTHER_PROFILE_ACTIVITY,
        ADD_COINS_ACTIVITY
    }

    //для redirect sweety сообщения
    private PLACE redirectPlace;

    //для redirect profile сообщения
    private UserModel otherProfile;

    //для redirect vip buy сообщения
    private String vipSaleProductId;

    public boolean getIsPrivatePhoto() {
        return this.isPrivatePhoto;
    }

    public String getPhotoContentType() {
        return this.photoContentType;
    }

    public long getPhotoId() {
        return this.photoId;
    }

    /**
     * A null object or one without "data" leaves every field at its default, including a null
     * type.
     */
    public UserMessage(JsonObject response) {
        this.parseData(response);
    }

    @Override
    public boolean isMy() {
        return isMy;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public long getTime() {
        return time;
    }

    public Type getType() {
        return type;
    }

    public ArrayList<String> getAttachmentUrls() {
        return attachmentUrls;
    }

    private void parseData(JsonObject response) {
        if (response != null && response.has("data")) {
            JsonObject data = response.get("data").getAsJsonObject();
            // time_id, when present, becomes the message id; otherwise the id is 0.
            this.setId(response.has("time_id") ? response.get("time_id").getAsLong() : 0);
            isMy = response.has("isMy") && response.get("isMy").getAsBoolean();
            // The "time" key must be present; its value goes through DateTime.getNormalizedSeconds
            // before it is stored.
            time = DateTime.getNormalizedSeconds(response.get("time").getAsLong());
            unread = response.has("unread") && response.get("unread").getAsBoolean();
            // text2 wins over text when both exist, and one of them must be present; the trimmed
            // result is then passed through Smile's convertEmoji.
            text = data.has("text2") ? data.get("text2").getAsString().trim() : data.get("text").getAsString().trim();
            text = Smile.getInstance().convertEmoji(this.text);
            type = Type.TEXT;

            //check for isPrivate
            try {
                // Accepts a JSON boolean or a number, where any non-zero number means private; a
                // value that cannot be read as a number throws and the catch leaves the field
                // false.
                if (data.has("is_private_photo") && data.get("is_private_photo").isJsonPrimitive()) {
                    JsonPrimitive primitive = data.get("is_private_photo").getAsJsonPrimitive();
                    boolean isPrivatePhoto = primitive.isBoolean() ? primitive.getAsBoolean() : primitive.getAsInt() != 0;
                    // Own messages are never shown as private, whatever the server sent.
                    this.isPrivatePhoto = isPrivatePhoto && !isMy;
                }
            } catch (Exception ex) {
                isPrivatePhoto = false;
            }

            try {
                if (data.has("photo_type") && data.get("photo_type").isJsonPrimitive()) {
                    // Any primitive is read as a string, so a number 5 is stored as "5".
                    this.photoContentType = data.get("photo_type").getAsString();
                } else {
                    this.photoContentType = "";
                }
            } catch (Exception ex) {
                this.photoContentType = "";
            }

            try {
                if (data.has("photo_id") && data.get("photo_id").isJsonPrimitive()) {
                    // A string holding digits is parsed as well; anything else throws and falls
                    // back to 0.
                    this.photoId = data.get("photo_id").getAsLong();
                } else {
                    this.photoId = 0;
                }
            } catch (Exception ex) {
                this.photoId = 0;
            }


            // densityDpi drives every size choice below; e.g. at 320 a photo uses url_m, a likerro
            // gift uses x2.png and a sticker uses retina.
            DisplayMetrics metrics = Likerro.getAppContext().getResources().getDisplayMetrics();
            int dpi = metrics.densityDpi;

            // Only the first matching branch runs: a data-level gift only swaps in a localized
            // sent or received string and keeps type TEXT, a data-level redirect needs a "place"
            // key, and attachments are read only when neither applies.
            if (data.has("type") && data.get("type").getAsString().equals("gift")) {
                text = Likerro.getAppContext().getResources().getString(isMy ? R.string.chat_gift_sent_me : R.string.chat_gift_sent_other);
            } else if (data.has("type") && data.get("type").getAsString().equals("redirect")) {
                type = Type.REDIRECT;
                redirectPlace = this.getPlaceTypeFromString(data.get("place").getAsString());
            } else if (data.has("attachments")) {

                // Each attachment value must be an object with a "type" string; the entry keys
                // themselves are not used.
                Set<Map.Entry<String, JsonElement>> attachmentObject = data.get("attachments").getAsJsonObject().entrySet();

                // The label lets the sweety or support gift case end the whole walk, not just the
                // inner switch.
                attachmentsLoop:
                for (Map.Entry<String, JsonElement> item : attachmentObject) {
                    JsonObject attachment = item.getValue().getAsJsonObject();
                    attachmentRaw.add(attachment);
                    // This local shadows the type field, which is why the field is written through
                    // this.type below.
                    String type = attachment.get("type").getAsString();
                    // The "static" object, if any, holds the image keys for gifts and stickers.
                    JsonObject innerData = attachment.has("static") ? attachment.get("static").getAsJsonObject() : null;

                    String url;
                    // Attachment types with no matching case change nothing and are only kept in
                    // attachmentRaw.
                    switch (type) {
                        case "photo":
                            // Above 240 dpi the medium size is used: at 320 the key is url_m, at
                            // 240 it is url. A missing key skips this attachment.
                            String sizeKey = dpi > 240 ? "url_m" : "url";
                            if (attachment.get(sizeKey) == null) {
                                continue;
                            }
                            // An absent or non-numeric value throws and is ignored, keeping the
                            // earlier count.
                            try {
                                rewardUnlockSecondsLeft = attachment.get("rewardUnlockSecondsLeft").getAsLong();
                            } catch (Exception ex) {}

                            url = attachment.get(sizeKey).getAsString();
                            // Protocol-relative URLs such as //host/a.jpg get https: in front.
                            attachmentUrls.add(url.startsWith("//") ? "https:" + url: url);

                            // url_max is preferred for the full image, with url_m as the fallback.
                            sizeKey = attachment.has("url_max") ? "url_max" : "url_m";
                            url = attachment.get(sizeKey).getAsString();
                            attachmentFullUrls.add(url.startsWith("//") ? "https:" + url : url);

                            // Each readable photo sets PHOTOS, so one photo among other
                            // attachments is enough.
                            this.type = Type.PHOTOS;
                            break;
                        case "gift":
                            // img_150 is preferred over img; with neither, the text becomes the
                            // generic gift string and no URL is added.
                            if (innerData != null && (innerData.has("img_150") || innerData.has("img"))) {
                                url = innerData.has("img_150") ?
                                        innerData.getAsJsonObject().get("img_150").getAsString() :
                                        innerData.getAsJsonObject().get("img").getAsString();

                                // Only for data-from "likerro": at 480 dpi or more x1.png becomes
                                // x3.png, from 320 to 479 it becomes x2.png, below 320 it stays;
                                // e.g. 400 dpi gives x2.png.
                                if (attachment.has("data-from") && attachment.get("data-from").getAsString().equals("likerro")) {
                                    if (dpi >= 480) {
                                        url = url.replace("x1.png", "x3.png");
                                    } else if (dpi >= 320) {
                                        url = url.replace("x1.png", "x2.png");
                                    }
                                }

                                url = url.startsWith("//") ? "https:" + url : url;

                                attachmentUrls.add(url);

                                // The gift's own message, or an empty string, replaces the chat
                                // text.
                                text = attachment.has("message") ? attachment.get("message").getAsString() : "";
                            } else {
                                text = Likerro.getAppContext().getResources().getString(R.string.gift);
                            }
                            // Set even without an image, so a gift attachment always yields GIFT
                            // unless action_data overrides it below.
                            this.type = Type.GIFT;


                            // из сообщения пытаемся выцепить перенаправление
                            if (attachment.get("action_data") != null
                                    && attachment.get("action_data").isJsonObject()
                                    && data.get("from") != null) {
                                String from = data.get("from").getAsString();

                                // Action data is honoured only when Likerro.isSweety or
                                // Likerro.isSupportUser accepts the data-level "from" value.
                                if (Likerro.isSweety(from) || Likerro.isSupportUser(from)) {
                                    JsonObject action_data = attachment.getAsJsonObject("action_data");

                                    // continue moves on to the next attachment, with type already
                                    // GIFT and this gift's URL kept.
                                    if (action_data.get("type") == null) {
                                        continue;
                                    }
                                    // vip_sale maps to VIP_SALE, redirect to REDIRECT, and any
                                    // other action type back to TEXT.
                                    switch ( action_data.get("type").getAsString() ) {
                                        case "vip_sale":
                                            this.type = Type.VIP_SALE;
                                            break;
                                        case "redirect":
                                            this.type = Type.REDIRECT;
                                            break;
                                        default:
                                            this.type = Type.TEXT;
                                            break;
                                    }

                                    // Each of the optional keys below is read only when present,
                                    // leaving the field unchanged otherwise.
                                    if (action_data.get("product_id") != null) {
                                        this.vipSaleProductId = action_data.get("product_id").getAsString();
                                    }

                                    if (action_data.get("place") != null) {
                                        this.redirectPlace = this.getPlaceTypeFromString(action_data.get("place").getAsString());
                                    }

                                    if (action_data.get("photo_1") != null) {
                                        this.vipBlurredUsers.add( action_data.get("photo_1").getAsString() );
                                    }

                                    if (action_data.get("photo_2") != null) {
                                        this.vipBlurredUsers.add( action_data.get("photo_2").getAsString() );
                                    }

                                    if (action_data.get("photo_3") != null) {
                                        this.vipBlurredUsers.add( action_data.get("photo_3").getAsString() );
                                    }

                                    // URLs collected so far, this gift's included, are dropped so
                                    // that only the profile avatar, if any, remains.
                                    attachmentUrls.clear();
                                    attachmentFullUrls.clear();

                                    // The "user" value is a JSON string rather than an object, so
                                    // it is parsed again before building the UserModel.
                                    if (action_data.get("user") != null) {
                                        JsonParser parser = new JsonParser();
                                        JsonObject userData = parser.parse(action_data.get("user").getAsString()).getAsJsonObject();
                                        this.otherProfile = new UserModel(userData);
                                        this.attachmentUrls.add(this.otherProfile.getAvatar().getMedium());
                                    }
                                    // Ends the attachment walk, so later attachments are neither
                                    // read nor added to attachmentRaw.
                                    break attachmentsLoop;
                                }
                            }

                            // Without usable action data the gift stays a plain GIFT and the walk
                            // goes on.
                            break;
                        case "sticker":
                            if (innerData != null) {
                                JsonObject sticker = attachment.get("static").getAsJsonObject();
                                // Below 240 dpi the img key, otherwise retina; at exactly 240 this
                                // picks retina, while the photo case picks url.
                                url = (dpi < 240) ? "img" : "retina";
                                if (sticker.has(url)) {
                                    url = sticker.get(url).getAsString();
                                    attachmentUrls.add(url.startsWith("//") ? "https:" + url : url);
                                }
                                // A sticker with static data has no text, even when no image key
                                // matched.
                                text = "";
                            } else {
                                // Without static data only a localized sent or received sticker
                                // string is shown.
                                text = Likerro.getAppContext().getResources().getString(isMy ? R.string.chat_sticker_sent_me : R.string.chat_sticker_sent_other);
                            }
                            break;
                        case "music":
                            // The title, when present, is passed as the format argument; otherwise
                            // an empty string is.
                            text = Likerro.getAppContext().getResources().getString(
                                    isMy ? R.string.chat_music_sent_me : R.string.chat_music_sent_other,
                                    attachment.has("title") ? attachment.get("title") : "");
                            break;
                    }
                }


            }
        }
    }

    /**
     * Unknown strings fall back to CARD_ACTIVITY, the same value game_activity maps to.
     */
    private PLACE getPlaceTypeFromString(String place) {
        switch(place) {
            case "my_profile_activity":
                return PLACE.MY_PROFILE_ACTIVITY;
            case "other_profile_activity":
                return PLACE.OTHER_PROFILE_ACTIVITY;
            case "game_activity":
                return PLACE.CARD_ACTIVITY;
            case "settings_activity":
                return PLACE.SETTINGS_ACTIVITY;
            case "feed_activity":
                return PLACE.FEED_ACTIVITY;
            case "likes_activity":
                return PLACE.LIKES_ACTIVITY;
            case "support_chat":
                return PLACE.SUPPORT_CHAT;
            case "wanna_meet_activity":
                return PLACE.WANNA_MEET_ACTIVITY;
            case "add_coins_activity":
                return PLACE.ADD_COINS_ACTIVITY;
        }

        return PLACE.CARD_ACTIVITY;
    }

    public PLACE getRedirectPlace() {
        return this.redirectPlace;
    }

    public UserModel getOtherProfile() {
        return this.otherProfile;
    }

    public String getVipSaleProductId() {
        return this.vipSaleProductId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here must match the reads in the Parcel constructor, field for
        // field.
        dest.writeLong(this.getId());
        dest.writeString(this.text);
        dest.writeLong(this.time);
        dest.writeByte(this.unread ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMy ? (byte) 1 : (byte) 0);
        // -1 stands for a null type; the constructor turns -1 back into null and any other value
        // into the enum at that ordinal.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeByte(this.updated ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.attachmentUrls);
        dest.writeStringList(this.attachmentFullUrls);

        // JsonObject is not parcelable, so each raw attachment travels as its JSON text and is
        // parsed back with Gson.
        List<String> rawAttach = new ArrayList<>();

        for (JsonObject obj : attachmentRaw) {
            rawAttach.add(obj.toString());
        }

        dest.writeStringList(rawAttach);

        // Same -1 convention as the type, for a missing redirect place.
        dest.writeInt(this.redirectPlace != null ? this.redirectPlace.ordinal() : -1);
        dest.writeParcelable(this.otherProfile, flags);
        dest.writeString(this.vipSaleProductId);

        dest.writeString(this.photoContentType);
        dest.writeLong(this.photoId);
    }

    /**
     * Marks the message as read by clearing the unread flag.
     */
    public void setIsRead() {
        this.unread = false;
    }

    /**
     * Returns the unread flag itself, so true means the message is still unread.
     */
    public boolean getIsRead() {
        return this.unread;
    }

    /**
     * Reads back exactly what writeToParcel wrote, in the same order.
     */
    protected UserMessage(Parcel in) {
        this.setId(in.readLong());
        this.text = in.readString();
        this.time = in.readLong();
        this.unread = in.readByte() != 0;
        this.isMy = in.readByte() != 0;
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : Type.values()[tmpType];
        this.updated = in.readByte() != 0;
        // These lists are replaced by the ones from the Parcel, while attachmentRaw keeps its
        // initial list and is filled in place.
        this.attachmentUrls = in.createStringArrayList();
        this.attachmentFullUrls = in.createStringArrayList();

        List<String> rawAttach = in.createStringArrayList();
        Gson gson = new Gson();

        for (String obj : rawAttach) {
            attachmentRaw.add(gson.fromJson(obj, JsonObject.class));
        }

        int tmpRedirectPlace = in.readInt();
        this.redirectPlace = tmpRedirectPlace == -1 ? null : PLACE.values()[tmpRedirectPlace];
        this.otherProfile = in.readParcelable(UserModel.class.getClassLoader());
        this.vipSaleProductId = in.readString();

        this.photoContentType = in.readString();
        this.photoId = in.readLong();
    }

    /**
     * Used by Parcel readers to rebuild a UserMessage through the protected Parcel constructor.
     */
    public static final Creator<UserMessage> CREATOR = new Creator<UserMessage>() {
        @Override
        public UserMessage createFromParcel(Parcel source) {
            return new UserMessage(source);
        }

        @Override
        public UserMessage[] newArray(int size) {
            return new UserMessage[size];
        }
    };
}
