/*
 * One Robolectric test uploads a single photo and waits until the server lists it. It then
 * connects the websocket, opens another user's profile, and has the backend decline that photo.
 * The next started activity must be AvatarModerationActivity, whose text is compared with the
 * string built from the photo bonus count, and its upload button must lead to MyProfileActivity.
 */
package ru.dratatra.likerro.profile;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.AvatarModerationActivity;
import ru.dratatra.likerro.activity.profile.BaseProfileActivity;
import ru.dratatra.likerro.activity.profile.MyProfileActivity;
import ru.dratatra.likerro.activity.profile.ProfileActivity;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.utils.SharedPrefs;
import stubs.server.StubBackend;

/** When moderation declines my main photo, the screen I am on shows the avatar notice, which leads to my profile. */
@RunWith(RobolectricTestRunner.class)
public class ModerationTest {

    @Test
    public void aDeclinedMainPhotoOpensTheAvatarNotice() throws Exception {
        // The backend handle is taken before signing in and kept for the declinePhoto call later.
        StubBackend backend = AppStart.backend();
        AppStart.signedIn("Model", 1);
        // ProfileTest shows that with this flag on, ProfileActivity uses ProfileNewFragment; here
        // it is turned off.
        SharedPrefs.getInstance().set("enableNewUserProfile", false);
        PhotoManager.getInstance().uploadPhoto(AppStart.picture("avatar.jpg", 0xFF43A047), true);
        // A one-slot array lets the polling lambda keep the last listing, since a lambda cannot
        // assign a local variable.
        JsonArray[] photos = new JsonArray[1];
        AppStart.waitFor(() -> {
            photos[0] = (JsonArray) AppStart.call("meeting.myPhotos", 1);
            return photos[0].size() == 1;
        });
        // The socket is connected before the decline is triggered.
        AppStart.connectWebsocket();
        // The screen showing is someone else's profile, so the notice is checked to appear away
        // from my own profile.
        ProfileActivity browsing = AppStart.open(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                        .putExtra(BaseProfileActivity.PARAM_USER_MODEL, ProfileTestSupport.user("2")));

        // The decline names my user id and the id of the single listed photo.
        backend.declinePhoto(Long.parseLong(CurrentUserManager.getInstance().get().getId()),
                photos[0].get(0).getAsJsonObject().get("id").getAsLong());

        Intent notice = AppStart.nextStarted();
        assertEquals(AvatarModerationActivity.class.getName(), notice.getComponent().getClassName());
        AvatarModerationActivity moderation = AppStart.open(AvatarModerationActivity.class, notice);
        // The bonus shows count is used twice: to pick the plural form and as the number inserted
        // into it.
        assertEquals(moderation.getString(R.string.avatar_moderation_text, moderation.getResources().getQuantityString(
                        R.plurals.plural_to_woman, moderation.getResources().getInteger(R.integer.photo_bonus_shows),
                        moderation.getResources().getInteger(R.integer.photo_bonus_shows))),
                ((TextView) moderation.findViewById(R.id.text)).getText().toString());

        moderation.findViewById(R.id.upload_btn).performClick();
        assertEquals(MyProfileActivity.class.getName(), AppStart.nextStarted().getComponent().getClassName());
    }
}
