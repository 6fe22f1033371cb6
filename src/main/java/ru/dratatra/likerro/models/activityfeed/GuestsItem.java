/*
 * Feed item that turns every element of the required "users" array into a UserModel, in array
 * order, with no other fields beyond the base item's.
 */
package ru.dratatra.likerro.models.activityfeed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.likerro.models.activityfeed.base.FeedItem;
import ru.dratatra.likerro.models.user.UserModel;

public class GuestsItem extends FeedItem {
    public List<UserModel> users;

    public GuestsItem(JsonObject json) {
        super(json);
        users = new ArrayList<>();
        JsonArray jsonUsers = json.getAsJsonArray("users");
        for (JsonElement o : jsonUsers) {
            users.add(new UserModel(o.getAsJsonObject()));
        }
    }
}
