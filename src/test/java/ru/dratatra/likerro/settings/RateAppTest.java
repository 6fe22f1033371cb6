/*
 * Robolectric tests of the rate flow. Setting a rating on the RatingBar in RateAppActivity picks
 * the next screen: 5 stars start an ACTION_VIEW store intent, and 2 stars start
 * SettingsFeedbackActivity with a flag saying it came from rating. With RateAppConfigProvider set
 * to the em logic, a low rating shows a feedback dialog instead. Its text is then looked for in
 * the support user's chat history through AppStart.call. RateAppFragment.checkRatePopup is tested
 * against the first-open date and against a close without rating. A flag in the user prefs makes
 * the next opened screen start the popup.
 */
package ru.dratatra.likerro.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.RateAppActivity;
import ru.dratatra.likerro.activity.settings.SettingsActivity;
import ru.dratatra.likerro.activity.settings.SettingsAppActivity;
import ru.dratatra.likerro.activity.settings.SettingsFeedbackActivity;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.fragment.RateAppFragment;
import ru.dratatra.likerro.fragment.dialog.RatingSendFeedbackPopupDialog;
import ru.dratatra.likerro.providers.RateAppConfigProvider;
import ru.dratatra.likerro.utils.SharedPrefs;

/** Rating from app settings (4-5 stars to the store, fewer to feedback), the rate popup that a screen asks for and when it is due, and the em logic: its own popup and feedback dialog. */
@RunWith(RobolectricTestRunner.class)
public class RateAppTest {

    /**
     * Runs before each test. Creating the provider from an empty JsonObject resets it to the
     * default logic, so the em tests must create their own config after this.
     */
    @Before
    public void signedIn() throws Exception {
        AppStart.backend();
        AppStart.signUp("Rita", 1);
        AppStart.start();
        RateAppConfigProvider.getInstance().create(new JsonObject()); // the default logic (prefs outlive a test here)
    }

    /**
     * Opens app settings and taps the rate button. It checks that the started intent targets
     * RateAppActivity, then opens it with that same intent so its extras carry over.
     */
    private static RateAppActivity openRateFromAppSettings() throws Exception {
        SettingsAppActivity settings = AppStart.open(SettingsAppActivity.class, new Intent());
        AppStart.click(settings.findViewById(R.id.button_rate));
        Intent next = AppStart.nextStarted();
        assertEquals(RateAppActivity.class.getName(), next.getComponent().getClassName());
        return AppStart.open(RateAppActivity.class, next);
    }

    @Test
    public void fiveStarsOpenTheStorePage() throws Exception {
        RateAppActivity rate = openRateFromAppSettings();
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(5);

        // Setting the rating alone must start the store intent; the test makes no submit click.
        Intent store = AppStart.nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Only the ending is checked, so the scheme and host may vary, but the id must be the
        // app's own package name.
        assertTrue(store.getData().toString().endsWith("details?id=" + rate.getPackageName()));
        assertTrue(rate.isFinishing());
    }

    @Test
    public void twoStarsLeadToFeedback() throws Exception {
        RateAppActivity rate = openRateFromAppSettings();
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(2);

        Intent next = AppStart.nextStarted();
        assertEquals(SettingsFeedbackActivity.class.getName(), next.getComponent().getClassName());
        // The extra is read with a default of false, so it must be present and true.
        assertTrue(next.getBooleanExtra("SettingsFeedbackActivity.PARAMS_FROM_RATE", false));
    }

    @Test
    public void emLogicPopsUpAfterTheDrawerAndSendsALowRatingsFeedbackToSupport() throws Exception {
        // This config sets the em logic and a rateAppPeriod of 0; the rotation test below sets
        // only the logic.
        RateAppConfigProvider.getInstance().create(JsonParser.parseString("{\"rateAppLogic\":\"em\",\"rateAppPeriod\":0}").getAsJsonObject());
        RateAppConfigProvider.getInstance().clearShownFlags(); // as a sign-up does

        // The navigateFromDrawer extra is the path this test uses to get the popup started. The
        // overload of nextStarted that takes a class is expected to return the started intent for
        // RateAppActivity.
        AppStart.open(SettingsActivity.class, new Intent().putExtra("navigateFromDrawer", true));
        RateAppActivity rate = AppStart.open(RateAppActivity.class, AppStart.nextStarted(RateAppActivity.class));
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(2);
        // The dialog can appear later, so the wait needs a latest dialog that also holds the
        // feedback field, not just any dialog.
        AppStart.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.popup_feedback_edit) != null);
        Dialog feedback = ShadowDialog.getLatestDialog();
        ((EditText) feedback.findViewById(R.id.popup_feedback_edit)).setText("Too many ads");
        AppStart.click(feedback.findViewById(R.id.popup_feedback_review_btn));

        // Success is read back from the backend: the support user's history from
        // messages.meetingGetHistory must contain the typed text.
        AppStart.waitFor(() -> AppStart.call("messages.meetingGetHistory", 1, "uid", Likerro.getSupportUserId()).toString().contains("Too many ads"));
    }

    @Test
    public void emLogicsFeedbackDialogOutlivesARotationOnceAndStillSends() throws Exception {
        RateAppConfigProvider.getInstance().create(JsonParser.parseString("{\"rateAppLogic\":\"em\"}").getAsJsonObject());
        SettingsAppActivity settings = AppStart.open(SettingsAppActivity.class, new Intent());
        AppStart.click(settings.findViewById(R.id.button_rate));
        // An ActivityController is kept here instead of AppStart.open, so that the activity can be
        // recreated later.
        ActivityController<RateAppActivity> rate = Robolectric.buildActivity(RateAppActivity.class, AppStart.nextStarted()).setup();
        ((RatingBar) rate.get().findViewById(R.id.ratingBar)).setRating(2);
        // Idling the main looper runs the work posted by the rating, so the dialog fragment is
        // added before the rotation.
        shadowOf(Looper.getMainLooper()).idle();

        // recreate destroys the activity and rebuilds it from saved state, which lets the fragment
        // manager restore the dialog fragment.
        rate.recreate(); // a rotation
        shadowOf(Looper.getMainLooper()).idle();

        Dialog feedback = null;
        int dialogs = 0;
        // The search covers the child fragments of the fragment in content_frame. Counting the
        // dialogs there catches a second one being added on re-creation.
        for (androidx.fragment.app.Fragment f : rate.get().getSupportFragmentManager().findFragmentById(R.id.content_frame).getChildFragmentManager().getFragments()) {
            if (f instanceof RatingSendFeedbackPopupDialog) {
                dialogs++;
                // The restored fragment's own dialog is the one that gets the text and the click.
                feedback = ((RatingSendFeedbackPopupDialog) f).getDialog();
            }
        }
        assertEquals(1, dialogs); // the restored one, not a second rating
        ((EditText) feedback.findViewById(R.id.popup_feedback_edit)).setText("Too slow");
        AppStart.click(feedback.findViewById(R.id.popup_feedback_review_btn));

        AppStart.waitFor(() -> AppStart.call("messages.meetingGetHistory", 1, "uid", Likerro.getSupportUserId()).toString().contains("Too slow"));
    }

    @Test
    public void popupIsNotDueOnTheFirstDayNorSoonAfterAClose() {
        // With the default first-open date the popup is not due. Moving that date 2 days back, 2 *
        // 24 * 60 * 60 = 172800 seconds, makes it due.
        assertFalse(RateAppFragment.checkRatePopup());
        SharedPrefs.getPersistInstance().setFirstOpenDate(System.currentTimeMillis() / 1000 - 2 * 24 * 60 * 60);
        assertTrue(RateAppFragment.checkRatePopup());

        // Building and destroying RateAppActivity without setting a rating counts as a close.
        // After that close the popup is no longer due.
        Robolectric.buildActivity(RateAppActivity.class).setup().pause().stop().destroy(); // closed without rating

        assertFalse(RateAppFragment.checkRatePopup());
    }

    @Test
    public void popupAskedForOpensOnTheNextScreen() throws Exception {
        // The flag is set directly in the user prefs, so opening the next screen is expected to
        // start RateAppActivity.
        SharedPrefs.getUserInstance().setShowRatePopupFlag();

        AppStart.open(SettingsActivity.class, new Intent());

        Intent next = AppStart.nextStarted();
        assertEquals(RateAppActivity.class.getName(), next.getComponent().getClassName());
        // The extra names the screen that started the popup, here by its simple class name.
        assertEquals("SettingsActivity", next.getStringExtra(RateAppActivity.PARAM_CREATED_ACTIVITY_NAME));
    }
}
