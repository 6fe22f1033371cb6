package ru.dratatra.likerro.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.activity.permissions.PermissionGeoActivity;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.utils.LocationUtils;

/** E9: a location fix moves me to the city it lies in; without the geo permission the app asks for it first. */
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
        fix.setAccuracy(500);

        // as the fused location provider hands over its fix
        LocationUtils.getInstance().onLocationChanged(fix);

        AppStart.waitFor(() -> "Hamburg".equals(CurrentUserManager.getInstance().get().getCity()));
        JsonObject me = (JsonObject) AppStart.call("user.getMyInfo", 1, "fields", "city");
        assertEquals("Hamburg", me.get("city").getAsString());
    }

    @Test
    public void withoutTheGeoPermissionTheMainScreenAsksForIt() throws Exception {
        LikerroMainActivity main = Robolectric.buildActivity(LikerroMainActivity.class).setup().get();

        Intent asked = AppStart.nextStarted(PermissionGeoActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // granted: the main screen hands the answer to LocationUtils, which connects to the location service
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, null);
    }
}
