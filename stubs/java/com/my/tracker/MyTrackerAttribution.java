// Stand-in for myTracker (com.my.tracker:mytracker-sdk, not served): an attribution (none comes here).
package com.my.tracker;

public interface MyTrackerAttribution {
    String getDeeplink();
}
