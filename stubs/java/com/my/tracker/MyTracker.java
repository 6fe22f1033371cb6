// Stand-in for myTracker (com.my.tracker:mytracker-sdk, not served): takes the settings and the events and drops them;
// no attribution ever comes.
package com.my.tracker;

import android.app.Application;
import android.content.Context;

import java.util.Map;
import java.util.UUID;

public class MyTracker {

    public interface AttributionListener {
        void onReceiveAttribution(MyTrackerAttribution attribution);
    }

    private static final MyTrackerConfig CONFIG = new MyTrackerConfig();
    private static final MyTrackerParams PARAMS = new MyTrackerParams();
    private static final String INSTANCE_ID = UUID.randomUUID().toString();

    public static void initTracker(String appId, Application application) {
    }

    public static void setDebugMode(boolean debugMode) {
    }

    /** This install's id: one per run of the app here. */
    public static String getInstanceId(Context context) {
        return INSTANCE_ID;
    }

    public static MyTrackerParams getTrackerParams() {
        return PARAMS;
    }

    public static MyTrackerConfig getTrackerConfig() {
        return CONFIG;
    }

    public static void setAttributionListener(AttributionListener listener) {
    }

    public static void trackEvent(String name, Map<String, String> eventParams) {
    }

    public static void flush() {
    }
}
