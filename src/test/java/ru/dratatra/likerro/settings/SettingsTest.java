/*
 * Robolectric tests of the settings hub and its pages, each starting from the AppStart calls in
 * @Before. openAppSettingsFromHub opens LikerroMainActivity on its settings tab and waits for the
 * list. It then clicks row 1 and opens the SettingsAppActivity that row started. Each test taps a
 * button there and waits for the result: a credentials dialog then WelcomeActivity on log out, a
 * stored mail mask bit, or the agreement URL in a WebView. The feedback test first sends a
 * two-letter text and expects a refusal toast, then a longer text and expects the sent dialog.
 */
package ru.dratatra.likerro.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.activity.WelcomeActivity;
import ru.dratatra.likerro.activity.settings.SettingsAppActivity;
import ru.dratatra.likerro.activity.settings.SettingsFeedbackActivity;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.oapi.OapiSession;
import ru.dratatra.likerro.utils.SharedPrefs;

/** The settings hub on its tab, app settings and their pages, log out, feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Runs before each test, making the backend, sign-up and start calls in the order shown.
     */
    @Before
    public void signedIn() throws Exception {
        AppStart.backend();
        AppStart.signUp("Sveta", 1);
        AppStart.start();
    }

    /** The hub as the main screen's settings tab shows it (the drawer's settings item opens it so), then its app settings row. */
    private static SettingsAppActivity openAppSettingsFromHub() throws Exception {
        // The navigate extra "settings" selects the tab. The list is shown later, which is why the
        // next line waits for it.
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), LikerroMainActivity.class).putExtra("navigate", "settings");
        LikerroMainActivity main = AppStart.open(LikerroMainActivity.class, tab);
        AppStart.waitFor(() -> main.findViewById(R.id.listSettings) != null);
        ListView rows = main.findViewById(R.id.listSettings);
        // Clicks position 1 with id 1 and passes the child view at index 1, so the list must
        // already have at least two laid-out rows.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        return AppStart.open(SettingsAppActivity.class, AppStart.nextStarted(SettingsAppActivity.class));
    }

    @Test
    public void logOutShowsGeneratedCredentialsThenRestartsSignedOut() throws Exception {
        SettingsAppActivity settings = openAppSettingsFromHub();
        AppStart.click(settings.findViewById(R.id.button_exit));

        // The wait needs an AlertDialog that holds exit_creds_email, not just whichever dialog is
        // latest.
        AppStart.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().findViewById(R.id.exit_creds_email) != null);
        AlertDialog credentials = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the leading "u" of the shown email is checked, not the whole value.
        assertTrue(((TextView) credentials.findViewById(R.id.exit_creds_email)).getText().toString().startsWith("u"));
        // The positive button confirms the log out, after which the welcome screen must be started
        // and the session token cleared.
        AppStart.click(credentials.getButton(DialogInterface.BUTTON_POSITIVE));

        assertEquals(WelcomeActivity.class.getName(), AppStart.nextStarted().getComponent().getClassName());
        assertNull(OapiSession.getInstance().getToken());
    }

    @Test
    public void mailSwitchStoresTheMask() throws Exception {
        SettingsAppActivity settings = openAppSettingsFromHub();
        AppStart.click(settings.findViewById(R.id.button_mail));
        // button_mail shows the mail page; switchMsg exists only once that page is in place.
        AppStart.waitFor(() -> settings.findViewById(R.id.switchMsg) != null);

        AppStart.click(settings.findViewById(R.id.switchMsg));

        // Masking with 1 checks only the lowest bit of the stored mask, for example 3 & 1 = 1.
        assertEquals(1, SharedPrefs.getUserInstance().getMailMask() & 1);
    }

    @Test
    public void agreementPageLoadsFromTheBackend() throws Exception {
        SettingsAppActivity settings = openAppSettingsFromHub();
        AppStart.click(settings.findViewById(R.id.button_agreement));
        AppStart.waitFor(() -> settings.findViewById(R.id.webViewAgreement) != null);

        WebView page = settings.findViewById(R.id.webViewAgreement);
        // The WebView shadow's last loaded URL must equal Likerro.getAgreementUrl().
        assertEquals(Likerro.getAgreementUrl(), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void feedbackIsSentToSupportAndTooShortTextIsRefused() throws Exception {
        SettingsFeedbackActivity feedback = AppStart.open(SettingsFeedbackActivity.class, new Intent());
        EditText text = feedback.findViewById(R.id.feedbackEditor);

        text.setText("ok");
        // clickMenuItem fires the options item as a tap would; with "ok" the send is refused with
        // the empty-message toast.
        shadowOf(feedback).clickMenuItem(R.id.action_send_feedback);
        assertEquals(feedback.getString(R.string.settings_feedback_empty_msg), ShadowToast.getTextOfLatestToast());

        text.setText("The app works fine");
        shadowOf(feedback).clickMenuItem(R.id.action_send_feedback);
        // The sent dialog can appear later, so the wait handles both a null dialog and a dialog
        // without android.R.id.message before it compares the text.
        AppStart.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
            return message != null && feedback.getString(R.string.settings_feedback_sended_text).equals(message.getText().toString());
        });
    }
}
