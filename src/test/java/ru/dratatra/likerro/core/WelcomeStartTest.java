/*
 * Checks the app's first screen in two cases: a backend that never answers, and the stub backend
 * with one config value overridden. The first test points the stage domain at a port that was just
 * closed, launches the app, waits on the welcome activity until its error block shows, then
 * presses retry. The second starts the app and reads back the international flag it kept.
 */
package ru.dratatra.likerro.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonPrimitive;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.WelcomeActivityExtended;
import ru.dratatra.likerro.utils.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class WelcomeStartTest {

    /** No server answers: after its retries the welcome screen shows its error block and retry button. */
    @Test
    public void launcherShowsErrorBlockWithRetryWithoutServer() throws Exception {
        // Binding a server socket to port 0 gets a free port from the system; closing it at the
        // end of the try leaves a port number with no listener, so the app's requests are refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Both prefs are written before AppStart.launch, so the welcome screen's first requests
        // already go to the closed port.
        SharedPrefs.getInstance().set("stage_enable", true);
        SharedPrefs.getInstance().set("stage_domain", "localhost:" + closedPort);
        assertTrue(RuntimeEnvironment.getApplication() instanceof Likerro);

        Activity welcome = AppStart.launch();
        assertTrue(welcome instanceof WelcomeActivityExtended);
        assertTrue(welcome.findViewById(R.id.welcome_text_loading).isShown());

        // The predicate waits for the error block; getting the same welcome instance back shows
        // the app stayed on this screen and did not move on.
        Activity shown = AppStart.follow(welcome, a -> a.findViewById(R.id.request_error).isShown(), 60000, 60000);
        assertEquals(welcome, shown);
        View retry = shown.findViewById(R.id.button_retry);
        assertTrue(retry.isShown());

        // A retry click hides the error block again right away, which the GONE check confirms.
        retry.performClick();
        assertEquals(View.GONE, shown.findViewById(R.id.request_error).getVisibility());
    }

    /** A new user's config answer saying not international is the flag the app keeps. */
    @Test
    public void configAnswerSayingNotInternationalIsKept() throws Exception {
        // The override goes on the backend before AppStart.start, so the config answer fetched
        // during start-up carries isInternational false.
        AppStart.backend().config("isInternational", new JsonPrimitive(false));
        AppStart.start();
        assertFalse(Likerro.isInternational());
    }
}
