/*
 * Robolectric tests that drive the settings screens through AppStart helpers: a test opens an
 * activity, clicks or toggles a view, then checks the intent that was started or a stored
 * preference. The @Before method runs AppStart's backend, sign-up and start calls before every
 * test. The second test records its statistics first, so the screen it builds lists those two
 * calls.
 */
package ru.dratatra.likerro.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.CompoundButton;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.DebugFSStatEvents;
import ru.dratatra.likerro.activity.popup.InstagramPromoPopupActivity;
import ru.dratatra.likerro.activity.settings.DebugSettingsActivity;
import ru.dratatra.likerro.activity.settings.SettingsActivity;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.fragment.settings.DebugSettingsFragment;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.debug.StatisticEventsProvider;

/** The settings screen (SettingsActivity): the drawer's debug item opens the debug settings, whose switches are stored and whose promo opens. */
@RunWith(RobolectricTestRunner.class)
public class DebugSettingsTest {

    /**
     * Runs before each test, making the backend, sign-up and start calls in the order shown.
     */
    @Before
    public void signedIn() throws Exception {
        AppStart.backend();
        AppStart.signUp("Debug", 1);
        AppStart.start();
    }

    @Test
    public void drawerDebugItemOpensDebugSettingsThatStoreSwitches() throws Exception {
        SettingsActivity settings = AppStart.open(SettingsActivity.class, new Intent());
        assertTrue(TextUtils.isEmpty(settings.getSupportActionBar().getTitle())); // its title is in its own text view only
        // The click is expected to start DebugSettingsActivity. nextStarted returns the intent the
        // click led to; that intent is checked by class name and then reused to open the screen,
        // so its extras carry over.
        AppStart.click(settings.findViewById(R.id.nav_drawer_debug_item));
        Intent next = AppStart.nextStarted();
        assertEquals(DebugSettingsActivity.class.getName(), next.getComponent().getClassName());

        DebugSettingsActivity debug = AppStart.open(DebugSettingsActivity.class, next);
        ((CompoundButton) debug.findViewById(R.id.debug_settings_requests_delay)).setChecked(true);
        // Checking the switch is all it takes to write the preference. The default of false makes
        // the assertion fail if nothing was stored under the key.
        assertTrue(SharedPrefs.getInstance().getBoolean(DebugSettingsFragment.KEY_DEBUG_REQUESTS_DELAY, false));

        AppStart.click(debug.findViewById(R.id.instagram_connect_promo));
        assertEquals(InstagramPromoPopupActivity.class.getName(), AppStart.nextStarted().getComponent().getClassName());
    }

    /** The debug screen of sent statistics (nothing in the app opens it) lists what its provider recorded. */
    @Test
    public void statEventsScreenListsRecordedSends() {
        // One registered event and one sent event are recorded before the screen is built, so each
        // of the first two rows reads a count of 1.
        StatisticEventsProvider.getInstance().registerEvent();
        StatisticEventsProvider.getInstance().registerSendedEvents(1);

        // setup() runs create, start and resume, so the list is filled before findViewById is
        // called.
        DebugFSStatEvents screen = Robolectric.buildActivity(DebugFSStatEvents.class).setup().get();

        // subList(0, 2) compares only the first two row texts of the rv list, in order; any rows
        // after them are ignored.
        assertEquals(Arrays.asList("Register events: 1", "Sended events: 1"), AppStart.texts(screen.findViewById(R.id.rv)).subList(0, 2));
    }
}
