/*
 * Feed item that reads a required integer "count" and a required "users" array, turning each array
 * element into a UserModel in array order.
 */
package ru.dratatra.likerro.models.activityfeed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.likerro.models.activityfeed.base.FeedItem;
import ru.dratatra.likerro.models.user.UserModel;

public class CityItem extends FeedItem {
    public List<UserModel> users;
    public int count = 0;

    public CityItem(JsonObject json) {
        super(json);
        // Gson returns null for an absent key, so a missing "count" throws NullPointerException
        // here.
        count = json.get("count").getAsInt();
        users = new ArrayList<>();
        JsonArray jsonUsers = json.getAsJsonArray("users");
        for (JsonElement o : jsonUsers) {
            users.add(new UserModel(o.getAsJsonObject()));
        }
    }
}
