/*
 * A feed card wrapping a native ad from com.facebook.ads, given at construction or set later.
 * Right and left swipes are passed to an optional OnActionListener as install and no actions, and
 * a tap asks the hosting screen to select right.
 */
package ru.dratatra.likerro.models.gamecard;

import com.facebook.ads.NativeAd;
import com.google.gson.JsonElement;

public class GameCardAdvertisement extends GameCard
{
    private NativeAd mNativeAd;
    private OnActionListener mOnActionListener;

    public GameCardAdvertisement()
    {
        super(CardType.ADVERTISEMENT, null);
    }

    public GameCardAdvertisement(NativeAd nativeAd)
    {
        super(CardType.ADVERTISEMENT, null);
        mNativeAd = nativeAd;
    }

    public NativeAd getNativeAd()
    {
        return mNativeAd;
    }

    public void setNativeAd(NativeAd nativeAd)
    {
        mNativeAd = nativeAd;
    }

    public void setOnActionListener(final OnActionListener listener)
    {
        mOnActionListener = listener;
    }

    @Override
    protected void parseData(JsonElement data)
    {

    }

    @Override
    public void onYes()
    {
        if (mOnActionListener != null) {
            mOnActionListener.onInstallAction();
        }
    }

    @Override
    public void onNo()
    {
        if (mOnActionListener != null) {
            mOnActionListener.onNoAction();
        }
    }

    @Override
    public void onClick()
    {
        // A tap does not call the OnActionListener; it goes through the host's selectRight
        // instead.
        if (activityListener != null) {
            activityListener.selectRight();
        }
    }

    /**
     * Nothing to release, so handleCardDestroy only notifies the GameCardListener for this card.
     */
    @Override
    public void onDestroy()
    {

    }

    @Override
    public CardType getViewType()
    {
        return CardType.ADVERTISEMENT;
    }

    public interface OnActionListener
    {
        void onInstallAction();
        void onNoAction();
    }
}
