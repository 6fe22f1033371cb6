/*
 * Robolectric tests build MyProfileActivity through an ActivityController so they can pause it,
 * and pausing is where edits are expected to reach the server. A private helper finds a row in the
 * screen's RecyclerView by its title. One test picks the second choice in the Smoking row's
 * dialog. The other types an about text that is too short and then a valid one, checking the field
 * error each time. Both then pause and poll user.getMyInfo until the saved field changes.
 */
package ru.dratatra.likerro.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.profile.MyProfileActivity;
import ru.dratatra.likerro.core.AppStart;

/** My profile lists the server-defined rows; a row changed there is saved when the screen is left. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {

    @Before
    public void signIn() throws Exception {
        AppStart.signedIn("Owner", 1);
    }

    /**
     * Only rows currently laid out as children are searched, so a row that is not yet bound, or is
     * scrolled out of view, yields null; callers wait until it is found.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView rowTitle = list.getChildAt(i).findViewById(R.id.user_pref_dummy_title);
            // Rows without this title view are skipped; contentEquals compares the title text
            // without converting it to a String first.
            if (rowTitle != null && title.contentEquals(rowTitle.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aPreferenceChosenInMyProfileIsSavedOnLeaving() throws Exception {
        ActivityController<MyProfileActivity> controller = Robolectric.buildActivity(MyProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyProfileActivity.class)).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv);
        // The rows come from the server, so the list is polled until the Smoking row is bound.
        AppStart.waitFor(() -> row(list, "Smoking") != null);

        row(list, "Smoking").findViewById(R.id.user_pref_dummy_container).performClick();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Index 1 is the second choice; the row's value text must then read "Smoke sometimes"
        // before anything is saved.
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        assertEquals("Smoke sometimes", ((TextView) row(list, "Smoking").findViewById(R.id.user_pref_dummy_value)).getText().toString());

        // The save is awaited only after the pause: the server's cardExtension must come to hold
        // "502" under key "4".
        controller.pause();
        AppStart.waitFor(() -> {
            JsonObject me = (JsonObject) AppStart.call("user.getMyInfo", 1, "fields", "cardExtension");
            return "502".equals(me.getAsJsonObject("cardExtension").get("4").getAsString());
        });
    }

    @Test
    public void aboutTextShorterThanTheMinimumIsRefusedAndAValidOneSaved() throws Exception {
        ActivityController<MyProfileActivity> controller = Robolectric.buildActivity(MyProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyProfileActivity.class)).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv);
        AppStart.waitFor(() -> row(list, "About me") != null);
        EditText about = row(list, "About me").findViewById(R.id.user_pref_dummy_value);
        TextInputLayout aboutLayout = row(list, "About me").findViewById(R.id.user_pref_dummy_layout);

        about.setText("Hi");
        // "Hi" is 2 characters long; the error is checked only to mention 10.
        assertTrue(aboutLayout.getError().toString().contains("10"));

        about.setText("I like long walks by the river");
        // A valid text clears the error to null, not to an empty string.
        assertNull(aboutLayout.getError());
        controller.pause();
        AppStart.waitFor(() -> {
            JsonObject me = (JsonObject) AppStart.call("user.getMyInfo", 1, "fields", "about_me");
            return "I like long walks by the river".equals(me.get("about_me").getAsString());
        });
    }
}
