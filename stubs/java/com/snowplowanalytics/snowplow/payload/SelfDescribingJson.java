// Stand-in for the Snowplow Android tracker v2+ (com.snowplowanalytics:snowplow-android-tracker; only 1.x is served):
// a JSON schema with its data.
package com.snowplowanalytics.snowplow.payload;

public class SelfDescribingJson {

    public SelfDescribingJson(String schema, Object data) {
    }
}
