/*
 * Serves the who-wants-to-meet reward place one rewarded unit and signs in. It stores the
 * show-reward flag and opens the main screen, which starts the preload. The test waits until the
 * placement stops unfilled, then registers a reward listener and calls showAdvert as the fragment
 * does. The call returns 0 and neither reward callback fires.
 */
package ru.dratatra.likerro.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static ru.dratatra.likerro.core.AppStart.waitFor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.base.RewardedAdvertsLoaderProvider;
import ru.dratatra.likerro.mediation.place.AdsRewardedMediation;
import ru.dratatra.likerro.utils.SharedPrefs;
import stubs.server.StubBackend;

/** The who-wants-to-meet rewarded video, preloaded by the main screen, gives no reward when it did not fill. */
@RunWith(RobolectricTestRunner.class)
public class RewardedAdsTest {

    @Test
    public void anUnfilledRewardedVideoIsNotShownAndRewardsNothing() throws Exception {
        StubBackend backend = AppStart.backend();
        backend.adUnits(AdsMediationBase.Places.WWM_REWARD.getId(), AdsTestSupport.units(AdsMediationBase.Providers.MAX_REWARDED.getId()));
        AppStart.signedIn("Faye", 2);
        // the config's showRewardInWWM, as AdvertSettingsProvider stores it
        SharedPrefs.getInstance().set("advert_settings_show_reward_in_wwn", true);
        // The flag is stored before the main screen opens, since opening it is what starts the
        // preload.
        AppStart.open(LikerroMainActivity.class, null);
        AdsRewardedMediation reward = RewardedAdvertsLoaderProvider.getInstance()
                .getAdvertLoaderByProvider(AdsMediationBase.Places.WWM_REWARD);

        // Polls until the mediation has run out of units; only then is the unfilled state final.
        waitFor(() -> reward.getState() == AdsMediationBase.AdapterState.PLACEMENT_STOPPED);

        assertFalse(reward.isLoaded());
        List<String> outcomes = new ArrayList<>();
        // The listener is registered after the stop, so only outcomes caused by showAdvert below
        // can be recorded.
        reward.setOnRewardStateListener(new AdsRewardedMediation.IOnRewardStateListener() {
            @Override
            public void onRewardComplete() {
                outcomes.add("complete");
            }

            @Override
            public void onRewardDecline() {
                outcomes.add("decline");
            }
        });
        // as WhoWannaMeetFragment.openReward does: the unit is kept, its video is not ready
        assertEquals(0, reward.showAdvert());
        // Neither complete nor decline fired, so an unshown video grants no reward and reports no
        // decline either.
        assertEquals(List.of(), outcomes);
    }
}
