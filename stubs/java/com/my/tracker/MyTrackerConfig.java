// Stand-in for myTracker (com.my.tracker:mytracker-sdk, not served): the tracker settings, taken and dropped.
package com.my.tracker;

/**
 * Setters drop their values here; myTracker applies them.
 */
public class MyTrackerConfig {

    public MyTrackerConfig setForcingPeriod(int seconds) {
        return this;
    }

    public MyTrackerConfig setBufferingPeriod(int seconds) {
        return this;
    }

    public MyTrackerConfig setLocationTrackingMode(int mode) {
        return this;
    }

    public MyTrackerConfig setAutotrackingPurchaseEnabled(boolean enabled) {
        return this;
    }

    public MyTrackerConfig setKidMode(boolean kidMode) {
        return this;
    }

    public MyTrackerConfig setProxyHost(String proxyHost) {
        return this;
    }
}
