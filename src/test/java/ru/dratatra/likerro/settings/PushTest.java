package ru.dratatra.likerro.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.activity.PushOpenerActivity;
import ru.dratatra.likerro.activity.settings.SettingsPushActivity;
import ru.dratatra.likerro.auth.Flows;
import ru.dratatra.likerro.fcm.FcmListener;
import ru.dratatra.likerro.fragment.settings.SettingPushFragment;
import ru.dratatra.likerro.utils.DatabaseHelper;
import ru.dratatra.likerro.utils.LifecycleHandler;
import ru.dratatra.likerro.utils.Notify;
import ru.dratatra.likerro.utils.SharedPrefs;

/** M1 + M2 + H3: a data push becomes a notification unless its kind is switched off; tapping it opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Before
    public void signedInWithNoScreenShown() throws Exception {
        Flows.backend();
        Flows.signUp("Push");
        // A push finds the app's process with no screen on. The app keeps that state in statics,
        // which earlier tests of this JVM leave behind (resumed activities, a database and a
        // NotificationManager of an earlier Application): set them as a fresh process has them.
        setStatic(LifecycleHandler.class, "sStarted", 0);
        setStatic(LifecycleHandler.class, "sResumed", 0);
        setStatic(DatabaseHelper.class, "sInstance", null);
        setStatic(Notify.class, "sDbHelper", DatabaseHelper.getInstance());
        setStatic(Notify.class, "sNotificationManager",
                RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
        SharedPrefs.getInstance().remove(SettingPushFragment.SettingsPushType.MESSAGES.key);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Delivers a data message to the app's messaging service, as Firebase does. */
    private static void deliver(String type, String fromUserId, String text) {
        FcmListener service = Robolectric.setupService(FcmListener.class);
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("type", type).addData("user_id", fromUserId).addData("user_name", "Masha")
                .addData("text", text).addData("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                .build());
    }

    private static List<Notification> posted() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void messagePushShowsNotificationThatOpensTheChat() throws Exception {
        int before = posted().size();
        deliver("14", "5", "Hello");
        assertTrue(Flows.await(() -> posted().size() == before + 1));

        Intent tap = shadowOf(posted().get(before).contentIntent).getSavedIntent();
        assertEquals(PushOpenerActivity.class.getName(), tap.getComponent().getClassName());
        PushOpenerActivity opener = Flows.open(PushOpenerActivity.class, tap);
        Intent next = Flows.nextStarted();
        assertEquals(LikerroMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("chat", next.getStringExtra("navigate"));
        assertEquals("5", next.getStringExtra("ChatFragment.PARAM_USER_ID"));
        assertTrue(opener.isFinishing());
    }

    @Test
    public void messagesSwitchedOffInPushSettingsShowNoNotification() throws Exception {
        ActivityController<SettingsPushActivity> settings = Robolectric.buildActivity(SettingsPushActivity.class).setup();
        Flows.click(settings.get().findViewById(R.id.settings_push_messages_switch));
        settings.pause().stop().destroy();
        int before = posted().size();

        deliver("14", "5", "Hello");

        assertEquals(before, posted().size());
    }
}
