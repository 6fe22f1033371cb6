/*
 * A VIP offer card that takes its faces and more count from GameCardVipWm. On yes it counts the
 * click and then sends the user to the offer wall.
 */
package ru.dratatra.likerro.models.gamecard;

import com.google.gson.JsonElement;

import ru.dratatra.likerro.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.likerro.models.products.ProductList;
import ru.dratatra.likerro.models.products.ProductListVip;
import ru.dratatra.likerro.models.products.ProductVip;

public class GameCardVipOfferWm extends GameCardVipWm {
    /**
     * This field hides GameCardVipWm.weekProduct. The constructor's loader fills this one while
     * the inherited parseData fills the parent's, so which one a caller reads depends on the
     * static type it uses.
     */
    public ProductVip weekProduct;

    protected GameCardVipOfferWm(IGameCardViewType.CardType type, JsonElement data) {
        super(type, data);

        loadProduct(new ProductListVip("vip_sub"), new ProductLoadListener() {
            @Override
            public void onProductLoaded(ProductList productList) {
                if (productList instanceof ProductListVip) {
                    ProductListVip vipProducts = (ProductListVip) productList;

                    for (ProductVip p : vipProducts) {
                        // Every product with divider 1 is assigned in turn, so the last match is
                        // kept and each match triggers a redraw.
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
    protected void onYes() {
        incrementClickStats();

        if (activityListener != null) {
            activityListener.openOfferWall();
        }
    }

    @Override
    public CardType getViewType() {
        return CardType.VIP_OFFER_WM;
    }
}
