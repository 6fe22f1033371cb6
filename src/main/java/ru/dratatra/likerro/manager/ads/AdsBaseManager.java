/*
 * Base for ad providers. Lifecycle hooks do nothing by default, init only sets the flag that
 * AdsManager checks, and showVideo records the zone in mZone.
 */
package ru.dratatra.likerro.manager.ads;

import android.app.Activity;

public abstract class AdsBaseManager {
    public enum Provider {
        UNITY_ADS,
        ADMOB
    }

    private boolean mInited = false;
    protected String mZone;

    public void init(Activity activity) {
        mInited = true;
    }

    public abstract Provider getProvider();

    public void onStart(Activity activity) {

    }

    public void onStop() {

    }
    public void onPause() {

    }

    public void onResume(Activity activity) {

    }

    public void showVideo(Activity activity, String id) {
        mZone = id;
    }

    public boolean isInited() {
        return mInited;
    }

    /**
     * Defaults to false, so a subclass that does not override it is never chosen by AdsManager.
     */
    public boolean canShow(String id) {
        return false;
    }
}
