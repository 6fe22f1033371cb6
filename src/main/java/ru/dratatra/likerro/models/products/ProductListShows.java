/*
 * ProductList specialisation for show packs. After the billing prices arrive, each later product's
 * saving is computed against the unit cost of the first product in list order. It also locates the
 * first product marked popular.
 */
package ru.dratatra.likerro.models.products;

import com.galbelio.pojo.Subscription;

import java.util.List;

public class ProductListShows extends ProductList<ProductShows> {


    public ProductListShows(String... groups) {
        super(groups);
    }

    @Override
    public ProductShows createProduct() {
        return new ProductShows();
    }

    /**
     * The first product is the baseline, with a unit cost of priceMicros divided by count. Each
     * later product whose price is positive and below count times that unit cost gets an economy
     * percentage. For example, a baseline of 100 for a count of 1 and a pack of 5 priced 400 gives
     * 100 minus 400 times 100 over 500, which is 20.
     */
    @Override
    public void parseSkuDetails(List<Subscription> skuDetailsList) {
        super.parseSkuDetails(skuDetailsList);
        ProductShows product1 = null;
        float cost1 = 0;
        for (ProductShows product : this) {
            if (product1 == null) {
                // If the baseline has no price or no count, cost1 stays 0, no later product
                // satisfies price < price1, and no economy is set.
                if (product.getPriceMicros() > 0 && product.getCount() > 0) {
                    cost1 = (float) product.getPriceMicros() / product.getCount();
                }
                product1 = product;
                continue;
            }

            float price = product.getPriceMicros();
            float price1 = product.getCount() * cost1;

            if (price>0 && price < price1) {
                product.setEconomy(100 - price * 100 / price1);
            }
        }
    }

    public ProductShows getPopularProduct() {
        for (ProductShows product : this) {
            if (product.isPopular())
                return product;
        }
        return null;
    }

    public int getPopularProductPosition() {
        for (int i = 0; i < size(); i++) {
            if (get(i).isPopular())
                return i;
        }
        // Falls back to position 0 when no product is popular, which is indistinguishable from the
        // first product being popular.
        return 0;
    }


}
