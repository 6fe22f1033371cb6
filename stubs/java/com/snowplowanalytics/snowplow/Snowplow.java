// Stand-in for the Snowplow Android tracker v2+ (com.snowplowanalytics:snowplow-android-tracker; only 1.x is served):
// no tracker is ever created here, so there is no default tracker and events are dropped.
package com.snowplowanalytics.snowplow;

import com.snowplowanalytics.snowplow.controller.TrackerController;

public class Snowplow {

    public static TrackerController getDefaultTracker() {
        return null;
    }
}
