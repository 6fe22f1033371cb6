/*
 * ArrayList of gifts that can be filled from a JSON array, building one Gift for each object
 * element.
 */
package ru.dratatra.likerro.models.gift;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collection;

public class GiftList extends ArrayList<Gift> {
    public GiftList() {
        super();
    }

    public GiftList(int capacity) {
        super(capacity);
    }

    public GiftList(Collection<? extends Gift> c) {
        super(c);
    }

    public GiftList(JsonArray giftsJson) {
        setData(giftsJson);
    }


    public void setData(JsonArray giftsJson) {
        // setData replaces the contents; elements that are not JSON objects, such as null or plain
        // values, are skipped.
        clear();
        for (JsonElement giftJson : giftsJson) {
            if (giftJson.isJsonObject()) {
                add(new Gift(giftJson.getAsJsonObject()));
            }
        }
    }
}
