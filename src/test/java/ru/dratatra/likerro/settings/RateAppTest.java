package ru.dratatra.likerro.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.RateAppActivity;
import ru.dratatra.likerro.activity.settings.SettingsActivity;
import ru.dratatra.likerro.activity.settings.SettingsAppActivity;
import ru.dratatra.likerro.activity.settings.SettingsFeedbackActivity;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.utils.SharedPrefs;

/** K1: rating from app settings (4-5 stars to the store, fewer to feedback) and the rate popup that a screen asks for. */
@RunWith(RobolectricTestRunner.class)
public class RateAppTest {

    @Before
    public void signedIn() throws Exception {
        AppStart.backend();
        AppStart.signUp("Rita", 1);
        AppStart.start();
    }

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

        Intent store = AppStart.nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().endsWith("details?id=" + rate.getPackageName()));
        assertTrue(rate.isFinishing());
    }

    @Test
    public void twoStarsLeadToFeedback() throws Exception {
        RateAppActivity rate = openRateFromAppSettings();
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(2);

        Intent next = AppStart.nextStarted();
        assertEquals(SettingsFeedbackActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("SettingsFeedbackActivity.PARAMS_FROM_RATE", false));
    }

    @Test
    public void popupAskedForOpensOnTheNextScreen() throws Exception {
        SharedPrefs.getUserInstance().setShowRatePopupFlag();

        AppStart.open(SettingsActivity.class, new Intent());

        Intent next = AppStart.nextStarted();
        assertEquals(RateAppActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SettingsActivity", next.getStringExtra(RateAppActivity.PARAM_CREATED_ACTIVITY_NAME));
    }
}
