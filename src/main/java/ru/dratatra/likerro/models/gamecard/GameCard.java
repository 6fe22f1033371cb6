/*
 * Base for swipeable game cards. Subclasses parse server JSON, react to yes, no and click, and
 * release resources on destroy, while this class tracks show and destroy state. Hosts call the
 * public handle methods, which forward to the protected hooks; show statistics are counted at most
 * once per show, and cleanup runs only after a show. Cards reach the hosting screen through
 * ActivityListener and report their destruction through GameCardListener.
 */
package ru.dratatra.likerro.models.gamecard;

import com.galbelio.pojo.Subscription;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import ru.dratatra.likerro.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.likerro.models.gift.Gift;
import ru.dratatra.likerro.models.gift.GiftGroup;
import ru.dratatra.likerro.models.products.ProductList;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.billing.BillingExtended;

public abstract class GameCard implements IGameCardViewType
{
    private GameCardListener gameCardListener;
    private final CardType mCardType;
    /**
     * True between handleCardShown and handleCardDestroy; it guards both methods, so repeated
     * calls do nothing.
     */
    private boolean mIsShown = false;
    private boolean mBottomVisible = false;

    protected ActivityListener activityListener;

    protected GameCard(CardType cardType, JsonElement data)
    {
        mCardType = cardType;
        // parseData runs inside this super constructor, before subclass field initializers
        // execute, so a subclass field with an initializer would overwrite what parseData stored;
        // null data skips parsing.
        if(data != null) parseData(data);
    }

    public CardType getCardType()
    {
        return mCardType;
    }

    protected abstract void parseData(JsonElement data);

    protected abstract void onYes();

    protected abstract void onNo();

    protected abstract void onClick();

    protected abstract void onDestroy();

    public void handleCardYes()
    {
        onYes();
    }

    public void handleCardNo()
    {
        onNo();
    }

    public void handleCardClick()
    {
        onClick();
    }

    public void handleCardShown()
    {
        // Repeated calls while shown add nothing; after a destroy, the next call counts again.
        if (!mIsShown) {
            mIsShown = true;
            incrementShowStats();
        }
    }

    public void handleCardDestroy()
    {
        // A destroy without a prior show does nothing, so onDestroy and the listener are not
        // called.
        if (mIsShown) {
            mIsShown = false;
            onDestroy();

            if (gameCardListener != null) {
                gameCardListener.onDestroy();
            }
        }
    }

    protected void incrementShowStats()
    {
        // USER cards are not counted; other types add to a per-type counter keyed by the type id
        // and to the total card2_show counter.
        if (getCardType() != CardType.USER) {
            Statistic.getInstance().increment("card2_show_" + getCardType().id);
            Statistic.getInstance().increment("card2_show");
        }
    }

    protected void incrementClickStats()
    {
        if (getCardType() != CardType.USER) {
            Statistic.getInstance().increment("card2_click_" + getCardType().id);
        }
    }

    public void setListener(GameCardListener listener)
    {
        this.gameCardListener = listener;
    }

    public void removeListener()
    {
        this.gameCardListener = null;
    }

    public boolean keepVisible()
    {
        return false;
    }

    /**
     * Fills productList from the server list, then requests billing details for its SKUs; the
     * listener is called only when those details arrive non-null, and a failed request or null
     * details leave it uncalled.
     */
    protected void loadProduct(final ProductList productList, final ProductLoadListener listener)
    {
        new OapiRequest("meeting.getProductsList", 2)
                .send(new OapiRequest.OapiCallbackArray()
                {
                    @Override
                    public void onSuccess(JsonArray responseObject)
                    {
                        productList.parseFsData(responseObject);
                        // The billing callbacks must return a value, so both return null.
                        BillingExtended.Companion.getBillingExtendedInstance().getSkuDetails(productList.getSkuList(),
                                skuDetails -> {
                                    if (skuDetails != null) {
                                        productList.parseSkuDetails((List<Subscription>) skuDetails);
                                        listener.onProductLoaded(productList);
                                    }
                                    return null;
                                }, () -> null
                        );
                    }

                    @Override
                    public void onError(OapiRequest.OapiError error)
                    {

                    }
                });
    }

    public boolean isBottomVisible() {
        return mBottomVisible;
    }

    public void setBottomVisible(boolean bottomVisible) {
        mBottomVisible = bottomVisible;
    }

    public void setActivityListener(ActivityListener listener)
    {
        this.activityListener = listener;
    }

    public interface GameCardListener
    {
        void onDestroy();
    }

    public interface ProductLoadListener
    {
        void onProductLoaded(ProductList productList);
    }

    public interface OnYesListener
    {
        void onYes();
    }

    /**
     * These defaults are false; subclasses override them to change how the host lays out or keeps
     * the card.
     */
    public boolean hasTwoLayouts()
    {
        return false;
    }

    public boolean switchLayoutsWithoutAimation()
    {
        return false;
    }

    /**
     * Operations a card can ask of its hosting screen, such as opening chats or starting
     * purchases; it is null until setActivityListener, so cards check it first.
     */
    public interface ActivityListener
    {
        void notifyDataSetChanged();

        void onOpenChat(UserModel user);

        void onOpenProfile(UserModel user);

        void removeFirstItem();

        void openOfferWall();

        void openUploadPhoto();

        void showVideo(String videoToken);

        void showVideoForGift(UserModel user, GiftGroup giftGroup, Gift gift);

        void sendGift(UserModel user, GiftGroup giftGroup, Gift gift);

        void buyWantHere(int coinsCost);

        void buyTriplePopularity(int vipCost, boolean isTwoLayout);

        void buyWannaTalk(int vipCost, boolean isTwoLayout);

        void buyBoostAttention(int coinsCost);

        void buySendBomb(String bombName, int cost, boolean isTwoLayout);

        void openBuyCoins();

        void openBuyVip(boolean isTwoLayout);

        void showWannaTalk(UserModel user);

        void showMutual(UserModel target, GameCard rightCard);

        void selectRight();

        void selectLeft();

        void saveAnswer(String questionId, JsonObject answer, UserModel questionAuthor);

        void saveAnswer(String questionId, String answer);

        void removeFromCache(String answer);
    }
}
