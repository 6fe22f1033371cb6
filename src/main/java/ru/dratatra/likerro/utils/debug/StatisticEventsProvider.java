/*
 * Keeps one lazily created instance that counts registered events. Each time a sent count is
 * reported, it records a timestamped snapshot of both counts. registerEvent raises the running
 * count, and registerSendedEvents appends an EventItem holding the current pair. reset zeroes the
 * counters but keeps the recorded list.
 */
package ru.dratatra.likerro.utils.debug;

import java.util.ArrayList;

public class StatisticEventsProvider {

    private ArrayList<EventItem> mItems = new ArrayList<>();

    private static StatisticEventsProvider instance;

    private int mSizeOfRegisteredEvents, mSizeOfSendedEvents;

    public static StatisticEventsProvider getInstance(){
        if(instance == null) instance = new StatisticEventsProvider();
        return instance;
    }

    private StatisticEventsProvider() {

    }

    public void registerEvent(){
        mSizeOfRegisteredEvents++;
    }

    /**
     * Example: after three registerEvent calls, registerSendedEvents(2) appends an item with 3
     * registered, 2 sent and the current time in milliseconds.
     */
    public void registerSendedEvents(int size){
        mSizeOfSendedEvents = size;
        mItems.add(new EventItem(mSizeOfRegisteredEvents, mSizeOfSendedEvents));
    }

    /**
     * Returns the live list, so callers also see items added later.
     */
    public ArrayList<EventItem> getList(){
        return mItems;
    }

    public void reset(){
        mSizeOfRegisteredEvents = 0;
        mSizeOfSendedEvents = 0;
    }

    /**
     * As an inner class, each item is created through an outer instance, and its fields are fixed
     * at construction.
     */
    public class EventItem{
        private int mSizeOfRegisteredEvents;
        private int mSizeOfSendedEvents;
        private long mTimeStamp;

        public EventItem(int sizeOfRegisteredEvents, int sizeOfSendedEvents) {
            mSizeOfRegisteredEvents = sizeOfRegisteredEvents;
            mSizeOfSendedEvents = sizeOfSendedEvents;
            mTimeStamp = System.currentTimeMillis();
        }

        public int getSizeOfRegisteredEvents() {
            return mSizeOfRegisteredEvents;
        }

        public int getSizeOfSendedEvents() {
            return mSizeOfSendedEvents;
        }

        public long getTimeStamp() {
            return mTimeStamp;
        }
    }

}
