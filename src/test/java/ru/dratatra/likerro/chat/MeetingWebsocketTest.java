/*
 * Each test signs in a fresh user, connects the meeting websocket, has the stub backend push one
 * event to that user, and then waits until the app reacts. The reaction is a counter rising or a
 * notification being posted. connectWebsocket reads the socket URL through getConfig and connects
 * with the session that signedIn leaves, so it has to come second. Setting
 * LifecycleHandler.sLastOpenedActivityName to the main screen makes the app treat no chat as open,
 * which sends message and match events down the notification path.
 */
package ru.dratatra.likerro.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.manager.CountersManager;
import ru.dratatra.likerro.utils.LifecycleHandler;
import stubs.server.StubBackend;

/** The meeting websocket: the server's pushes (message, like, match) become counters and notifications while no chat is open. */
@RunWith(RobolectricTestRunner.class)
public class MeetingWebsocketTest {

    @Test
    public void aNewMessageRaisesTheCounterAndNotifies() throws Exception {
        String me = AppStart.signedIn("Jon", 1);
        AppStart.connectWebsocket();
        // Reading the counter before the push lets the wait check for a rise over whatever sign-in
        // loaded, not for an absolute value.
        int before = CountersManager.getInstance().getMesssagesCount();
        LifecycleHandler.sLastOpenedActivityName = "LikerroMainActivity"; // no chat screen is open

        // User 2 sends a message to the signed-in user through the backend, which pushes it over
        // the open socket.
        StubBackend.running().sendMessage(2, Long.parseLong(me), "Hi Jon");
        AppStart.waitFor(() -> CountersManager.getInstance().getMesssagesCount() > before);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // This needs its own wait, because the counter rising does not prove the notification has
        // been posted.
        AppStart.waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertTrue(shadowOf(shown).getContentText().toString().contains("Anna"));
    }

    @Test
    public void aLikeRaisesTheWhoWantsToMeetCounter() throws Exception {
        String me = AppStart.signedIn("Kim", 2);
        AppStart.connectWebsocket();
        int before = CountersManager.getInstance().getWannaMeetCount();

        // This like goes one way, from user 8, so only the wants-to-meet counter is checked and no
        // notification is expected.
        StubBackend.running().like(8, Long.parseLong(me));
        AppStart.waitFor(() -> CountersManager.getInstance().getWannaMeetCount() > before);
    }

    @Test
    public void aLikeBackMakingAMatchNotifies() throws Exception {
        String me = AppStart.signedIn("Lou", 1);
        AppStart.connectWebsocket();
        LifecycleHandler.sLastOpenedActivityName = "LikerroMainActivity";
        // The signed-in user likes user 4 first, so that user 4's like back completes a match.
        StubBackend.running().like(Long.parseLong(me), 4);

        StubBackend.running().like(4, Long.parseLong(me)); // Julia likes back
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        String match = RuntimeEnvironment.getApplication().getString(R.string.notification_mutual);
        // Every posted notification is scanned, since others may be present, and each ticker text
        // is compared with the notification_mutual string.
        AppStart.waitFor(() -> shadowOf(notifications).getAllNotifications().stream().anyMatch(n -> match.contentEquals(n.tickerText)));
    }
}
