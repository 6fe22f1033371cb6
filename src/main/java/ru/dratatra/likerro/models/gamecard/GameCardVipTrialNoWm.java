/*
 * A trial VIP card with a countdown. parseData turns the ttl field into an absolute expiry time
 * and starts loading the vip_sub list, picking the divider-1 product as trialProduct. Yes opens
 * the VIP purchase screen with true. A click removes the front card and then acts as yes, and
 * swipeCard asks the listener to select left.
 */
package ru.dratatra.likerro.models.gamecard;

import com.google.gson.JsonElement;

import ru.dratatra.likerro.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.likerro.models.products.ProductList;
import ru.dratatra.likerro.models.products.ProductListVip;
import ru.dratatra.likerro.models.products.ProductVip;

public class GameCardVipTrialNoWm extends GameCard {
    public long timestampTo;
    public ProductVip trialProduct;

    protected GameCardVipTrialNoWm(IGameCardViewType.CardType type, JsonElement data) {
        super(type, data);
    }

    @Override
    protected void parseData(JsonElement data) {
        // ttl is read as seconds, and a missing key makes get return null so the call throws. For
        // example, ttl 3600 gives timestampTo = now + 3,600,000 ms. The multiplication is done in
        // int before widening to long, so a ttl above 2,147,483 wraps around.
        int ttl = data.getAsJsonObject().get("ttl").getAsInt();
        timestampTo = System.currentTimeMillis() + ttl * 1000;

        loadProduct(new ProductListVip("vip_sub"), new ProductLoadListener() {
            @Override
            public void onProductLoaded(ProductList productList) {
                if (productList instanceof ProductListVip) {
                    ProductListVip vipProducts = (ProductListVip) productList;

                    for (ProductVip p : vipProducts) {
                        // The last product with divider 1 becomes trialProduct; if none matches,
                        // it stays null and no redraw happens.
                        if (p.getDivider() == 1) {
                            trialProduct = p;

                            if (activityListener != null) {
                                activityListener.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onYes() {
        incrementClickStats();

        if (activityListener != null) {
            activityListener.openBuyVip(true);
        }
    }

    @Override
    protected void onNo() {
        // NOP
    }

    @Override
    protected void onClick() {
        if (activityListener != null) {
            activityListener.removeFirstItem();
        }

        onYes();
    }

    public void swipeCard() {
        if (activityListener != null) {
            activityListener.selectLeft();
        }
    }

    @Override
    protected void onDestroy() {
        // NOP
    }

    @Override
    public CardType getViewType() {
        return CardType.VIP_TRIAL_NO_WM;
    }
}
