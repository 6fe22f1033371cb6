/*
 * Wraps one user event, parsed from JSON at construction, as a view entry of type USER_SINGLE for
 * the events list.
 */
package ru.dratatra.likerro.models.events;

import com.google.gson.JsonObject;

public class EventUserSingleItem implements IEventsItemViewType
{
    private EventUserItem item;

    public EventUserSingleItem(JsonObject body)
    {
        this.item = new EventUserItem(body);
    }

    public EventUserItem getItem()
    {
        return item;
    }

    @Override
    public EVENTS_TYPE getViewType()
    {
        return EVENTS_TYPE.USER_SINGLE;
    }
}
