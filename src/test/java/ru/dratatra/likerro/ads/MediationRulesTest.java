/*
 * Robolectric tests of two mediation rules. The first puts one-placement settings with a two-place
 * fullscreen union into the shared AdvertSettingsProvider and checks that both union places
 * resolve to one loader, which requests units under the union place but reports the place that
 * asked last. It then turns the mode off again, so the union does not carry into other tests. The
 * second serves a rewarded place two units of the same network and opens the main screen as a
 * signed-in user. It records the listener's load states and checks that the failure comes only
 * after the second unit.
 */
package ru.dratatra.likerro.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static ru.dratatra.likerro.core.AppStart.waitFor;

import android.os.Looper;

import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.base.FullscreenAdvertsLoaderProvider;
import ru.dratatra.likerro.mediation.base.RewardedAdvertsLoaderProvider;
import ru.dratatra.likerro.mediation.place.AdsFullscreenMediation;
import ru.dratatra.likerro.mediation.place.AdsRewardedMediation;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import stubs.server.StubBackend;

/** The mediation's rules: which loader a place uses, and when a rewarded placement counts as failed. */
@RunWith(RobolectricTestRunner.class)
public class MediationRulesTest {

    @Test
    public void placesOfTheFullscreenUnionShareOneLoaderThatReportsTheLatestPlace() {
        // Turns on one-placement mode with a union list; the assertions below treat
        // PROFILE_FULLSCREEN and CHAT_START as its two members.
        AdvertSettingsProvider.getInstance().create(JsonParser.parseString("{\"onePlacementEnabled\":true,"
                + "\"fullscreenUnionPlacementsList\":[\"profile\",\"fullscreen_start_chat\"]}").getAsJsonObject());
        FullscreenAdvertsLoaderProvider loaders = FullscreenAdvertsLoaderProvider.getInstance();

        AdsFullscreenMediation profile = loaders.getAdvertLoaderByProvider(AdsMediationBase.Places.PROFILE_FULLSCREEN);
        // Asking for CHAT_START second makes it the latest place, which getRealPlaceId reports.
        AdsFullscreenMediation chatStart = loaders.getAdvertLoaderByProvider(AdsMediationBase.Places.CHAT_START);

        // Same instance, not merely equal loaders: every union place shares one object and its
        // state.
        assertSame(profile, chatStart);
        // the union's units are asked for under the union place, the statistics name the place that asked last
        assertEquals(AdsMediationBase.Places.GAME_INTERNATIONAL.getId(), chatStart.getPlaceId());
        assertEquals(AdsMediationBase.Places.CHAT_START.getId(), chatStart.getRealPlaceId());
        // A place outside the union list still gets its own loader, even in one-placement mode.
        assertNotSame(profile, loaders.getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE_INTERNATIONAL));
        // Switches the mode back off in the shared settings, so later lookups build separate
        // loaders again.
        AdvertSettingsProvider.getInstance().create(JsonParser.parseString("{\"onePlacementEnabled\":false}").getAsJsonObject());
    }

    @Test
    public void aRewardedPlacementTriesItsNextUnitBeforeReportingAFailure() throws Exception {
        StubBackend backend = AppStart.backend();
        int maxRewarded = AdsMediationBase.Providers.MAX_REWARDED.getId();
        // Two units of one network; as in TabAdUnitsTest, the unit at index i gets placement id
        // 700 + i, so the second unit is 701.
        backend.adUnits(AdsMediationBase.Places.PHOTO_UNLOCK_REWARD.getId(), AdsTestSupport.units(maxRewarded, maxRewarded));
        AppStart.signedIn("Gia", 2);
        LikerroMainActivity main = AppStart.open(LikerroMainActivity.class, null);
        AdsRewardedMediation reward = RewardedAdvertsLoaderProvider.getInstance()
                .getAdvertLoaderByProvider(AdsMediationBase.Places.PHOTO_UNLOCK_REWARD);
        // Filled by the listener in callback order, so the position of each entry shows when a
        // failure was reported.
        List<String> states = new ArrayList<>();
        reward.setOnAdvertStateListener(new AdsRewardedMediation.IOnAdvertStateListener() {
            @Override
            public void onStartLoad() {
                states.add("start");
            }

            @Override
            public void onSuccessLoad() {
                states.add("success");
            }

            @Override
            public void onFailedLoad() {
                states.add("failed");
            }
        });

        // Init comes after the listener is set, so the first onStartLoad is recorded too.
        reward.init(main);

        waitFor(() -> reward.getState() == AdsMediationBase.AdapterState.PLACEMENT_STOPPED);
        // Runs main-looper work posted around the stop, so every state callback has landed before
        // the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // the first unit's no-fill goes on to the next unit before any failure is reported; the last one's is reported
        assertEquals(List.of("start", "start"), states.subList(0, 2));
        assertEquals("failed", states.get(states.size() - 1));
        // The placement ends on the second unit (placement id 701), so it did move past the first
        // unit's no-fill.
        assertEquals("701", reward.getCurrentAdUnit().getPlacementId());
    }
}
