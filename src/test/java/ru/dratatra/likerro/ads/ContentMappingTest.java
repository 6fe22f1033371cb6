package ru.dratatra.likerro.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.dratatra.likerro.core.AppStart.click;
import static ru.dratatra.likerro.core.AppStart.waitFor;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.base.FullscreenAdvertsLoaderProvider;
import ru.dratatra.likerro.mediation.place.AdsFullscreenMediation;
import ru.dratatra.likerro.utils.SharedPrefs;
import stubs.server.StubBackend;

/** The tab advert's content-mapping pair names what is on screen, for its networks and then for the server. */
@RunWith(RobolectricTestRunner.class)
public class ContentMappingTest {

    @Test
    public void theTabAdvertsUuidsGoToItsNetworksAndThenCarryTheScreensContentToTheServer() throws Exception {
        StubBackend backend = AppStart.backend();
        backend.adUnits(AdsMediationBase.Places.DRAWER_INTERNATIONAL.getId(), AdsTestSupport.units(46));
        AppStart.signedIn("Cleo", 2);
        SharedPrefs.getInstance().set("showBottomNavigationMenu", true);
        LikerroMainActivity main = AppStart.open(LikerroMainActivity.class, null);
        AdsFullscreenMediation tabsAd = FullscreenAdvertsLoaderProvider.getInstance()
                .getAdvertLoaderByProvider(AdsMediationBase.Places.DRAWER_INTERNATIONAL);

        // content.getUUID answers before the units are asked for; the adapters hand these URLs to the networks
        waitFor(() -> tabsAd.getState() == AdsMediationBase.AdapterState.PLACEMENT_STOPPED);
        List<String> urls = tabsAd.getContentMappingUUIDsList();
        assertEquals(2, urls.size());
        String prefix = "https://" + backend.domain() + "/content/";
        assertTrue(urls.toString(), urls.get(0).startsWith(prefix) && urls.get(1).startsWith(prefix));
        String after = urls.get(1).substring(prefix.length());

        // a shown ad hands its pair on (as the game's ad card does); the next screen's content goes out under it
        tabsAd.sendUUIDS();
        click(main.findViewById(R.id.action_messages));

        waitFor(() -> backend.contents().stream().anyMatch(data -> data.contains("\"" + after + "\"") && data.contains("template_id")));
    }
}
