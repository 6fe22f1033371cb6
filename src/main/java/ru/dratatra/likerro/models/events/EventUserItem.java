/*
 * A single user event entry. The base constructor sets the event type first, then each optional
 * key of the body is copied into a field only when present with the expected JSON kind. Absent,
 * null or wrongly shaped keys leave the field at its default of 0, null or false, so callers must
 * null-check the text fields and the user. The nested user object becomes a UserModel.
 */
package ru.dratatra.likerro.models.events;

import com.google.gson.JsonObject;

import ru.dratatra.likerro.models.user.UserModel;

public class EventUserItem extends BaseEventItem
{
    private long userId;
    private String titleText;
    private String descText;
    private String btnText;
    private String btnAction;
    private String badgeText;
    private String timeText;
    private UserModel user;
    private boolean online;

    public EventUserItem(JsonObject body)
    {
        super(body);

        // Each guard also skips JsonNull, since a null value is not a JsonPrimitive; a string
        // primitive that is not numeric would still throw NumberFormatException from getAsLong.
        if (body.has("user_id") && body.get("user_id").isJsonPrimitive()) {
            userId = body.get("user_id").getAsLong();
        }
        if (body.has("text_title") && body.get("text_title").isJsonPrimitive()) {
            titleText = body.get("text_title").getAsString();
        }
        if (body.has("text_description") && body.get("text_description").isJsonPrimitive()) {
            descText = body.get("text_description").getAsString();
        }
        if (body.has("text_button") && body.get("text_button").isJsonPrimitive()) {
            btnText = body.get("text_button").getAsString();
        }
        if (body.has("button_action") && body.get("button_action").isJsonPrimitive()) {
            btnAction = body.get("button_action").getAsString();
        }
        // The key is text_budge; its value is stored as the badge text.
        if (body.has("text_budge") && body.get("text_budge").isJsonPrimitive()) {
            badgeText = body.get("text_budge").getAsString();
        }
        if (body.has("text_time") && body.get("text_time").isJsonPrimitive()) {
            timeText = body.get("text_time").getAsString();
        }
        if (body.has("user") && body.get("user").isJsonObject()) {
            user = new UserModel(body.get("user").getAsJsonObject());
        }
        // getAsBoolean parses string primitives, so "true" gives true, while a numeric 1 gives
        // false.
        if (body.has("user_online") && body.get("user_online").isJsonPrimitive()) {
            online = body.get("user_online").getAsBoolean();
        }
    }

    public long getUserId()
    {
        return userId;
    }

    public String getTitleText()
    {
        return titleText;
    }

    public String getDescText()
    {
        return descText;
    }

    public String getBtnText()
    {
        return btnText;
    }

    public String getBtnAction()
    {
        return btnAction;
    }

    public String getBadgeText()
    {
        return badgeText;
    }

    public String getTimeText()
    {
        return timeText;
    }

    public UserModel getUser()
    {
        return user;
    }

    public boolean isOnline()
    {
        return online;
    }
}
