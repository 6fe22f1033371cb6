/*
 * Shared base for the watermarked VIP cards. parseData reads the face URL array and the count of
 * further faces, then loads the vip_sub list to find the weekly product. A click removes the front
 * card and then runs the subclass's onYes, and a no does nothing. The two swipe helpers ask the
 * listener to select left or right.
 */
package ru.dratatra.likerro.models.gamecard;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import ru.dratatra.likerro.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.likerro.models.products.ProductList;
import ru.dratatra.likerro.models.products.ProductListVip;
import ru.dratatra.likerro.models.products.ProductVip;

public abstract class GameCardVipWm extends GameCard {
    public JsonArray faceUrls;
    public int moreCount;

    public ProductVip weekProduct;

    protected GameCardVipWm(IGameCardViewType.CardType type, JsonElement data) {
        super(type, data);
    }

    @Override
    protected void parseData(JsonElement data) {
        // Both keys are required: a missing faceUrls or moreCount makes get return null and the
        // next call throw.
        faceUrls = data.getAsJsonObject().get("faceUrls").getAsJsonArray();
        moreCount = data.getAsJsonObject().get("moreCount").getAsInt();

        loadProduct(new ProductListVip("vip_sub"), new ProductLoadListener() {
            @Override
            public void onProductLoaded(ProductList productList) {
                if (productList instanceof ProductListVip) {
                    ProductListVip vipProducts = (ProductListVip) productList;

                    // weekProduct is set to each product whose divider is 1, so the last one wins.
                    // The list is redrawn once per match and never if none matches.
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
    protected void onNo() {
        // NOP
    }

    @Override
    protected void onClick() {
        if (activityListener != null) {
            activityListener.removeFirstItem();
        }

        // Dispatches to the subclass's onYes, so a click on any of these cards behaves like a yes
        // after the front card is removed.
        onYes();
    }

    @Override
    protected void onDestroy() {
        // NOP
    }

    public void swipeCardRight() {
        if (activityListener != null) {
            activityListener.selectRight();
        }
    }

    public void swipeCardLeft() {
        if (activityListener != null) {
            activityListener.selectLeft();
        }
    }
}
