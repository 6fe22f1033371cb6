/*
 * Before each test, sets the stub's auth config to show the modern sign-up screen and clears the
 * session. openSignUpFromLanding follows the start to AuthActivity, taps the female gender button
 * and opens the step-by-step sign-up screen. Each step reuses the same input, error, title and
 * next views. The type helper fills the input and reads the step's error, and showsStep identifies
 * the step by its title. One test goes through name and age and lands on the welcome screen with a
 * token and the onboarding flag set. The other checks the errors for a one-letter name and an age
 * of 12.
 */
package ru.dratatra.likerro.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.WelcomeActivityExtended;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.mvvm.auth.AuthActivity;
import ru.dratatra.likerro.mvvm.signup.SignUpActivity;
import ru.dratatra.likerro.oapi.OapiSession;
import ru.dratatra.likerro.utils.SharedPrefs;

/** The start leads to the modern landing when the config says so; its gender button, then the name and age steps, through auth.authorize. */
@RunWith(RobolectricTestRunner.class)
public class ModernSignUpTest {

    @Before
    public void signedOut() throws Exception {
        // The config must be on the stub before the start reads it, or the start would lead to the
        // older landing.
        AppStart.backend().config("auth", JsonParser.parseString("{\"showModernSignUpScreen\":true}"));
        OapiSession.getInstance().clearToken();
    }

    private SignUpActivity openSignUpFromLanding() throws Exception {
        Intent start = AppStart.start();
        assertEquals(AuthActivity.class.getName(), start.getComponent().getClassName());
        AuthActivity landing = AppStart.open(AuthActivity.class, start);
        AppStart.click(landing.findViewById(R.id.button_female_gender));
        Intent next = AppStart.nextStarted();
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        SignUpActivity screen = AppStart.open(SignUpActivity.class, next);
        // The first step's views arrive asynchronously; waiting for the input keeps type from
        // getting null.
        AppStart.waitFor(() -> screen.findViewById(R.id.input) != null);
        return screen;
    }

    /** Types into the shown step and returns its error text, or null when the error is hidden. */
    private static String type(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.input)).setText(text);
        TextView error = screen.findViewById(R.id.error);
        // A hidden error counts as no error, even if it still holds old text.
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : null;
    }

    private static boolean showsStep(Activity screen, int title) {
        TextView shown = screen.findViewById(R.id.title);
        // The title view may be missing while steps are swapped, so null counts as "not this
        // step".
        return shown != null && screen.getString(title).equals(shown.getText().toString());
    }

    @Test
    public void nameThenAgeSignsUpAndRestartsAtWelcome() throws Exception {
        SignUpActivity screen = openSignUpFromLanding();
        assertNull(type(screen, "Maria"));
        AppStart.click(screen.findViewById(R.id.nextBtn));
        // The age step replaces the name step asynchronously, so typing must wait for its title.
        AppStart.waitFor(() -> showsStep(screen, R.string.sign_up_whats_your_age));
        assertNull(type(screen, "25"));
        AppStart.click(screen.findViewById(R.id.nextBtn));

        Intent next = AppStart.nextStarted();
        assertNotNull(next);
        assertEquals(WelcomeActivityExtended.class.getName(), next.getComponent().getClassName());
        assertNotNull(OapiSession.getInstance().getToken());
        // The sign-up leaves this flag for the start to open onboarding; OnboardingTest sets it to
        // the same effect.
        assertTrue(SharedPrefs.getInstance().getBoolean("need_show_onboarding", false));
    }

    @Test
    public void shortNameAndAgeOutOfRangeShowTheStepsErrors() throws Exception {
        SignUpActivity screen = openSignUpFromLanding();
        // "M" is refused while "Maria" passes, and the error shows as the user types, before any
        // click.
        assertEquals(screen.getString(R.string.sign_up_error_empty_name), type(screen, "M"));
        assertFalse(screen.findViewById(R.id.nextBtn).isEnabled());

        type(screen, "Maria");
        AppStart.click(screen.findViewById(R.id.nextBtn));
        AppStart.waitFor(() -> showsStep(screen, R.string.sign_up_whats_your_age));
        // 12 is refused while the other test's 25 passes.
        assertEquals(screen.getString(R.string.sign_up_error_empty_age_bad), type(screen, "12"));
        assertFalse(screen.findViewById(R.id.nextBtn).isEnabled());
        // Neither refused step reached auth.authorize.
        assertNull(OapiSession.getInstance().getToken());
    }
}
