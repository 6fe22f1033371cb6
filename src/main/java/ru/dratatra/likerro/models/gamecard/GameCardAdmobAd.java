/*
 * An ad card of CARD_ADVERT_ADMOB type that logs left and right swipes and, on a right swipe,
 * tells its OnActionListener that the ad was opened. It holds no ad data and parses nothing.
 */
package ru.dratatra.likerro.models.gamecard;

import com.google.gson.JsonElement;

import ru.dratatra.likerro.utils.statistics.StatisticsManager;

public class GameCardAdmobAd extends GameCard
{
    private int mPlaceId;

    /**
     * Set by the host; null until setOnActionListener and again after onDestroy.
     */
    private OnActionListener mOnActionListener;

    public GameCardAdmobAd() {
        super(CardType.CARD_ADVERT_ADMOB, null);
    }

    public void setPlaceId(int placeId)
    {
        mPlaceId = placeId;
    }

    public void setOnActionListener(OnActionListener listener)
    {
        mOnActionListener = listener;
    }

    @Override
    public void onYes()
    {
        StatisticsManager.getInstance().send("FEED_AD_CARD", "feed_ad_card_swiped_right");
        if (mOnActionListener != null) {
            mOnActionListener.onAdOpenEvent();
        }
        // Both swipes call onDestroy directly and drop the listener, so a later swipe reports no
        // open event.
        onDestroy();
    }

    @Override
    public void onNo()
    {
        StatisticsManager.getInstance().send("FEED_AD_CARD", "feed_ad_card_swiped_left");
        onDestroy();
    }

    @Override
    public void onClick()
    {

    }

    @Override
    public void onDestroy()
    {
        mOnActionListener = null;
    }

    @Override
    protected void parseData(JsonElement data)
    {

    }

    public Object getNativeAd()
    {
        return null;
    }

    @Override
    public CardType getViewType()
    {
        return CardType.CARD_ADVERT_ADMOB;
    }

    public interface OnActionListener
    {
        void onAdOpenEvent();
    }
}
