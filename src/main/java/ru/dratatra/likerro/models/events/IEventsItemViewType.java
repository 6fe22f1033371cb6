/*
 * Contract for events list entries to report their view layout kind.
 */
package ru.dratatra.likerro.models.events;

public interface IEventsItemViewType
{
    enum EVENTS_TYPE {
        NONE,
        USER_SINGLE,
        USER_MULTI;
    }

    EVENTS_TYPE getViewType();
}
