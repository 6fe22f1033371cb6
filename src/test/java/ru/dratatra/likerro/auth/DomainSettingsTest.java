/*
 * Drives the debug menu's domain settings screen. The first test opens it from the debug menu's
 * first entry and picks a backend domain, which enables save. Saving restarts the app at the
 * welcome screen on the stub backend's domain. The second test signs up first, picks another auth
 * zone and saves. The persisted domain config and the session token stay untouched until the
 * confirmation popup's apply, which stores the new zone and clears the token. The pick helper
 * calls the drop-down's item listener directly, because no popup list is shown under Robolectric.
 */
package ru.dratatra.likerro.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.WelcomeActivityExtended;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.debug.DebugActivity;
import ru.dratatra.likerro.debug.domain.ui.DomainSettingsActivity;
import ru.dratatra.likerro.debug.domain.ui.DomainSettingsChangePopup;
import ru.dratatra.likerro.oapi.OapiSession;
import ru.dratatra.likerro.utils.SharedPrefs;
import stubs.server.StubBackend;

/** The debug menu's domain settings switch the backend domain or auth zone (from the config's stage list) and restart the app. */
@RunWith(RobolectricTestRunner.class)
public class DomainSettingsTest {

    @Test
    public void pickedDomainIsStoredAndTheAppRestartsOnIt() throws Exception {
        // The stub backend starts before the app, so the domain list is fetched from it.
        StubBackend backend = AppStart.backend();
        AppStart.start();

        DebugActivity debug = AppStart.open(DebugActivity.class, new Intent());
        RecyclerView menu = debug.findViewById(R.id.rv);
        // Position 0 of the debug menu is the domain settings entry, as the next assertion checks.
        AppStart.click(menu.findViewHolderForAdapterPosition(0).itemView);
        Intent next = AppStart.nextStarted();
        assertEquals(DomainSettingsActivity.class.getName(), next.getComponent().getClassName());
        DomainSettingsActivity settings = AppStart.open(DomainSettingsActivity.class, next);
        AutoCompleteTextView domains = settings.findViewById(R.id.domain_drop);
        // The drop-down's adapter is set only once the stage list has arrived, so the pick must
        // wait for it.
        AppStart.waitFor(() -> domains.getAdapter() != null);
        assertTrue(!settings.findViewById(R.id.saveBtn).isEnabled());

        // Entry 1 is expected to resolve to the stub backend, as the domain assertion below shows.
        pick(domains, 1);
        assertTrue(settings.findViewById(R.id.saveBtn).isEnabled());
        AppStart.click(settings.findViewById(R.id.saveBtn));

        Intent restart = AppStart.nextStarted();
        assertEquals(WelcomeActivityExtended.class.getName(), restart.getComponent().getClassName());
        assertEquals(backend.domain().replace("127.0.0.1", "localhost"), Likerro.getDomain());
    }

    @Test
    public void otherAuthZoneIsTakenOnlyAfterConfirmationAndSignsOut() throws Exception {
        AppStart.backend();
        AppStart.signUp("Zoya", 1);
        AppStart.start();

        DomainSettingsActivity settings = AppStart.open(DomainSettingsActivity.class, new Intent());
        AutoCompleteTextView zones = settings.findViewById(R.id.backend_drop);
        AppStart.waitFor(() -> zones.getAdapter() != null);
        pick(zones, 1);
        AppStart.click(settings.findViewById(R.id.saveBtn));
        // A one-element array because the lambda can only capture an effectively final variable;
        // the wait stores the found popup in it.
        DialogFragment[] popup = new DialogFragment[1];
        AppStart.waitFor(() -> (popup[0] = (DialogFragment) settings.getSupportFragmentManager()
                .findFragmentByTag(DomainSettingsChangePopup.class.getCanonicalName())) != null);
        // Before apply, the persisted config still lacks the new zone and the user is still signed
        // in.
        assertFalse(String.valueOf(SharedPrefs.getPersistInstance().get("active_domain_config")).contains("\"eu\""));
        assertNotNull(OapiSession.getInstance().getToken());
        AppStart.click(popup[0].getDialog().findViewById(R.id.applyBtn));

        // Apply restarts the app at the welcome screen; the sign-out is checked only after that
        // restart.
        AppStart.nextStarted(WelcomeActivityExtended.class);
        assertNull(OapiSession.getInstance().getToken());
        assertTrue(SharedPrefs.getPersistInstance().get("active_domain_config").contains("\"eu\""));
    }

    /** Picks an entry of a drop-down list as a tap on it would. */
    private static void pick(AutoCompleteTextView drop, int position) {
        // A fresh ListView serves only as the parent argument; the drop-down's own adapter is
        // attached so the listener can look up the entry.
        ListView list = new ListView(drop.getContext());
        list.setAdapter(drop.getAdapter());
        // The position is passed as both position and row id, as an ArrayAdapter-backed list would
        // report them.
        drop.getOnItemClickListener().onItemClick(list, null, position, position);
    }
}
