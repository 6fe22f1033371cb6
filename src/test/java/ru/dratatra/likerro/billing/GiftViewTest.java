/*
 * One Robolectric test that follows a gift push from FcmListener to a notification, and from its
 * tap through PushOpenerActivity to GiftViewActivity. From there, the send button leads to
 * GiftActivity for the sender. The push data names user 2 as the sender with gift 1, and each
 * later screen is checked against that sender. The notification's content intent is read from its
 * PendingIntent shadow and used as the opener's intent.
 */
package ru.dratatra.likerro.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.dratatra.likerro.core.AppStart.nextStarted;
import static ru.dratatra.likerro.core.AppStart.open;
import static ru.dratatra.likerro.core.AppStart.signedIn;
import static ru.dratatra.likerro.core.AppStart.waitFor;

import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.GiftActivity;
import ru.dratatra.likerro.activity.GiftViewActivity;
import ru.dratatra.likerro.activity.PushOpenerActivity;
import ru.dratatra.likerro.fcm.FcmListener;
import ru.dratatra.likerro.models.user.UserModel;

/** A received gift (one test in its class: a push is shown only while no screen of the app is visible, which the
 * app counts in statics). */
@RunWith(RobolectricTestRunner.class)
public class GiftViewTest {

    /** A gift push (type 23) becomes a notification; its tap shows the gift and its sender, and the
     * user sends a gift back. */
    @Test
    public void receivedGiftPushShowsSenderAndSendsGiftBack() throws Exception {
        signedIn("Taker", 1);
        // Push times are whole seconds: 12345678 ms becomes "12345".
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        // setupService creates the listener, and onMessageReceived is called with a message built
        // like one from the push service.
        Robolectric.setupService(FcmListener.class).onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("type", "23").addData("user_id", "2").addData("user_name", "Anna").addData("gift_id", "1")
                .addData("time", now).addData("timestamp", now).build());
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Exactly one notification is expected, so the push was shown once.
        waitFor(() -> shadowOf(notifications).getAllNotifications().size() == 1);

        // The PendingIntent's shadow yields the intent it wraps, which is what a tap would
        // deliver.
        Intent tap = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        open(PushOpenerActivity.class, tap);
        // The opener starts the gift screen for a type 23 push.
        Intent next = nextStarted();
        assertEquals(GiftViewActivity.class.getName(), next.getComponent().getClassName());
        GiftViewActivity gift = open(GiftViewActivity.class, next);
        TextView sender = gift.findViewById(R.id.gift_view_user_name_text_view);
        waitFor(() -> "Anna".contentEquals(sender.getText()));
        // The content container shows once the sender has loaded.
        assertTrue(gift.findViewById(R.id.gift_view_root_container).isShown());

        gift.findViewById(R.id.gift_view_send_gift_button).performClick();
        Intent back = nextStarted();
        assertEquals(GiftActivity.class.getName(), back.getComponent().getClassName());
        // The reply goes to the push's sender: the extra's id equals the user_id in the push data.
        assertEquals("2", ((UserModel) back.getParcelableExtra(GiftActivity.PARAM_USER)).getId());
        // The gift screen closes as it hands over to GiftActivity.
        assertTrue(gift.isFinishing());
    }
}
