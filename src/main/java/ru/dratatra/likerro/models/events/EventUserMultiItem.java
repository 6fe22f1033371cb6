/*
 * Groups several user events into one view entry of type USER_MULTI, kept in insertion order.
 */
package ru.dratatra.likerro.models.events;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class EventUserMultiItem implements IEventsItemViewType
{
    private List<EventUserItem> items = new ArrayList<>();

    public void addUserEvent(EventUserItem item)
    {
        items.add(item);
    }

    public void addUserEvent(JsonObject body)
    {
        items.add(new EventUserItem(body));
    }

    /**
     * Returns the live list, so changes made by callers alter this entry.
     */
    public List<EventUserItem> getItems()
    {
        return items;
    }

    @Override
    public EVENTS_TYPE getViewType()
    {
        return EVENTS_TYPE.USER_MULTI;
    }
}
