/*
 * Card shown for a mutual match with one user, built either from card JSON or directly from a
 * UserModel. Yes and no both send the same skip statistic. The two actions open the user's profile
 * or a chat, and each logs its own statistic first. On destroy it asks the listener to drop the
 * user's medium avatar from the cache.
 */
package ru.dratatra.likerro.models.gamecard;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.dratatra.likerro.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

public class GameCardMutual extends GameCard {

    private UserModel mUser;

    public GameCardMutual(IGameCardViewType.CardType cardType, JsonElement jsonObject) {
        super(cardType, jsonObject);
    }

    /**
     * Sets the user directly and passes no JSON to the base class.
     */
    public GameCardMutual(UserModel user) {
        super(IGameCardViewType.CardType.CARD_MUTUAL, null);
        mUser = user;
    }

    @Override
    protected void parseData(JsonElement jsonObject) {

        JsonObject jsonObjectTmp = jsonObject.getAsJsonObject();
        // A missing user key yields a UserModel built from an empty object rather than null.
        JsonObject jUser = jsonObjectTmp.has("user") ? jsonObjectTmp.getAsJsonObject("user") : new JsonObject();
        mUser = new UserModel(jUser);
    }

    @Override
    protected void onYes() {
        StatisticsManager.getInstance().send("card_mutual", "card_mutual_skip");
    }

    @Override
    protected void onNo() {
        StatisticsManager.getInstance().send("card_mutual", "card_mutual_skip");
    }

    @Override
    protected void onClick() {

    }

    public void goToProfile() {
        // Without a listener, neither the statistic nor the navigation happens.
        if (activityListener != null) {

            StatisticsManager.getInstance().send("card_mutual", "card_mutual_go_to_profile");
            activityListener.onOpenProfile(mUser);
        }
    }

    public void sendMessageToUser() {
        if (activityListener != null) {
            StatisticsManager.getInstance().send("card_mutual", "card_mutual_send_message_action");
            activityListener.onOpenChat(mUser);
        }
    }

    @Override
    public IGameCardViewType.CardType getViewType() {
        return IGameCardViewType.CardType.CARD_MUTUAL;
    }

    public UserModel getUser() {
        return mUser;
    }

    @Override
    protected void onDestroy() {
        if (activityListener != null)
            activityListener.removeFromCache(mUser.getAvatar().getMedium());
    }

}
