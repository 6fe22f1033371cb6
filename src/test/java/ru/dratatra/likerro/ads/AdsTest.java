/*
 * Robolectric tests run against the stub backend. The first opens the main screen with the bottom
 * menu, waits for the tab advert to learn it has no units, and checks that switching tabs shows no
 * ad. The second checks that an incremented statistic reaches the backend and that the local queue
 * goes back down.
 */
package ru.dratatra.likerro.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.dratatra.likerro.core.AppStart.backend;
import static ru.dratatra.likerro.core.AppStart.signedIn;
import static ru.dratatra.likerro.core.AppStart.waitFor;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.ConversationsActivity;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.base.FullscreenAdvertsLoaderProvider;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import stubs.server.StubBackend;

/** Fullscreen ads with no ad units, and statistics reaching the backend. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Fetched fresh before each test, so both tests inspect the backend the app is talking to.
     */
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
    }

    @After
    public void tearDown() {
        // Removes the flag the first test sets, so later tests start without it.
        SharedPrefs.getInstance().remove("showBottomNavigationMenu");
    }

    @Test
    public void tabSwitchGoesOnWithoutAnAdWhenThePlacementHasNoUnits() throws Exception {
        // The main screen needs a signed-in user before it starts.
        signedIn("Adele", 2);
        SharedPrefs.getInstance().set("showBottomNavigationMenu", true);
        LikerroMainActivity main = Robolectric.buildActivity(LikerroMainActivity.class).setup().get();
        AdsMediationBase tabsAd = FullscreenAdvertsLoaderProvider.getInstance()
                .getAdvertLoaderByProvider(AdsMediationBase.Places.DRAWER_INTERNATIONAL);
        // the main screen preloads the tab ad: meeting.getUnitsForPlacement answers no units
        waitFor(() -> tabsAd.getState() == AdsMediationBase.AdapterState.PROVIDER_INFO_LOADED);
        // Empties the started-activity queue after setup, so the check below only sees activities
        // started by the tab click.
        drainStartedActivities();

        main.findViewById(R.id.action_messages).performClick();
        // Runs the main looper 500 ms ahead, so the fragment switch and any ad display queued by
        // the click get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ConversationsActivity);
        assertFalse(tabsAd.isLoaded());
        assertNull(tabsAd.getCurrentProvider());
        // 0 is the default read, so a stored show time would mean an ad counted as shown.
        assertEquals(0, SharedPrefs.getInstance().getLong("lastTimeShownAdvertInDrawer", 0));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Any activity started by the click must not have a class name containing "Ad";
        // String.valueOf prints the intent if it does.
        assertTrue(String.valueOf(started), started == null || !started.getComponent().getClassName().contains("Ad"));
    }

    @Test
    public void anIncrementedStatisticReachesStatisticPushAndLeavesTheQueue() throws Exception {
        // Baselines, so that statistics sent earlier or events already queued cannot satisfy the
        // checks below.
        int before = backend.statistics().size();
        int queued = Statistic.getInstance().getPossiblyLostEvents();
        Statistic.getInstance().increment(Statistic.FIELD_IG_DISCONNECTS);

        // the queue is flushed 10 s after the first increment
        waitFor(() -> backend.statistics().stream().skip(before)
                .anyMatch(fields -> fields.contains(String.valueOf(Statistic.FIELD_IG_DISCONNECTS))));
        // The queue must return to at most its earlier size; a strict count could fail if other
        // events are queued meanwhile.
        waitFor(() -> Statistic.getInstance().getPossiblyLostEvents() <= queued);
    }

    /**
     * getNextStartedActivity removes each intent it returns, so the loop runs until the queue is
     * empty.
     */
    private static void drainStartedActivities() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }
}
