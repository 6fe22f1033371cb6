/*
 * Base for feed event entries parsed from a Gson JsonObject: the constructor reads the numeric
 * type key and maps it to an EVENT_ITEM_TYPE that subclasses and callers read back.
 */
package ru.dratatra.likerro.models.events;

import com.google.gson.JsonObject;

public class BaseEventItem
{
    protected int rawType;
    protected EVENT_ITEM_TYPE type;

    public enum EVENT_ITEM_TYPE
    {
        NONE,
        USER_ONLINE,
        USER_GUEST,
        USER_NEAR,
        USER_INTERESTING,
        USER_UPDATE;
    }

    public BaseEventItem(JsonObject body)
    {
        // If type is missing, JSON null, an array or an object, rawType stays 0 and type stays
        // null rather than NONE.
        if (body.has("type") && body.get("type").isJsonPrimitive()) {
            rawType = body.get("type").getAsInt();
            type = getEventType(rawType);
        }
    }

    /**
     * Example: 3 maps to USER_GUEST and 2 to USER_UPDATE; 0 or any value above 5 gives NONE.
     */
    private EVENT_ITEM_TYPE getEventType(int rawType)
    {
        switch (rawType) {
            case 1:
                return EVENT_ITEM_TYPE.USER_ONLINE;
            case 2:
                return EVENT_ITEM_TYPE.USER_UPDATE;
            case 3:
                return EVENT_ITEM_TYPE.USER_GUEST;
            case 4:
                return EVENT_ITEM_TYPE.USER_NEAR;
            case 5:
                return EVENT_ITEM_TYPE.USER_INTERESTING;
            default:
                return EVENT_ITEM_TYPE.NONE;
        }
    }

    public int getRawType()
    {
        return rawType;
    }

    public EVENT_ITEM_TYPE getType()
    {
        return type;
    }
}
