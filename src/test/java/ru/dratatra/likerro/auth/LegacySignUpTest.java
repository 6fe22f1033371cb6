/*
 * Signs out before each test, then follows the start to the auth landing and its register button
 * to the one-screen sign-up form; the shared path lives in openFormFromLanding. A fully filled
 * form signs up, stores a session token and restarts at the welcome screen. A form with only the
 * birthday field filled shows the empty-name message in a dialog and leaves the user signed out.
 */
package ru.dratatra.likerro.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.AuthMainActivity;
import ru.dratatra.likerro.activity.SignUpActivity;
import ru.dratatra.likerro.activity.WelcomeActivityExtended;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.oapi.OapiSession;

/** A start without a session leads to the auth landing, whose register button opens the one-screen form, which signs up through auth.authorize. */
@RunWith(RobolectricTestRunner.class)
public class LegacySignUpTest {

    @Before
    public void signedOut() throws Exception {
        AppStart.backend();
        // Clearing the token makes the start treat the app as signed out, so it leads to the
        // landing.
        OapiSession.getInstance().clearToken();
    }

    private SignUpActivity openFormFromLanding() throws Exception {
        // AppStart.start returns the intent the app's start would open; the test opens it itself.
        Intent start = AppStart.start();
        assertEquals(AuthMainActivity.class.getName(), start.getComponent().getClassName());
        AuthMainActivity landing = AppStart.open(AuthMainActivity.class, start);
        AppStart.click(landing.findViewById(R.id.btn_register));
        Intent next = AppStart.nextStarted();
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        return AppStart.open(SignUpActivity.class, next);
    }

    @Test
    public void filledFormSignsUpAndRestartsAtWelcome() throws Exception {
        SignUpActivity form = openFormFromLanding();
        ((EditText) form.findViewById(R.id.name_value)).setText("Olga");
        ((EditText) form.findViewById(R.id.birthday_value)).setText("27");
        AppStart.click(form.findViewById(R.id.gender_female));
        ((CheckBox) form.findViewById(R.id.signup_agreement)).setChecked(true);
        // Name, birthday, gender and agreement are all set first, so the form passes its checks
        // and calls auth.authorize.
        AppStart.click(form.findViewById(R.id.next));

        Intent next = AppStart.nextStarted();
        assertNotNull(next);
        assertEquals(WelcomeActivityExtended.class.getName(), next.getComponent().getClassName());
        // The token comes from auth.authorize; its presence shows the sign-up reached the server.
        assertNotNull(OapiSession.getInstance().getToken());
    }

    @Test
    public void emptyNameIsRefusedWithTheFormsMessage() throws Exception {
        SignUpActivity form = openFormFromLanding();
        ((EditText) form.findViewById(R.id.birthday_value)).setText("27");
        // Only the birthday is filled, leaving the name empty.
        AppStart.click(form.findViewById(R.id.next));

        // The refusal comes as a dialog; its text is read from the platform's standard message
        // view.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(form.getString(R.string.sign_up_error_empty_name), message.getText().toString());
        // No token, so no sign-up request succeeded.
        assertNull(OapiSession.getInstance().getToken());
    }
}
