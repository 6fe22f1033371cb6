/*
 * Robolectric tests of where the start flow sends a signed-in user, after the config is read. A
 * visible account goes to the main screen even when consent is asked for, a hidden one goes to
 * auth with navigateToReg, and a banned one goes to ProfileBannedActivity. The setup signs up a
 * user and keeps its id for the ban. The banned test then logs out from that screen and expects
 * WelcomeActivity and a cleared token.
 */
package ru.dratatra.likerro.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.AuthMainActivity;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.activity.WelcomeActivity;
import ru.dratatra.likerro.activity.profile.ProfileBannedActivity;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.oapi.OapiSession;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import stubs.server.StubBackend;

/** The start after the config (a session routes by the account's state), consent, the banned screen and its log out. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeRoutingTest {

    /**
     * The id signUp returns, as a string; the ban test parses it to a long for the backend.
     */
    private String id;

    @Before
    public void signedIn() throws Exception {
        AppStart.backend();
        id = AppStart.signUp("Vera", 1);
    }

    @Test
    public void sessionOfVisibleUserPassesConsentAndGoesToMainScreen() throws Exception {
        // The config asks for consent; the consent platform answers that none is required.
        AdvertSettingsProvider.getInstance().create(JsonParser.parseString("{\"showConsent\":true}").getAsJsonObject());
        // Consent is asked for before routing, and the route still ends at the main screen.
        assertEquals(LikerroMainActivity.class.getName(), AppStart.start().getComponent().getClassName());
    }

    @Test
    public void hiddenAccountGoesBackToAuth() throws Exception {
        // The account is hidden through the API before the start runs.
        AppStart.call("user.hide", 1);

        Intent next = AppStart.start();
        assertEquals(AuthMainActivity.class.getName(), next.getComponent().getClassName());
        // The extra must be present and true; a missing extra reads as false and fails.
        assertTrue(next.getBooleanExtra("navigateToReg", false));
    }

    @Test
    public void bannedScreenShowsTheAccountAndLogsOut() throws Exception {
        // running() reaches the backend created in the setup.
        StubBackend.running().ban(Long.parseLong(id));
        Intent banned = AppStart.start();
        assertEquals(ProfileBannedActivity.class.getName(), banned.getComponent().getClassName());
        ProfileBannedActivity screen = AppStart.open(ProfileBannedActivity.class, banned);
        // The exit button is waited for, since findViewById returns null until the screen's view
        // holds it.
        AppStart.waitFor(() -> screen.findViewById(R.id.profile_banned_exit_button) != null);
        // Only the name, a comma and a space are checked; the age after them is left out.
        assertTrue(((TextView) screen.findViewById(R.id.profile_banned_user_name_and_age_text_view))
                .getText().toString().startsWith("Vera, "));

        AppStart.click(screen.findViewById(R.id.profile_banned_exit_button));

        Intent next = AppStart.nextStarted();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // Logging out leaves no token, and the flow restarts at WelcomeActivity.
        assertNull(OapiSession.getInstance().getToken());
    }
}
