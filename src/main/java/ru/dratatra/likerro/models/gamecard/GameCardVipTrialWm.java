/*
 * A trial VIP card that shows faces like the other watermarked cards, and also counts down to an
 * expiry time and offers the trial product. parseData first lets GameCardVipWm read the faces, the
 * more count and the weekly product. It then reads ttl and loads the vip_sub_trial list to fill
 * trialProduct. Yes counts the click and opens the VIP purchase screen with true.
 */
package ru.dratatra.likerro.models.gamecard;

import com.google.gson.JsonElement;

import ru.dratatra.likerro.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.likerro.models.products.ProductList;
import ru.dratatra.likerro.models.products.ProductListVip;
import ru.dratatra.likerro.models.products.ProductVip;

public class GameCardVipTrialWm extends GameCardVipWm {

    public long timestampTo;

    public ProductVip trialProduct;

    protected GameCardVipTrialWm(IGameCardViewType.CardType type, JsonElement data) {
        super(type, data);
    }

    @Override
    protected void onYes() {
        incrementClickStats();

        if (activityListener != null) {
            activityListener.openBuyVip(true);
        }
    }

    @Override
    protected void parseData(JsonElement data) {
        // Must run first so faceUrls, moreCount and the weekly product load are handled exactly as
        // in the other watermarked cards.
        super.parseData(data);

        int ttl = data.getAsJsonObject().get("ttl").getAsInt();
        // Same seconds-to-milliseconds rule as the other trial card: ttl 60 gives now + 60,000 ms,
        // computed in int arithmetic.
        timestampTo = System.currentTimeMillis() + ttl * 1000;

        loadProduct(new ProductListVip("vip_sub_trial"), new ProductLoadListener() {
            @Override
            public void onProductLoaded(ProductList productList) {
                if (productList instanceof ProductListVip) {
                    ProductVip p = ((ProductListVip) productList).getTrialProduct();

                    // A list without a trial product leaves trialProduct null and triggers no
                    // redraw.
                    if (p != null) {
                        trialProduct = p;

                        if (activityListener != null) {
                            activityListener.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    @Override
    public CardType getViewType() {
        return CardType.VIP_TRIAL_WM;
    }
}
