/*
 * For each native-ad network in turn, serves CHAT_START one unit of that network and re-inits the
 * same loader until it stops on that unit. It then opens the network's native-ad activity with the
 * extras the mediation would pass. A screen that does not finish by itself must be one of the two
 * that stay empty, and it must close on back after its lock. The loader object is shared across
 * all rounds, and the wait condition keeps one round from being mistaken for the previous one. At
 * the end, the loader must hold no ad.
 */
package ru.dratatra.likerro.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.dratatra.likerro.core.AppStart.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import java.time.Duration;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.dratatra.likerro.activity.AdMobNativeAdActivity;
import ru.dratatra.likerro.activity.FacebookNativeAdActivity;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.activity.MyTargetNativeAdActivity;
import ru.dratatra.likerro.activity.PangleNativeAdActivity;
import ru.dratatra.likerro.activity.YandexNativeAdActivity;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.base.FullscreenAdvertsLoaderProvider;
import ru.dratatra.likerro.mediation.place.AdsFullscreenMediation;
import stubs.server.StubBackend;

/** Each native-ad screen, started as the mediation starts it, lets the user go on when its network gave no ad. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdScreensTest {

    @Test
    public void eachNativeAdScreenClosesOrLetsTheUserLeaveWithoutAnAdFromItsNetwork() throws Exception {
        StubBackend backend = AppStart.backend();
        AppStart.signedIn("Dora", 2);
        LikerroMainActivity main = AppStart.open(LikerroMainActivity.class, null);
        String place = AdsMediationBase.Places.CHAT_START.getId();
        // The loader is looked up by the place id string here; the other tests pass the enum
        // value.
        AdsFullscreenMediation chatStartAd = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(place);
        // A LinkedHashMap keeps the networks in insertion order, so the rounds always run in the
        // same order.
        Map<Integer, Class<? extends Activity>> screens = new LinkedHashMap<>();
        screens.put(AdsMediationBase.Providers.ADMOB_NATIVE.getId(), AdMobNativeAdActivity.class);
        screens.put(AdsMediationBase.Providers.FACEBOOK_NATIVE.getId(), FacebookNativeAdActivity.class);
        screens.put(AdsMediationBase.Providers.PANGLE_NATIVE.getId(), PangleNativeAdActivity.class);
        screens.put(AdsMediationBase.Providers.YANDEX_NATIVE.getId(), YandexNativeAdActivity.class);
        screens.put(AdsMediationBase.Providers.MY_TARGET_NATIVE.getId(), MyTargetNativeAdActivity.class);

        for (Map.Entry<Integer, Class<? extends Activity>> screen : screens.entrySet()) {
            int provider = screen.getKey();
            // Replaces the stub's units for the place each round, so the new init sees only this
            // network's unit.
            backend.adUnits(place, AdsTestSupport.units(provider));
            chatStartAd.init(main);
            // The provider check stops the wait from passing on the previous round's stopped state
            // alone.
            waitFor(() -> chatStartAd.getState() == AdsMediationBase.AdapterState.PLACEMENT_STOPPED
                    && chatStartAd.getCurrentAdUnit().getProviderId() == provider);

            // the extras of AdsMediationBase.showAdvertByProvider
            Intent intent = new Intent(main, screen.getValue())
                    .putExtra("template_id", chatStartAd.getCurrentAdUnit().getTemplateId())
                    .putExtra("keyAdInStore", place)
                    .putExtra("providerId", String.valueOf(provider))
                    .putExtra("blockId", chatStartAd.getCurrentAdUnit().getBlockId())
                    .putExtra("place", place)
                    .putExtra("placement_id", chatStartAd.getCurrentAdUnit().getPlacementId())
                    .putExtra("placement_real_id", chatStartAd.getRealPlaceId())
                    .putExtra("placement_requested_id", place)
                    .putExtra("source", "start_chat");
            // The activity is opened directly with the built intent rather than through the
            // mediation's own show call.
            Activity shown = AppStart.open(screen.getValue(), intent);

            // A screen that finished itself needs nothing more; only a screen left open is checked
            // further.
            if (!shown.isFinishing()) {
                // Pangle's and myTarget's screens stay empty (myTarget's takes its ad from MyTargetNativeAdManager, which
                // nothing loads); back leaves them once its lock is over
                assertTrue(shown.getClass().getSimpleName(), shown instanceof PangleNativeAdActivity || shown instanceof MyTargetNativeAdActivity);
                // The idle has to outlast the screen's back lock, or the back press below would
                // not finish it.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
                ((ComponentActivity) shown).getOnBackPressedDispatcher().onBackPressed();
                assertTrue(shown.getClass().getSimpleName(), shown.isFinishing());
            }
        }
        // After the last round the loader holds no ad, because no network filled.
        assertFalse(chatStartAd.isLoaded());
    }
}
