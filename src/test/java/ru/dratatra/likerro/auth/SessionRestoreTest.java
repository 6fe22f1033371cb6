/*
 * Robolectric tests that start from a signed-up user whose token the stub backend has expired.
 * They check that a request or a cold start renews the token, and that a wrong stored refresh
 * secret leads to the auth landing instead. Before each test, the setup resets OapiRequest's
 * private static restore counter by reflection and only then expires the token. Renewal shows as a
 * token in OapiSession that differs from the expired one.
 */
package ru.dratatra.likerro.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.activity.AuthMainActivity;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.oapi.OapiSession;
import ru.dratatra.likerro.utils.SharedPrefs;
import stubs.server.StubBackend;

/** An expired session is renewed silently with the refresh secret (auth.authorize type 4), else auth opens. */
@RunWith(RobolectricTestRunner.class)
public class SessionRestoreTest {

    private StubBackend backend;

    @Before
    public void expiredSession() throws Exception {
        backend = AppStart.backend();
        AppStart.signUp("Irina", 1);
        Likerro.setInternational(true);
        // OapiRequest allows two restores per process; each test stands for a fresh process.
        Field restores = OapiRequest.class.getDeclaredField("sRestoreTokenCounter");
        restores.setAccessible(true);
        // A null target writes the static field; the field must be an int, or setInt throws and
        // the setup fails.
        restores.setInt(null, 0);
        // Expiry comes last, after the reset, so the first request of each test meets a token the
        // backend refuses.
        backend.expire(OapiSession.getInstance().getToken());
    }

    @Test
    public void requestWithExpiredTokenIsAnsweredAfterSilentRenewal() throws Exception {
        String expired = OapiSession.getInstance().getToken();

        // The trailing pair forms a fields parameter; the answer only arrives as a JsonObject if
        // the renewal succeeded first.
        Object answer = AppStart.call("user.getMyInfo", 1, "fields", "age,gender");

        assertTrue(answer instanceof JsonObject);
        assertNotEquals(expired, OapiSession.getInstance().getToken());
    }

    /** At start WelcomeActivity sends meeting.getCounters and user.getMyInfo together, and each renews the session. */
    @Test
    public void startingWithAnExpiredSessionRenewsItAndOpensTheMainScreen() throws Exception {
        String expired = OapiSession.getInstance().getToken();

        // start() returns the intent the start flow ends on; it must name the main screen, not
        // auth.
        assertEquals(LikerroMainActivity.class.getName(), AppStart.start().getComponent().getClassName());
        assertNotEquals(expired, OapiSession.getInstance().getToken());
    }

    @Test
    public void wrongRefreshSecretOpensTheAuthScreen() throws Exception {
        // Overwrites the stored refresh secret with a value the backend did not issue, so the
        // renewal fails.
        SharedPrefs.getInstance().set("refresh_secret", 1L);

        // Sent directly with empty parameters, so the failure path is reached without any screen
        // open.
        new OapiRequest("user.getMyInfo", new OapiRequest.Parameters()).send();

        // The redirect that follows the failed renewal is read as the next started activity.
        Intent next = AppStart.nextStarted();
        assertEquals(AuthMainActivity.class.getName(), next.getComponent().getClassName());
    }
}
