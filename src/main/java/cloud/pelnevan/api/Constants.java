package cloud.pelnevan.api;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

import okhttp3.MediaType;

public final class Constants {
    /** The tracker's API region: worldwide, or the RR host. */
    public enum PND_API_REGION { WW, RR }

    /** Who attributes installs: MyTracker, or the MMP (Adjust). */
    public enum PND_ATTRIBUTION { MT, ADJ }

    /** The tracker's own events, sent without the custom "ap_" prefix. */
    public static final Set<String> RESERVED_EVENT_NAMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "session_start", "session_end", "properties_update",
            "fs_action", "fs_error", "fs_level", "fs_push", "fs_signin", "fs_signrestore", "fs_signup")));

    public static final Pattern CUSTOM_EVENT_NAME_PATTERN = Pattern.compile("^ap_[a-z0-9_]+$");

    /** The user properties handed on to the attribution trackers with each event. */
    public static final Set<String> ATTRIBUTION_PROPERTY_KEYS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "fs_ads_5", "fs_ads_10", "fs_ads_40", "fs_ads_80", "fs_ads_120", "fs_ads_150", "fs_trial")));

    /** Events go up as JSON lines. */
    public static final MediaType EVENTS_MEDIA_TYPE = MediaType.parse("application/x-ndjson; charset=utf-8");

    private Constants() {
    }
}
