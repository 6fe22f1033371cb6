/*
 * Two Robolectric tests. The first hands a location fix straight to the LocationUtils singleton,
 * waits for the current user's city to change, and then confirms the server stored the same city.
 * The second starts the main screen without granting the geo permission and expects the permission
 * screen to be started next.
 */
package ru.dratatra.likerro.profile;

import static org.junit.Assert.assertEquals;

import android.location.Location;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.activity.permissions.PermissionGeoActivity;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.utils.LocationUtils;

/** A location fix moves me to the city it lies in; without the geo permission the app asks for it first. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @Before
    public void signIn() throws Exception {
        AppStart.signedIn("Traveller", 1);
    }

    @Test
    public void aLocationFixUpdatesMyCity() throws Exception {
        Location fix = new Location("fused");
        fix.setLatitude(53.55);
        fix.setLongitude(9.99);
        // Accuracy is in metres, as Location defines it; these coordinates must resolve to
        // Hamburg.
        fix.setAccuracy(500);

        // as the fused location provider hands over its fix
        LocationUtils.getInstance().onLocationChanged(fix);

        // The city is checked first in memory, where the fix lands, and only then on the server.
        AppStart.waitFor(() -> "Hamburg".equals(CurrentUserManager.getInstance().get().getCity()));
        JsonObject me = (JsonObject) AppStart.call("user.getMyInfo", 1, "fields", "city");
        assertEquals("Hamburg", me.get("city").getAsString());
    }

    @Test
    public void withoutTheGeoPermissionTheMainScreenAsksForIt() throws Exception {
        // No permission is granted in this test, so the main screen finds the geo permission not
        // granted.
        Robolectric.buildActivity(LikerroMainActivity.class).setup();

        AppStart.nextStarted(PermissionGeoActivity.class);
    }
}
