package ru.dratatra.likerro.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registered by the Application: tells whether any activity is on screen and which one was
 * resumed last (its simple class name, "" before the first).
 */
public class LifecycleHandler implements Application.ActivityLifecycleCallbacks {

	public static String sLastOpenedActivityName = "";

	private static int sStarted;
	private static int sResumed;

	public static boolean isApplicationVisible() {
		return sStarted > 0 || sResumed > 0;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
		sStarted++;
	}

	@Override
	public void onActivityResumed(Activity activity) {
		sResumed++;
		sLastOpenedActivityName = activity.getClass().getSimpleName();
	}

	@Override
	public void onActivityPaused(Activity activity) {
		sResumed--;
	}

	@Override
	public void onActivityStopped(Activity activity) {
		sStarted--;
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
