package cloud.pelnevan.api;

/**
 * Told when the tracker's attribution and device info are ready and when a session starts or ends.
 */
public interface PNDTrackerInitListener {
    void onAttributionInit();

    void onDeviceInfoInit();

    void onSessionStart();

    void onSessionEnd();
}
