/*
 * A card shown while clicks are blocked. It carries a block time read from the server's ttl key,
 * and a right swipe or tap logs a click and asks the host to open the VIP purchase.
 */
package ru.dratatra.likerro.models.gamecard;

import com.google.gson.JsonElement;

public class GameCardBlockedClicks extends GameCard
{
    private long mBlockTime;

    protected GameCardBlockedClicks(CardType cardType, JsonElement data)
    {
        super(cardType, data);
    }

    public long getBlockTime()
    {
        return mBlockTime;
    }

    public void setBlockTime(long blockTime)
    {
        mBlockTime = blockTime;
    }

    @Override
    protected void parseData(JsonElement data)
    {
        if (data.getAsJsonObject().has("ttl")) {
            // Seconds become milliseconds: ttl 30 gives 30000, and a missing ttl gives 0. data
            // must be a JSON object, or getAsJsonObject throws.
            mBlockTime = data.getAsJsonObject().get("ttl").getAsLong() * 1000L;
        } else {
            mBlockTime = 0L;
        }
    }

    @Override
    public void incrementShowStats()
    {
        super.incrementShowStats();
    }

    @Override
    protected void onYes()
    {
        incrementClickStats();

        if (activityListener != null) {
            activityListener.openBuyVip(false);
        }
    }

    @Override
    protected void onNo()
    {

    }

    @Override
    protected void onClick()
    {
        // Removes the card from the host first, then runs the same path as a right swipe.
        if (activityListener != null) {
            activityListener.removeFirstItem();
        }
        onYes();
    }

    @Override
    protected void onDestroy()
    {

    }

    @Override
    public CardType getViewType()
    {
        return CardType.BLOCKED_CLICKS;
    }
}
