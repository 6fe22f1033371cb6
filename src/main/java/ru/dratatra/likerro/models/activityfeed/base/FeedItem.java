/*
 * Base type for feed entries, holding the numeric id and type code read from JSON; equality and
 * hashing use exactly these two fields plus the runtime class.
 */
package ru.dratatra.likerro.models.activityfeed.base;

import com.google.gson.JsonObject;

public class FeedItem  {
    /**
     * Type codes that may appear in the JSON "type" field; the constructor does not check the
     * value against them.
     */
    public static final int TYPE_GUEST = 1;
    public static final int TYPE_MUTUAL_PHOTO = 2;
    public static final int TYPE_MUTUAL_IG = 3;
    public static final int TYPE_MUTUAL_PROFILE = 4;
    public static final int TYPE_CITY = 5;

    public long id;
    public int type;

    public FeedItem(JsonObject json) {
        // A missing "id" becomes -1, so two items of the same class and type that both lack an id
        // compare equal.
        this.id = json.has("id") ? json.get("id").getAsLong() : -1L;
        type = json.get("type").getAsInt();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() means a subclass item never equals an item of another subclass,
        // even with the same id and type.
        if (o == null || getClass() != o.getClass()) return false;

        FeedItem feedItem = (FeedItem) o;

        if (id != feedItem.id) return false;
        return type == feedItem.type;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits; for id 5 and type 1 this gives 5, then 31 * 5 + 1 =
        // 156.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + type;
        return result;
    }
}
