/*
 * Robolectric tests of e-mail sign-in. The setup signs up a user, fetches generated credentials
 * while that user is still signed in, and then clears the token, so each test starts signed out
 * with a known e-mail and password. openSignInFromLanding walks from the start flow through the
 * landing's e-mail button to SignInActivity and asserts each hop. typeAndSend fills both fields
 * and presses next, and the tests then check the token, the toast or field error, and what was
 * started.
 */
package ru.dratatra.likerro.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.AuthMainActivity;
import ru.dratatra.likerro.activity.SignInActivity;
import ru.dratatra.likerro.activity.WelcomeActivityExtended;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.oapi.OapiSession;

/** A start without a session leads to the auth landing, then the e-mail login, with a right, a wrong and an empty password. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Filled by the setup; each test types them as they are or altered.
     */
    private String email;
    private String password;

    @Before
    public void userWithCredentials() throws Exception {
        AppStart.backend();
        AppStart.signUp("Anna", 1);
        // The credentials are fetched before clearToken, while the session is still valid; after
        // clearToken getToken is null, which the failing tests rely on.
        JsonObject credentials = (JsonObject) AppStart.call("meeting.generateCredentials", 1);
        email = credentials.get("email").getAsString();
        password = credentials.get("password").getAsString();
        OapiSession.getInstance().clearToken();
    }

    private SignInActivity openSignInFromLanding() throws Exception {
        Intent start = AppStart.start();
        assertEquals(AuthMainActivity.class.getName(), start.getComponent().getClassName());
        // The landing is opened with the intent the start produced, so any extras on it reach the
        // screen.
        AuthMainActivity landing = AppStart.open(AuthMainActivity.class, start);
        AppStart.click(landing.findViewById(R.id.btn_login_byemail));
        // The activity started by the landing's e-mail button, read from the recorded starts.
        Intent next = AppStart.nextStarted();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        return AppStart.open(SignInActivity.class, next);
    }

    /**
     * Sets both fields before the click, so the screen validates the pair together.
     */
    private static void typeAndSend(SignInActivity screen, String email, String password) {
        ((EditText) screen.findViewById(R.id.email_value)).setText(email);
        ((EditText) screen.findViewById(R.id.password_value)).setText(password);
        AppStart.click(screen.findViewById(R.id.next));
    }

    @Test
    public void rightPasswordStoresSessionAndRestartsAtWelcome() throws Exception {
        SignInActivity screen = openSignInFromLanding();
        typeAndSend(screen, email, password);

        Intent next = AppStart.nextStarted();
        assertNotNull(next);
        // A right password restarts the flow at WelcomeActivityExtended rather than going straight
        // to the main screen, and the sign-in screen closes.
        assertEquals(WelcomeActivityExtended.class.getName(), next.getComponent().getClassName());
        assertNotNull(OapiSession.getInstance().getToken());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wrongPasswordShowsErrorAndStaysSignedOut() throws Exception {
        SignInActivity screen = openSignInFromLanding();
        // One extra character makes the password wrong while keeping it non-empty, so it reaches
        // the server rather than the empty-field check.
        typeAndSend(screen, email, password + "x");

        // The toast follows the server's answer, so the test waits until one exists; the app shows
        // its connection-error text here, not a password message.
        AppStart.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(screen.getString(R.string.error_check_connection), ShadowToast.getTextOfLatestToast());
        assertNull(OapiSession.getInstance().getToken());
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() throws Exception {
        SignInActivity screen = openSignInFromLanding();
        // An empty password is refused on the screen with a field error on password_layout and a
        // dialog, and the token stays null.
        typeAndSend(screen, email, "");

        assertEquals(screen.getString(R.string.sign_up_error_empty_password),
                ((com.google.android.material.textfield.TextInputLayout) screen.findViewById(R.id.password_layout)).getError());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(OapiSession.getInstance().getToken());
    }
}
