/*
 * Card promoting a VIP subscription. It reads a list of face URLs from its JSON and loads the VIP
 * subscription products, keeping the one whose divider is 1 as the week product and redrawing when
 * it is found. Yes records a click and opens the VIP purchase screen; a tap removes the card first
 * and then does the same.
 */
package ru.dratatra.likerro.models.gamecard;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.dratatra.likerro.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.likerro.models.products.ProductList;
import ru.dratatra.likerro.models.products.ProductListVip;
import ru.dratatra.likerro.models.products.ProductVip;

public class GameCardMaximumAttention extends GameCard {

    /**
     * Read directly from the faceUrls array of the card JSON.
     */
    public JsonArray faceUrls;
    public ProductVip weekProduct;

    protected GameCardMaximumAttention(IGameCardViewType.CardType cardType, JsonElement jsonObject) {
        super(cardType, jsonObject);
    }

    @Override
    protected void parseData(JsonElement jsonObject) {
        JsonObject jsobj = jsonObject.getAsJsonObject();
        faceUrls = jsobj.get("faceUrls").getAsJsonArray();

        ProductListVip listVip = new ProductListVip("vip_sub");
        loadProduct(listVip, new ProductLoadListener() {
            @Override
            public void onProductLoaded(ProductList products) {
                // The callback receives a general ProductList, so it checks for the VIP type
                // before iterating.
                if (products instanceof ProductListVip) {
                    ProductListVip listVip = (ProductListVip) products;
                    for (ProductVip productVip : listVip) {
                        // Every product with divider 1 is assigned in turn, so the last match
                        // wins, and each match triggers a redraw.
                        if (productVip.getDivider() == 1) {
                            weekProduct = productVip;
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
    protected void onDestroy() {

    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onYes() {
        incrementClickStats();

        if (activityListener != null) {
            activityListener.openBuyVip(false);
        }
    }

    @Override
    protected void onNo() {

    }

    @Override
    protected void onClick() {
        if (activityListener != null) {
            activityListener.removeFirstItem();
        }
        onYes();
    }

    @Override
    public IGameCardViewType.CardType getViewType() {
        return IGameCardViewType.CardType.MAXIMUM_ATTENTION;
    }

}
