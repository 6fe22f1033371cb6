/*
 * Feed item that builds a UserModel from "user" and reads the changes from the required "changed"
 * object: whether "about" changed, and a list of integer "prefs".
 */
package ru.dratatra.likerro.models.activityfeed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.likerro.models.activityfeed.base.FeedItem;
import ru.dratatra.likerro.models.user.UserModel;

public class MutualProfileItem extends FeedItem implements HasUser {
    public UserModel user;
    public boolean aboutChanged;
    public List<Integer> oldPrefs;

    public MutualProfileItem(JsonObject json) {
        super(json);

        user = new UserModel(json.getAsJsonObject("user"));

        JsonObject changedJson = json.getAsJsonObject("changed");
        // A missing "about" key counts as false rather than throwing.
        aboutChanged = changedJson.has("about") && changedJson.get("about").getAsBoolean();

        oldPrefs = new ArrayList<>();
        JsonArray oldPrefsListJson = changedJson.getAsJsonArray("prefs");
        // "prefs" is optional; when absent, getAsJsonArray returns null and oldPrefs stays an
        // empty list instead of null.
        if (oldPrefsListJson != null) {
            for (JsonElement e : oldPrefsListJson) {
                oldPrefs.add(e.getAsInt());
            }
        }
    }

    @Override
    public UserModel getUser() {
        return user;
    }

}
