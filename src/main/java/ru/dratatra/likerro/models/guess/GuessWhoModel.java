/*
 * Turns a server JSON response into a guess cost and a map of GuessModel entries keyed by the
 * list's object keys. The constructor parses once; afterwards the getters only read the stored
 * values.
 */
package ru.dratatra.likerro.models.guess;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.dratatra.likerro.models.user.UserModel;

public class GuessWhoModel {

    /**
     * Stays 0 when the response has no "cost" key.
     */
    private int mGuessCost;
    /**
     * Keys are the JSON object keys, so a repeated key keeps only the last entry; HashMap order is
     * unspecified, so getGuessUsers returns users in no fixed order.
     */
    private HashMap<String,GuessModel> mGuessList = new HashMap<>();

    public GuessWhoModel(JsonElement response) {
        parseData(response);
    }

    private void parseData(JsonElement response) {
        // The response must be a JSON object; both the cost and the list blocks are optional.
        JsonObject body = response.getAsJsonObject();
        if (body.has("cost")) {
            mGuessCost = body.get("cost").getAsInt();
            Log.e("GuessWhoModel", "Find cost. Value: " + mGuessCost);
        }
        if (body.has("list")) {
            parseListBlock(body.get("list"));
        }
    }

    private void parseListBlock(JsonElement elements) {
        Type type = new TypeToken<HashMap<String, JsonElement>>(){}.getType();
        HashMap<String, JsonElement> userList = new Gson().fromJson(elements, type);
        for (Map.Entry<String,JsonElement> entry : userList.entrySet()) {
            JsonObject userInfo = entry.getValue().getAsJsonObject();
            // Entries missing "clicked" or "model" are skipped; "clicked" is read as an integer
            // where any non-zero value, e.g. 2, counts as clicked.
            if (userInfo.has("clicked") && userInfo.has("model")) {
                boolean isClicked = userInfo.get("clicked").getAsInt() != 0;
                UserModel user = new UserModel(userInfo.get("model").getAsJsonObject());
                mGuessList.put(entry.getKey(), new GuessModel(user, isClicked));
            }
        }
    }

    public int getGuessCost() {
        return mGuessCost;
    }

    public List<GuessModel> getGuessUsers() {
        // A new list on each call, so changing it does not touch the map.
        return new ArrayList<>(mGuessList.values());
    }

    /**
     * Returns false for an empty map and stops at the first clicked entry.
     */
    public boolean isHasAnyClicks() {
        for (Map.Entry<String,GuessModel> entry : mGuessList.entrySet()) {
            if (entry.getValue().isClicked()) {
                return true;
            }
        }
        return false;
    }

}
