/*
 * Feed item holding one UserModel built from the required "user" object, exposed through HasUser.
 */
package ru.dratatra.likerro.models.activityfeed;

import com.google.gson.JsonObject;

import ru.dratatra.likerro.models.activityfeed.base.FeedItem;
import ru.dratatra.likerro.models.user.UserModel;

public class MutualIgItem extends FeedItem implements HasUser {
    public UserModel user;

    public MutualIgItem(JsonObject json) {
        super(json);
        // A missing "user" key makes getAsJsonObject return null before UserModel is built.
        user = new UserModel(json.getAsJsonObject("user"));
    }

    @Override
    public UserModel getUser() {
        return user;
    }
}
