/*
 * Two Robolectric tests on RemovedProfileActivity. The first picks the third confirmation item and
 * then the next step. It expects the welcome screen, a success toast and a cleared session token,
 * and uses a token saved beforehand to read is_hidden from the server. The second puts
 * RemoveProfileConfirmationAgainFragment in place by hand and expects the free VIP request to end
 * in the connection error toast.
 */
package ru.dratatra.likerro.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.WelcomeActivity;
import ru.dratatra.likerro.activity.profile.RemovedProfileActivity;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.fragment.profile.RemoveProfileConfirmationAgainFragment;
import ru.dratatra.likerro.oapi.OapiSession;
import stubs.server.StubBackend;

/** Deleting my profile from the settings' remove screen hides it and logs me out. */
@RunWith(RobolectricTestRunner.class)
public class RemoveProfileTest {

    @Test
    public void deletingTheProfileHidesItAndLogsOut() throws Exception {
        StubBackend backend = AppStart.backend();
        AppStart.signedIn("Leaver", 1);
        // The token is copied before deleting, because the session's token is null afterwards and
        // the server check has to call as this user.
        JsonObject leaver = new JsonObject();
        leaver.addProperty("token", OapiSession.getInstance().getToken());
        RemovedProfileActivity remove = AppStart.open(RemovedProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RemovedProfileActivity.class));

        // The third item is chosen before the next step is tapped.
        remove.findViewById(R.id.profile_remove_confirm_third_item).performClick();
        remove.findViewById(R.id.profile_remove_confirm_next_step_view).performClick();

        assertEquals(WelcomeActivity.class.getName(), AppStart.nextStarted().getComponent().getClassName());
        assertEquals(remove.getString(R.string.profile_remove_confirm_again_remove_profile_success_msg), ShadowToast.getTextOfLatestToast());
        // Logging out clears the session's token.
        assertNull(OapiSession.getInstance().getToken());

        AppStart.backend();
        JsonObject me = (JsonObject) AppStart.callAs(leaver, "user.getMyInfo", 1, "fields", "is_hidden");
        // The profile is marked hidden on the server, as read with the saved token.
        assertTrue(me.get("is_hidden").getAsBoolean());
    }

    @Test
    public void refusedFreeVipDaysToastAnErrorNotTheVipSuccess() throws Exception {
        AppStart.signedIn("Stayer", 2);
        RemovedProfileActivity remove = AppStart.open(RemovedProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RemovedProfileActivity.class));
        // as the first step does when the server offers free VIP days; the stand-in then refuses them
        remove.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, RemoveProfileConfirmationAgainFragment.newInstance(3)).commitNow();

        // commitNow has already added the fragment's views, so the button can be found right away.
        remove.findViewById(R.id.profile_remove_confirm_again_get_vip_status_view).performClick();
        // Any toast ends the wait; its text must then be the connection error.
        AppStart.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(remove.getString(R.string.error_check_connection), ShadowToast.getTextOfLatestToast());
    }
}
