/*
 * Sends analytics events to Snowplow. Each public send overload turns null inputs into defaults
 * and hands them to sendEvent. sendEvent logs the call, converts the name to snake case and wraps
 * it with the properties in a self-describing JSON event. That event goes to the default tracker.
 */
package ru.dratatra.likerro.utils.statistics.providers

import android.util.Log
import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

class SnowPlowProvider: IStatSendable {

    override fun send(eventName: String?) {
        sendEvent(eventName ?: "")
    }

    override fun send(eventName: String?, eventAction: String?) {
        // A null action is stored as the literal "empty" under the fixed key "action", so the
        // properties map always has that one key.
        sendEvent(eventName ?: "", mapOf(
            "action" to (eventAction ?: "empty")
        ))
    }

    override fun send(eventName: String?, params: MutableMap<String, Any?>?) {
        sendEvent(eventName ?: "", params)
    }

    override fun send(eventName: String?, eventAction: String?, params: MutableMap<String, Any?>?) {
        // Unlike the two-argument overload, the action becomes the key and params are nested under
        // it; for example, send("Click", "tap", {a=1}) yields properties {"tap": {a=1}}, a null
        // action falls back to key "action", and null params become an empty map.
        sendEvent(
            eventName ?: "", mapOf(
                (eventAction ?: "action") to params.orEmpty()
            )
        )
    }

    override fun getType(): IStatSendable.STATS_PROVIDER {
        return IStatSendable.STATS_PROVIDER.SNOW_PLOW
    }

    private fun sendEvent(eventName: String, properties: Map<String, Any?>? = null) {

        Log.d(
            "snowplow",
            "sendEvent: $eventName / $properties"
        )

        val event = SelfDescribing(
            SelfDescribingJson("iglu:cc.pelnevan.rplogs/custom_event/jsonschema/1-0-0", mapOf(
                "name" to eventName.toSnakeCase(),
                "properties" to properties
            ))
        )

        // When no default tracker is set up, the safe call skips tracking and the event is dropped
        // without an error, though it was still logged above.
        Snowplow.getDefaultTracker()
            ?.track(event)
    }

    /**
     * Only lower-to-upper boundaries split, so "photoUnlock Sent-now" becomes "photo_Unlock
     * Sent-now", then "photo_Unlock_Sent_now", then "photo_unlock_sent_now"; a run of capitals
     * such as "ABTest" is only lowercased to "abtest".
     */
    private fun String.toSnakeCase(): String =
        this.replace(Regex("([a-z])([A-Z])"), "$1_$2")
            .replace(Regex("[\\s-]+"), "_")
            .replace(Regex("_{2,}"), "_")
            .lowercase()
}
