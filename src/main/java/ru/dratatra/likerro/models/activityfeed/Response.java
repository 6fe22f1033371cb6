/*
 * Pairs a list of FeedItem objects with a hasNext flag.
 */
package ru.dratatra.likerro.models.activityfeed;

import java.util.List;

import ru.dratatra.likerro.models.activityfeed.base.FeedItem;

public class Response {
    public List<FeedItem> feed;
    public boolean hasNext;
}
