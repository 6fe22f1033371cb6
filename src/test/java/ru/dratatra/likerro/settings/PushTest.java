/*
 * Robolectric test of the push path. deliver builds a Firebase RemoteMessage and passes it
 * straight to FcmListener.onMessageReceived, and posted reads back all notifications that the
 * shadowed NotificationManager holds. The test delivers a type "14" push from user "5" and waits
 * for one notification. It then follows that notification's content intent through
 * PushOpenerActivity to LikerroMainActivity. PushSettingsTest reuses deliver and posted.
 */
package ru.dratatra.likerro.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.activity.PushOpenerActivity;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.fcm.FcmListener;

/**
 * A data push to the messaging service becomes a notification; tapping it opens the chat.
 * (One test per class: the app keeps its notification database and visible-screen count in
 * statics, as one process does.)
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** Delivers a data message to the app's messaging service, as Firebase does. */
    static void deliver(String type, String fromUserId, String text) {
        // setupService creates the service and runs its onCreate, so it is ready before the
        // message is passed in.
        FcmListener service = Robolectric.setupService(FcmListener.class);
        // Every data value is a string, as in a data payload. The timestamp is in whole seconds:
        // for example, 1700000000123 ms becomes "1700000000".
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("type", type).addData("user_id", fromUserId).addData("user_name", "Masha")
                .addData("text", text).addData("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                .build());
    }

    /**
     * Returns every notification posted so far through the app's NotificationManager, read from
     * its Robolectric shadow.
     */
    static List<Notification> posted() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void messagePushShowsNotificationThatOpensTheChat() throws Exception {
        AppStart.backend();
        AppStart.signUp("Push", 1);

        deliver("14", "5", "Hello");
        // The notification may be posted after onMessageReceived returns, so the test waits for it
        // instead of checking at once.
        AppStart.waitFor(() -> posted().size() == 1);

        // getSavedIntent unwraps the PendingIntent, so the tap can be replayed by opening that
        // intent without a real click.
        Intent tap = shadowOf(posted().get(0).contentIntent).getSavedIntent();
        assertEquals(PushOpenerActivity.class.getName(), tap.getComponent().getClassName());
        PushOpenerActivity opener = AppStart.open(PushOpenerActivity.class, tap);
        Intent next = AppStart.nextStarted();
        assertEquals(LikerroMainActivity.class.getName(), next.getComponent().getClassName());
        // The extras must send the main screen to the chat with user "5", the sender of the push.
        assertEquals("chat", next.getStringExtra("navigate"));
        assertEquals("5", next.getStringExtra("ChatFragment.PARAM_USER_ID"));
        // The opener only forwards to the main screen and must be finishing afterwards.
        assertTrue(opener.isFinishing());
    }
}
