/*
 * A Robolectric test gives the profile's inline placement one unit for each network in INLINE. It
 * opens another user's profile on the old layout with inline ads enabled. It waits until the
 * mediation has tried every unit and stopped, then checks that the slot still shows only its
 * placeholder and that the profile itself still rendered.
 */
package ru.dratatra.likerro.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static ru.dratatra.likerro.core.AppStart.waitFor;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.profile.BaseProfileActivity;
import ru.dratatra.likerro.activity.profile.ProfileActivity;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.base.InlineAdvertsLoaderProvider;
import ru.dratatra.likerro.mediation.place.AdsInlineMediation;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.utils.SharedPrefs;
import stubs.server.StubBackend;

/** A profile's inline ad slot keeps its placeholder when none of its networks fills. */
@RunWith(RobolectricTestRunner.class)
public class InlineAdsTest {

    /** One unit of each inline network the mediation builds an adapter for, the Bigo native and banner last. */
    private static final int[] INLINE = {11, 45, 48, 7, 44, 94, 91, 88, 98, 97, 114, 65, 41, 13400, 13403};

    @Test
    public void theProfilesInlineSlotKeepsItsPlaceholderWhenNoNetworkFills() throws Exception {
        // The stub backend answers meeting.getUnitsForPlacement for PROFILE_INLINE with these
        // units, in INLINE order.
        StubBackend backend = AppStart.backend();
        backend.adUnits(AdsMediationBase.Places.PROFILE_INLINE.getId(), AdsTestSupport.units(INLINE));
        AppStart.signedIn("Eve", 1);
        // Chooses the non-new profile layout and turns the inline advert on; both flags are read
        // when ProfileActivity opens.
        SharedPrefs.getInstance().set("enableNewUserProfile", false);
        SharedPrefs.getInstance().set("showInlineAdvertInProfile", true);
        // The profile user comes from the backend's own meeting.getUser answer for user id "2", so
        // its fields match what the server holds.
        UserModel anna = new UserModel((JsonObject) AppStart.call("meeting.getUser", 1, "user_id", "2"));
        // The intent carries the user model, marks the profile as opened from the game, and allows
        // all actions.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra(BaseProfileActivity.PARAM_USER_MODEL, anna)
                .putExtra(BaseProfileActivity.PARAM_FROM_GAME, true)
                .putExtra(BaseProfileActivity.PARAM_ALLOW_ACTION, BaseProfileActivity.AllowAction.ALL);
        ProfileActivity profile = AppStart.open(ProfileActivity.class, intent);
        AdsInlineMediation inlineAd = InlineAdvertsLoaderProvider.getInstance()
                .getAdvertLoaderByProvider(AdsMediationBase.Places.PROFILE_INLINE.getId());

        // each network's no-fill hands the slot to the next unit, the last one's stops the placement
        waitFor(() -> inlineAd.getState() == AdsMediationBase.AdapterState.PLACEMENT_STOPPED);
        // The current unit is the last one in INLINE, which shows the fallback walked through
        // every unit.
        assertEquals(13403, inlineAd.getCurrentAdUnit().getProviderId());

        assertFalse(inlineAd.isLoaded());
        ViewGroup slot = profile.findViewById(R.id.inline_ads_container);
        // Exactly one child means no ad view was added beside the placeholder.
        assertEquals(1, slot.getChildCount());
        assertNotNull(slot.findViewById(R.id.ad_inline_pseudo));
        // The city still matching the model shows the profile filled in normally despite the
        // failed ad.
        assertEquals(anna.getCity(), ((TextView) profile.findViewById(R.id.profile_user_city_text_view)).getText().toString());
    }
}
