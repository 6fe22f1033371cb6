package ru.dratatra.likerro.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static ru.dratatra.likerro.core.AppStart.waitFor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.base.FullscreenAdvertsLoaderProvider;
import ru.dratatra.likerro.mediation.place.AdsFullscreenMediation;
import ru.dratatra.likerro.utils.SharedPrefs;
import stubs.server.StubBackend;

/** Fullscreen ads with ad units handed out: no network fills and each failure is logged (the tab switch without an ad: AdsTest). */
@RunWith(RobolectricTestRunner.class)
public class TabAdUnitsTest {

    /** One unit of each fullscreen network the mediation builds an adapter for, Bigo last. */
    private static final int[] FULLSCREEN = {17, 11, 46, 45, 7, 42, 90, 96, 98, 64, 13402};

    @Test
    public void noNetworkOfThePlacementFillsAndEachFailureIsCounted() throws Exception {
        StubBackend backend = AppStart.backend();
        backend.adUnits(AdsMediationBase.Places.DRAWER_INTERNATIONAL.getId(), AdsTestSupport.units(FULLSCREEN));
        AppStart.signedIn("Ada", 2);
        SharedPrefs.getInstance().set("showBottomNavigationMenu", true);
        AppStart.open(LikerroMainActivity.class, null);
        AdsFullscreenMediation tabsAd = FullscreenAdvertsLoaderProvider.getInstance()
                .getAdvertLoaderByProvider(AdsMediationBase.Places.DRAWER_INTERNATIONAL);

        // each network's no-fill hands the placement to the next unit; after the last one it stops
        waitFor(() -> tabsAd.getState() == AdsMediationBase.AdapterState.PLACEMENT_STOPPED);
        assertEquals(13402, tabsAd.getCurrentAdUnit().getProviderId());
        assertFalse(tabsAd.isLoaded());
        // every unit's failed load reaches the server's statistics as advert_error with its placement id
        for (int i = 0; i < FULLSCREEN.length; i++) {
            String placementId = String.valueOf(700 + i);
            waitFor(() -> backend.statistics().stream().flatMap(TabAdUnitsTest::events).anyMatch(event ->
                    "advert_error".equals(event.get("name").getAsString()) && placementId.equals(event.get("placement_id").getAsString())));
        }
    }

    /** The events of a statistic.push batch of named events (a JSON array of objects); none for a counter batch. */
    private static Stream<JsonObject> events(String fields) {
        JsonElement batch;
        try {
            batch = JsonParser.parseString(fields);
        } catch (RuntimeException counters) {
            return Stream.empty();
        }
        if (!batch.isJsonArray()) {
            return Stream.empty();
        }
        Stream.Builder<JsonObject> events = Stream.builder();
        for (JsonElement event : batch.getAsJsonArray()) {
            if (event.isJsonObject() && event.getAsJsonObject().has("name") && event.getAsJsonObject().has("placement_id")) {
                events.add(event.getAsJsonObject());
            }
        }
        return events.build();
    }
}
