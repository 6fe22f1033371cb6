/*
 * Robolectric tests that drive the two permission screens and check the result code each one
 * finishes with. The answer helper plays the system's reply: it reads the last request recorded by
 * the activity's shadow and passes a result for every requested permission back through
 * onRequestPermissionsResult. It must therefore run after a click has made a request. The geo
 * tests cover a grant and a refusal, and the camera test grants on the application shadow and then
 * returns from system settings.
 */
package ru.dratatra.likerro.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.permissions.PermissionCameraActivity;
import ru.dratatra.likerro.activity.permissions.PermissionGeoActivity;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.utils.SharedPrefs;

/** The permission screens close with the answer the system gives. */
@RunWith(RobolectricTestRunner.class)
public class PermissionScreensTest {

    /**
     * Gives every requested permission the same result; for a request of two permissions and
     * PERMISSION_DENIED the array becomes {DENIED, DENIED}. Only the latest recorded request is
     * answered, and one must exist, as the request is dereferenced.
     */
    private static void answer(Activity screen, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        // The request code goes back as recorded, so a screen that checks it sees its own request.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    @Test
    public void geoGrantedClosesWithOk() throws Exception {
        PermissionGeoActivity screen = AppStart.open(PermissionGeoActivity.class, new Intent());
        AppStart.click(screen.findViewById(R.id.btn_request));
        answer(screen, PackageManager.PERMISSION_GRANTED);

        // Finishing may come after the answer is handled, so the test waits for it before reading
        // the result code.
        AppStart.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void geoRefusedClosesCancelledAndIsNotAskedAgain() throws Exception {
        PermissionGeoActivity screen = AppStart.open(PermissionGeoActivity.class, new Intent());
        AppStart.click(screen.findViewById(R.id.btn_request));
        answer(screen, PackageManager.PERMISSION_DENIED);

        AppStart.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        // The lookup defaults to false, so a refusal that never writes the flag fails this
        // assertion.
        assertTrue(SharedPrefs.getInstance().getBoolean("userSkipGeoPermission", false));
    }

    @Test
    public void cameraGrantedInSystemSettingsClosesWithOk() throws Exception {
        PermissionCameraActivity screen = AppStart.open(PermissionCameraActivity.class, new Intent());
        // With no camera permission granted, the screen opens with its settings button visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_settings).getVisibility());
        AppStart.click(screen.findViewById(R.id.btn_settings));
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        // Both permissions are granted before the result arrives, so the screen's check on return
        // already sees them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Settings returns RESULT_CANCELED, yet the screen closes with RESULT_OK, so it goes by
        // the granted permissions and not by the returned code.
        shadowOf(screen).receiveResult(settings, Activity.RESULT_CANCELED, null);

        // No wait here: the screen finishes within the result callback itself.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
