/*
 * Holds a set of disabled device fields; a field is tracked unless its name is in the set. The set
 * only grows, through copyOf, forCoppaControl and mergeIn. toJson sends just the disabled names,
 * so an empty set gives {}.
 */
package cloud.pelnevan.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Which device fields the tracker adds to its events; all are tracked until disabled.
 */
public class TrackingOptions {
    private static final String CARRIER = "carrier", VERSION_NAME = "version_name", OS_NAME = "os_name",
            OS_VERSION = "os_version", API_LEVEL = "api_level", DEVICE_BRAND = "device_brand",
            DEVICE_TYPE = "device_type", COUNTRY = "country", LANGUAGE = "language",
            PLATFORM = "platform", LAT_LNG = "lat_lng";

    private final Set<String> disabled = new HashSet<>();

    /**
     * The copy gets its own set, so a later mergeIn on either object leaves the other unchanged.
     */
    public static TrackingOptions copyOf(TrackingOptions other) {
        TrackingOptions copy = new TrackingOptions();
        copy.disabled.addAll(other.disabled);
        return copy;
    }

    /** Child-directed apps send no location. */
    public static TrackingOptions forCoppaControl() {
        TrackingOptions options = new TrackingOptions();
        options.disabled.add(LAT_LNG);
        return options;
    }

    /**
     * A union, not a replacement: merging {lat_lng} into {} yields {lat_lng}, and nothing already
     * disabled here is re-enabled. Returns this for chaining.
     */
    public TrackingOptions mergeIn(TrackingOptions other) {
        disabled.addAll(other.disabled);
        return this;
    }

    /** The disabled fields, each as false. */
    public JSONObject toJson() {
        // For example, forCoppaControl().toJson() gives {"lat_lng":false}.
        JSONObject json = new JSONObject();
        try {
            for (String field : disabled) {
                json.put(field, false);
            }
        } catch (JSONException ignore) {
        }
        return json;
    }

    private boolean should(String field) {
        return !disabled.contains(field);
    }

    public boolean shouldTrackCarrier() { return should(CARRIER); }

    public boolean shouldTrackVersionName() { return should(VERSION_NAME); }

    public boolean shouldTrackOsName() { return should(OS_NAME); }

    public boolean shouldTrackOsVersion() { return should(OS_VERSION); }

    public boolean shouldTrackApiLevel() { return should(API_LEVEL); }

    public boolean shouldTrackDeviceBrand() { return should(DEVICE_BRAND); }

    public boolean shouldTrackDeviceType() { return should(DEVICE_TYPE); }

    public boolean shouldTrackCountry() { return should(COUNTRY); }

    public boolean shouldTrackLanguage() { return should(LANGUAGE); }

    public boolean shouldTrackPlatform() { return should(PLATFORM); }

    public boolean shouldTrackLatLng() { return should(LAT_LNG); }
}
