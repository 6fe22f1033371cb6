/*
 * A VIP offer card with no parsed data. Construction starts loading the vip_sub product list,
 * keeps the product whose divider is 1 as weekProduct, and redraws the list when it arrives. Yes
 * and a click both lead to the offer wall, and a click removes the front card first.
 */
package ru.dratatra.likerro.models.gamecard;

import com.google.gson.JsonElement;

import ru.dratatra.likerro.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.likerro.models.products.ProductList;
import ru.dratatra.likerro.models.products.ProductListVip;
import ru.dratatra.likerro.models.products.ProductVip;

public class GameCardVipOfferNoWm extends GameCard {

    public ProductVip weekProduct;

    protected GameCardVipOfferNoWm(IGameCardViewType.CardType type, JsonElement data) {
        super(type, data);

        // weekProduct stays null until this callback fires, so anything reading it must handle
        // null. The loop does not stop at the first match: with two products of divider 1, the
        // later one is kept and the list is notified twice.
        loadProduct(new ProductListVip("vip_sub"), new ProductLoadListener() {
            @Override
            public void onProductLoaded(ProductList productList) {
                if (productList instanceof ProductListVip) {
                    ProductListVip vipProducts = (ProductListVip) productList;

                    for (ProductVip p : vipProducts) {
                        if (p.getDivider() == 1) {
                            weekProduct = p;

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
    protected void parseData(JsonElement data) {
        // NOP
    }

    @Override
    protected void onYes() {
        incrementClickStats();

        if (activityListener != null) {
            activityListener.openOfferWall();
        }
    }

    @Override
    protected void onNo() {
        // NOP
    }

    @Override
    protected void onClick() {
        // removeFirstItem is skipped without a listener, but onYes still runs and counts the
        // click.
        if (activityListener != null) {
            activityListener.removeFirstItem();
        }

        onYes();
    }

    @Override
    protected void onDestroy() {
        // NOP
    }

    @Override
    public CardType getViewType() {
        return CardType.VIP_OFFER_NO_WM;
    }
}
