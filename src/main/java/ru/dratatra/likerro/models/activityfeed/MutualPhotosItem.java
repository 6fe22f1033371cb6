/*
 * Feed item that builds a UserModel from the required "user" object and collects photo strings
 * from the required "photos" array, exposed through HasUser.
 */
package ru.dratatra.likerro.models.activityfeed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.likerro.models.activityfeed.base.FeedItem;
import ru.dratatra.likerro.models.user.UserModel;

public class MutualPhotosItem extends FeedItem implements HasUser {
    public UserModel user;
    public List<String> photos;

    public MutualPhotosItem(JsonObject json) {
        super(json);
        user = new UserModel(json.get("user").getAsJsonObject());
        photos = new ArrayList<>();
        JsonArray jPhotos = json.getAsJsonArray("photos");
        for (JsonElement o : jPhotos) {
            // JSON null entries are skipped, so ["a", null, "b"] yields two photos and the list
            // can be shorter than the array.
            if (!o.isJsonNull()) {
                photos.add(o.getAsString());
            }
        }
    }

    @Override
    public UserModel getUser() {
        return user;
    }
}
