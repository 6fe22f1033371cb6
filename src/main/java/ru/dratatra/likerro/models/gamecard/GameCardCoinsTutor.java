/*
 * Models a tutorial card about coins that forwards yes and no answers to an OnActionListener set
 * by the owner. A tap becomes a right selection on the activity listener. The card carries no JSON
 * data and parses nothing.
 */
package ru.dratatra.likerro.models.gamecard;

import com.google.gson.JsonElement;

import ru.dratatra.likerro.adapter.cards.viewholders.IGameCardViewType;

public class GameCardCoinsTutor extends GameCard {

    private OnActionListener mOnActionListener;

    /**
     * Both arguments are ignored: the card is always built as COINS_TUTOR with no JSON.
     */
    public GameCardCoinsTutor(IGameCardViewType.CardType cardType, JsonElement jsonObject) {
        super(IGameCardViewType.CardType.COINS_TUTOR, null);
    }

    public void setOnActionListener(OnActionListener listener) {
        mOnActionListener = listener;
    }

    @Override
    public void onYes() {
        if (mOnActionListener != null) {
            mOnActionListener.onInstallAction();
        }
    }

    @Override
    public void onNo() {
        if (mOnActionListener != null) {
            mOnActionListener.onNoAction();
        }
    }

    @Override
    public void onClick() {
        if (activityListener != null) {
            activityListener.selectRight();
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    protected void parseData(JsonElement jsonObject) {

    }

    @Override
    public IGameCardViewType.CardType getViewType() {
        return IGameCardViewType.CardType.COINS_TUTOR;
    }

    /**
     * If no listener has been set, yes and no do nothing.
     */
    public interface OnActionListener {
        void onInstallAction();

        void onNoAction();
    }

}
