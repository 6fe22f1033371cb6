// Stand-in for myTracker (com.my.tracker:mytracker-sdk, not served): the user parameters, taken and dropped.
package com.my.tracker;

public class MyTrackerParams {

    public MyTrackerParams setCustomUserId(String customUserId) {
        return this;
    }
}
