// Stand-in for the Snowplow Android tracker v2+ (com.snowplowanalytics:snowplow-android-tracker; only 1.x is served):
// an event described by its own JSON schema and data.
package com.snowplowanalytics.snowplow.event;

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson;

public class SelfDescribing implements Event {

    public SelfDescribing(SelfDescribingJson eventData) {
    }
}
