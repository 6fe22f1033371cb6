package ru.dratatra.likerro.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.settings.SettingsPushActivity;
import ru.dratatra.likerro.core.AppStart;

/** Message pushes switched off in the push settings show no notification, other kinds still do; sound set to never is off. */
@RunWith(RobolectricTestRunner.class)
public class PushSettingsTest {

    @Test
    public void messagesSwitchedOffShowNoNotification() throws Exception {
        AppStart.backend();
        AppStart.signUp("Push", 1);
        ActivityController<SettingsPushActivity> settings = Robolectric.buildActivity(SettingsPushActivity.class).setup();
        AppStart.click(settings.get().findViewById(R.id.settings_push_messages_switch));
        AppStart.click(settings.get().findViewById(R.id.select_signal_sound_view));
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2); // "Never"
        settings.pause().stop().destroy();

        PushTest.deliver("14", "5", "Hello");
        PushTest.deliver("12", "6", "");

        // The match push (still on) shows; the message push before it does not.
        AppStart.waitFor(() -> PushTest.posted().size() == 1);
        Thread.sleep(500);
        assertEquals(1, PushTest.posted().size());
        assertEquals(12, shadowOf(PushTest.posted().get(0).contentIntent).getSavedIntent().getIntExtra("notifyType", 0));
        assertEquals(0, PushTest.posted().get(0).defaults & Notification.DEFAULT_SOUND);
    }
}
