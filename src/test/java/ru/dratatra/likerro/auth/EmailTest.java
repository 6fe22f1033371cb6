/*
 * Each test signs up a user, opens the app settings screen and swaps the e-mail input fragment
 * into its content frame. The tests then type an address and press confirm. A valid address sends
 * the request and replaces the fragment with the confirmation, which shows the address and can
 * resend the mail with a toast. An address judged too short gets a toast and keeps the input
 * fragment.
 */
package ru.dratatra.likerro.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.settings.SettingsAppActivity;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.fragment.EmailConfirmFragment;
import ru.dratatra.likerro.fragment.EmailInputFragment;

/** The e-mail input sends user.changeUnconfirmedEmail and moves on to the confirmation, which resends the mail. */
@RunWith(RobolectricTestRunner.class)
public class EmailTest {

    /**
     * The settings activity that hosts the fragment under test; both tests look up its views
     * through it.
     */
    private SettingsAppActivity host;

    @Before
    public void emailInputShown() throws Exception {
        AppStart.backend();
        AppStart.signUp("Lena", 1);
        AppStart.start();
        host = AppStart.open(SettingsAppActivity.class, new Intent());
        // commitNow makes the fragment's views exist before the tests look them up.
        host.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, EmailInputFragment.newInstance(false)).commitNow();
    }

    @Test
    public void emailIsSentThenConfirmationResendsIt() throws Exception {
        ((EditText) host.findViewById(R.id.inputEmail)).setText("lena@mail.test");
        AppStart.click(host.findViewById(R.id.confirm_btn));

        // Waits for both the fragment swap and its resend button, since the swap follows the
        // server's reply.
        AppStart.waitFor(() -> host.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                instanceof EmailConfirmFragment && host.findViewById(R.id.resend_btn) != null);
        assertEquals("lena@mail.test", ((TextView) host.findViewById(R.id.sended_to_email)).getText().toString());

        AppStart.click(host.findViewById(R.id.resend_btn));
        // The toast text confirms the resend request was answered.
        AppStart.waitFor(() -> host.getString(R.string.email_sended).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tooShortEmailIsRefusedByTheScreen() throws Exception {
        ((EditText) host.findViewById(R.id.inputEmail)).setText("a@b");
        AppStart.click(host.findViewById(R.id.confirm_btn));

        // Read straight after the click without waiting, so the refusal happens in the screen
        // itself before any request.
        assertEquals(host.getString(R.string.empty_field), ShadowToast.getTextOfLatestToast());
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof EmailInputFragment);
    }
}
