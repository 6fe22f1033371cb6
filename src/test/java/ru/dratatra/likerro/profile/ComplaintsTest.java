/*
 * Walks the complaint screens under Robolectric. One path goes from a profile's options menu
 * through the complaint type screen to the reason list, and the other goes from the gallery menu
 * straight to the reason list. Setup signs a reporter in, turns the new profile screen off and
 * builds a model for the user with id 2. Each screen is built by hand from the intent that the
 * previous one started. The sent complaint is confirmed by reading the target's own info from the
 * server.
 */
package ru.dratatra.likerro.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.ComplainActivity;
import ru.dratatra.likerro.activity.ComplainProfileActivity;
import ru.dratatra.likerro.activity.profile.BaseProfileActivity;
import ru.dratatra.likerro.activity.profile.GalleryProfileActivity;
import ru.dratatra.likerro.activity.profile.ProfileActivity;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.utils.SharedPrefs;

/** A complaint about a profile's name, and one about a photo in the profile's gallery. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintsTest {

    /**
     * Built in setUp from id 2, and used only by the gallery test.
     */
    private UserModel anna;

    @Before
    public void signIn() throws Exception {
        AppStart.signedIn("Reporter", 1);
        SharedPrefs.getInstance().set("enableNewUserProfile", false);
        anna = ProfileTestSupport.user("2");
    }

    @Test
    public void complaintAboutTheNameIsSentFromTheProfileMenu() throws Exception {
        // A freshly registered target, so the complainted flag read at the end reflects this
        // test's complaint alone.
        JsonObject suspect = AppStart.register("Suspect", 2);
        ProfileActivity profile = AppStart.open(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                        .putExtra(BaseProfileActivity.PARAM_USER_MODEL, ProfileTestSupport.user(suspect.get("user_id").getAsString())));
        // clickMenuItem reports whether the activity handled the item, so this fails if the
        // profile's menu lacks it.
        assertTrue(shadowOf(profile).clickMenuItem(R.id.action_complain));
        ComplainProfileActivity menu = AppStart.open(ComplainProfileActivity.class, AppStart.nextStarted());

        AppStart.click(menu.findViewById(R.id.button_type_name));
        ComplainActivity reasons = AppStart.open(ComplainActivity.class, AppStart.nextStarted());
        ListView list = reasons.findViewById(R.id.listComplainTypes);
        // A name complaint offers four reasons with spam first, while the gallery's photo
        // complaint below offers five with porn first.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals(reasons.getString(R.string.complaint_type_spam), list.getAdapter().getItem(0));

        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(reasons.getString(R.string.complain_sended), ShadowToast.getTextOfLatestToast());
        // Picking a reason shows a toast, sets RESULT_OK and closes the reason screen in the same
        // step.
        assertEquals(Activity.RESULT_OK, shadowOf(reasons).getResultCode());
        assertTrue(reasons.isFinishing());
        // Reads the flag as the target through callAs with the fields parameter, and polls until
        // the server reports the account as complained about.
        AppStart.waitFor(() -> ((JsonObject) AppStart.callAs(suspect, "user.getMyInfo", 1, "fields", "complainted")).get("complainted").getAsBoolean());
    }

    @Test
    public void aPhotoIsReportedFromTheGallery() throws Exception {
        GalleryProfileActivity gallery = AppStart.open(GalleryProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GalleryProfileActivity.class)
                        .putExtra(GalleryProfileActivity.PARAM_USER, anna));
        assertTrue(shadowOf(gallery).clickMenuItem(R.id.menu_gallery_profile_complain_item));

        ComplainActivity reasons = AppStart.open(ComplainActivity.class, AppStart.nextStarted());
        ListView list = reasons.findViewById(R.id.listComplainTypes);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals(reasons.getString(R.string.complaint_type_porn), list.getAdapter().getItem(0));
    }
}
