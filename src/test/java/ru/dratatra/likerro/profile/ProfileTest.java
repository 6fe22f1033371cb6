/*
 * Robolectric tests open ProfileActivity for another user the way a game card does, with the
 * from-game flag set and every action allowed. They check what each action returns to the game and
 * what it records on the server. The user model comes from meeting.getUser through
 * ProfileTestSupport, after setUp selects the older profile layout. One test turns the new layout
 * back on to check ProfileNewFragment. Server effects are checked by calling the API, either as me
 * or, for the visit, as a second registered account.
 */
package ru.dratatra.likerro.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.VipPromoActivity;
import ru.dratatra.likerro.activity.VipStatusActivity;
import ru.dratatra.likerro.activity.profile.BaseProfileActivity;
import ru.dratatra.likerro.activity.profile.ProfileActivity;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.fragment.profile.ProfileNewFragment;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.utils.SharedPrefs;

/** Another user's profile, opened from a game card: my visit is seen; liked, or blocked, from there. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * The profile under test, loaded in setUp for user id "2".
     */
    private UserModel anna;

    @Before
    public void signIn() throws Exception {
        AppStart.signedIn("Viewer", 1);
        // The older layout is the default for these tests; the last test switches the flag on
        // itself.
        SharedPrefs.getInstance().set("enableNewUserProfile", false);
        anna = ProfileTestSupport.user("2");
    }

    private ProfileActivity openFromGame(UserModel user) {
        // With these extras, an action finishes the screen and puts an answer into the result
        // intent, as the tests read it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra(BaseProfileActivity.PARAM_USER_MODEL, user)
                .putExtra(BaseProfileActivity.PARAM_FROM_GAME, true)
                .putExtra(BaseProfileActivity.PARAM_ALLOW_ACTION, BaseProfileActivity.AllowAction.ALL);
        return AppStart.open(ProfileActivity.class, intent);
    }

    @Test
    public void likeFromProfileRecordsTheLikeAndReturnsTheAnswer() throws Exception {
        ProfileActivity profile = openFromGame(anna);
        TextView city = profile.findViewById(R.id.profile_user_city_text_view);
        // The city text must match the model fetched from the server.
        assertEquals(anna.getCity(), city.getText().toString());

        profile.findViewById(R.id.profile_like_action_button).performClick();

        // Liking finishes the screen at once, before any server round trip is awaited.
        assertTrue(profile.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        // The game reads its answer from this extra, and a like yields "3".
        assertEquals("3", shadowOf(profile).getResultIntent().getStringExtra("GameFragment.PARAM_ANSWER"));
        AppStart.waitFor(() -> {
            JsonObject likes = (JsonObject) AppStart.call("meeting.getMyLikes", 1);
            // Matching the name together with its quotes avoids matching a longer name that
            // contains it.
            return likes.toString().contains("\"Anna\"");
        });
    }

    @Test
    public void theVisitIsSeenAndBlockingFromTheMenuBlacklists() throws Exception {
        // A second account is registered so the visit can be looked for in that account's own
        // feed.
        JsonObject visited = AppStart.register("Visited", 2);
        ProfileActivity profile = openFromGame(ProfileTestSupport.user(visited.get("user_id").getAsString()));
        // Opening the profile is enough to record the visit: the visited user's feed is polled
        // until it names the viewer.
        AppStart.waitFor(() -> AppStart.callAs(visited, "meeting.getFeed", 1, "offset", 0, "limit", 50).toString().contains("\"Viewer\""));

        // clickMenuItem is asserted true, so the blacklist item must exist and be handled.
        assertTrue(shadowOf(profile).clickMenuItem(R.id.action_blacklist));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.waitFor(profile::isFinishing);
        // Blocking answers the game with "1", unlike the like's "3".
        assertEquals("1", shadowOf(profile).getResultIntent().getStringExtra("GameFragment.PARAM_ANSWER"));
        assertEquals(profile.getString(R.string.chat_blacklisted), ShadowToast.getTextOfLatestToast());
        // The blacklist is read once, after the screen has finished.
        assertTrue(AppStart.call("meeting.getBlacklist", 1, "offset", 0, "limit", 50).toString().contains("\"Visited\""));
    }

    @Test
    public void newProfileShowsTheUserAndWritingWithoutMatchOffersVip() throws Exception {
        SharedPrefs.getInstance().set("enableNewUserProfile", true);
        ProfileActivity profile = openFromGame(anna);
        // With the flag on, the content frame holds ProfileNewFragment.
        assertTrue(profile.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ProfileNewFragment);
        assertTrue(((TextView) profile.findViewById(R.id.profile_name)).getText().toString().startsWith("Anna, "));
        List<String> rows = AppStart.texts(profile.findViewById(R.id.content_frame));
        // The row list serves as the failure message, so a failure shows which texts were found.
        assertTrue(rows.toString(), rows.containsAll(List.of("No children", "Don't smoke")));
        // Only the vertical coordinate, at index 1, is compared.
        int[] activityBar = new int[2], ownBar = new int[2];
        profile.getToolbar().getLocationInWindow(activityBar);
        profile.findViewById(R.id.profile_toolbar).getLocationInWindow(ownBar);
        assertEquals("the fragment's own toolbar takes the activity toolbar's place", activityBar[1], ownBar[1]);

        // Writing without a match leads to VipPromoActivity.
        profile.findViewById(R.id.profile_send_message_action_button).performClick();
        Intent promoIntent = AppStart.nextStarted();
        assertEquals(VipPromoActivity.class.getName(), promoIntent.getComponent().getClassName());

        VipPromoActivity promo = AppStart.open(VipPromoActivity.class, promoIntent);
        // The offer names the profile's user, and its button leads on to VipStatusActivity.
        assertTrue(((TextView) promo.findViewById(R.id.offer_vip_promo_subdescription_text_view)).getText().toString().contains("Anna"));
        promo.findViewById(R.id.offer_vip_promo_action_button).performClick();
        assertEquals(VipStatusActivity.class.getName(), AppStart.nextStarted().getComponent().getClassName());
    }
}
