/*
 * A feed card showing an AppLovin MAX native ad view, taken from a MaxNativeCardsAdapter at
 * construction. It logs swipes and clicks to the SNOW_PLOW provider and, when the
 * advertCardClickOnSwipe preference is on, turns a right swipe into a press on the ad's
 * call-to-action button. Destroying the card destroys the adapter.
 */
package ru.dratatra.likerro.models.gamecard;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.gson.JsonElement;

import ru.dratatra.likerro.mediation.adapter.cards.MaxNativeCardsAdapter;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

public class GameCardAdvertMax extends GameCard implements ICardAdvertable
{
    private MaxNativeAdView maxNativeAdView;
    private MaxNativeCardsAdapter adapter;

    public GameCardAdvertMax(MaxNativeCardsAdapter adapter)
    {
        super(CardType.CARD_ADVERT_MAX, null);
        this.adapter = adapter;
        this.maxNativeAdView = adapter.getAd();
    }

    public MaxNativeAdView getView()
    {
        return maxNativeAdView;
    }

    @Override
    protected void parseData(JsonElement data)
    {

    }

    @Override
    protected void onYes()
    {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_MEETING", "feed_ad_card_swiped_right");
        // No reference is cleared here, so each right swipe with the preference on presses the
        // button again.
        if (SharedPrefs.getInstance().getBoolean("advertCardClickOnSwipe", false)) {
            maxNativeAdView.getCallToActionButton().performClick();
        }
    }

    @Override
    protected void onNo()
    {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_MEETING", "feed_ad_card_swiped_left");
    }

    @Override
    protected void onClick()
    {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_MEETING", "feed_ad_card_click");
    }

    @Override
    protected void onDestroy()
    {
        // Runs only through handleCardDestroy after a show, as the base class guards it.
        adapter.destroy();
    }

    @Override
    public CardType getViewType()
    {
        return CardType.CARD_ADVERT_MAX;
    }
}
