// Stand-in for the Snowplow Android tracker v2+ (com.snowplowanalytics:snowplow-android-tracker; only 1.x is served):
// an event.
package com.snowplowanalytics.snowplow.event;

public interface Event {
}
