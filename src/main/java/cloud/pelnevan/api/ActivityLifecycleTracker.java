/*
 * Hooks the tracker into the app's activity lifecycle. As Application activity callbacks, it
 * forwards each resume and each pause to the PNDTracker and ignores the other five lifecycle
 * events.
 */
package cloud.pelnevan.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Foreground tracking: a resumed activity starts (or continues) the tracker's session, a paused
 * one ends it.
 */
class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private final PNDTracker tracker;

    ActivityLifecycleTracker(PNDTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The time comes from the tracker's own clock, so the start stamp and the end stamp share
        // one time source.
        tracker.markSessionStarted(tracker.currentTimeMillis());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        tracker.endSessionAt(tracker.currentTimeMillis());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
