package ru.dratatra.likerro.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.VipPromoActivity;
import ru.dratatra.likerro.activity.VipStatusActivity;
import ru.dratatra.likerro.activity.profile.BaseProfileActivity;
import ru.dratatra.likerro.activity.profile.ProfileActivity;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.fragment.profile.ProfileNewFragment;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.utils.SharedPrefs;

/** E1: another user's profile, opened from a game card, liked from there. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private UserModel anna;

    @Before
    public void signIn() throws Exception {
        AppStart.signedIn("Viewer", 1);
        SharedPrefs.getInstance().set("enableNewUserProfile", false);
        anna = ProfileTestSupport.user("2");
    }

    private ProfileActivity openFromGame() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra(BaseProfileActivity.PARAM_USER_MODEL, anna)
                .putExtra(BaseProfileActivity.PARAM_FROM_GAME, true)
                .putExtra(BaseProfileActivity.PARAM_ALLOW_ACTION, BaseProfileActivity.AllowAction.ALL);
        return AppStart.open(ProfileActivity.class, intent);
    }

    @Test
    public void likeFromProfileRecordsTheLikeAndReturnsTheAnswer() throws Exception {
        ProfileActivity profile = openFromGame();
        TextView city = profile.findViewById(R.id.profile_user_city_text_view);
        assertEquals(anna.getCity(), city.getText().toString());

        profile.findViewById(R.id.profile_like_action_button).performClick();

        assertTrue(profile.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        assertEquals("3", shadowOf(profile).getResultIntent().getStringExtra("GameFragment.PARAM_ANSWER"));
        AppStart.waitFor(() -> {
            JsonObject likes = (JsonObject) AppStart.call("meeting.getMyLikes", 1);
            return likes.toString().contains("\"Anna\"");
        });
    }

    @Test
    public void newProfileShowsTheUserAndWritingWithoutMatchOffersVip() throws Exception {
        SharedPrefs.getInstance().set("enableNewUserProfile", true);
        ProfileActivity profile = openFromGame();
        assertTrue(profile.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ProfileNewFragment);
        assertTrue(((TextView) profile.findViewById(R.id.profile_name)).getText().toString().startsWith("Anna, "));
        int[] activityBar = new int[2], ownBar = new int[2];
        profile.getToolbar().getLocationInWindow(activityBar);
        profile.findViewById(R.id.profile_toolbar).getLocationInWindow(ownBar);
        assertEquals("the fragment's own toolbar takes the activity toolbar's place", activityBar[1], ownBar[1]);

        profile.findViewById(R.id.profile_send_message_action_button).performClick();
        Intent promoIntent = AppStart.nextStarted();
        assertEquals(VipPromoActivity.class.getName(), promoIntent.getComponent().getClassName());

        VipPromoActivity promo = AppStart.open(VipPromoActivity.class, promoIntent);
        assertTrue(((TextView) promo.findViewById(R.id.offer_vip_promo_subdescription_text_view)).getText().toString().contains("Anna"));
        promo.findViewById(R.id.offer_vip_promo_action_button).performClick();
        assertEquals(VipStatusActivity.class.getName(), AppStart.nextStarted().getComponent().getClassName());
    }
}
