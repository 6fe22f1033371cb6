/*
 * Robolectric tests of voice greetings with the audioGreetings preference on. The first opens
 * MyProfileActivity, starts recording, writes a few bytes to the file AudioNotesRecorder names for
 * my user id, and stops. It then waits until the server reports an audioGreeting and the play
 * controls show. Removing the greeting with confirmation must drop the field and bring back the
 * start control. The second test opens the main screen on the messages tab, waits for the
 * RecordAfterUploadDialog fragment, and checks that it is found again after the activity is
 * recreated.
 */
package ru.dratatra.likerro.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.google.gson.JsonObject;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.activity.profile.MyProfileActivity;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.audio.AudioNotesRecorder;

/** A voice greeting recorded in my profile is uploaded and shown to play; removing it drops it. */
@RunWith(RobolectricTestRunner.class)
public class VoiceGreetingTest {

    private static boolean hasGreeting() throws InterruptedException {
        // Only the audioGreeting field is requested; its presence in the reply, whatever its
        // value, counts as having a greeting.
        JsonObject me = (JsonObject) AppStart.call("user.getMyInfo", 1, "fields", "audioGreeting");
        return me.has("audioGreeting");
    }

    @Test
    public void aRecordedGreetingIsUploadedAndCanBeRemoved() throws Exception {
        AppStart.signedIn("Singer", 1);
        // Both tests switch this preference on after signing in.
        SharedPrefs.getInstance().set("audioGreetings", true);
        // Both permissions are granted before the profile opens; the other test grants none.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyProfileActivity profile = AppStart.open(MyProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyProfileActivity.class));

        profile.findViewById(R.id.user_voice_start_container).performClick();
        // Tapping start shows the recording controls at once.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.user_voice_record_container).getVisibility());
        // what the microphone wrote meanwhile
        try (FileOutputStream out = new FileOutputStream(AudioNotesRecorder.getFilePath(CurrentUserManager.getInstance().get().getId()))) {
            // The bytes go to the file the recorder names for my id; their content is not checked.
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        // Tapping the control again ends recording; the upload is awaited first on the server and
        // then in the layout.
        profile.findViewById(R.id.user_voice_record_control).performClick();
        AppStart.waitFor(VoiceGreetingTest::hasGreeting);
        AppStart.waitFor(() -> profile.findViewById(R.id.user_voice_play_container).isShown());

        // Removal asks for confirmation before anything changes.
        profile.findViewById(R.id.user_voice_remove_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.waitFor(() -> !hasGreeting());
        AppStart.waitFor(() -> profile.findViewById(R.id.user_voice_start_container).isShown());
        // The play controls must be hidden once the start control is back.
        assertTrue(!profile.findViewById(R.id.user_voice_play_container).isShown());
    }

    @Test
    public void theRecordPromptOnALeftFeedOutlivesARotation() throws Exception {
        AppStart.signedIn("Quiet", 1);
        SharedPrefs.getInstance().set("audioGreetings", true);
        ActivityController<LikerroMainActivity> main = Robolectric.buildActivity(LikerroMainActivity.class).setup();
        ((BottomNavigationView) main.get().findViewById(R.id.game_bottombarmenu)).setSelectedItemId(R.id.action_messages);
        AppStart.waitFor(() -> main.get().getSupportFragmentManager().findFragmentByTag("RecordAfterUploadDialog") != null);

        // recreate destroys and rebuilds the activity through the controller; main.get() then
        // returns the new instance, whose fragment manager must have restored the dialog.
        main.recreate(); // a rotation

        AppStart.waitFor(() -> main.get().getSupportFragmentManager().findFragmentByTag("RecordAfterUploadDialog") != null);
    }
}
