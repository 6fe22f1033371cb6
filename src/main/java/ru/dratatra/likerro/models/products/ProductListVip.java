/*
 * ProductList specialisation for VIP products. Its helpers find the trial product, the popular
 * product and the divider-1 price. mergeDiscountProducts replaces regular subscriptions with
 * matching discount products and records whether discounts exist and when they end.
 */
package ru.dratatra.likerro.models.products;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class ProductListVip extends ProductList<ProductVip> {

    public static final String GROUP_SUBSCRIPTIONS = "vip_sub";
    public static final String GROUP_TRIAL = "vip_sub_trial";
    public static final String GROUP_DISCOUNT_50 = "vip_discount_50";

    /**
     * Both discount fields are set only by mergeDiscountProducts and stay null and false until it
     * runs.
     */
    private Date mDiscountsEndTime;
    private boolean mHasDiscounts = false;

    
    public ProductListVip(String... groups) {
        super(groups);
    }

    @Override
    public ProductVip createProduct() {
        return new ProductVip();
    }

    public ProductVip getTrialProduct() {
        for (ProductVip product : this) {
            if (product.isTrial())
                return product;
        }
        return null;
    }

    public ProductVip getPopularProduct() {
        for (ProductVip product : this) {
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
        // Returns 0 when no product is popular, the same value as a popular first product.
        return 0;
    }

    public String getTrialProductId() {
        ProductVip trial = getTrialProduct();
        if (trial != null)
            return trial.getId();
        return null;
    }

    /**
     * Returns the price of the first product in list order with divider 1, or 0 when there is
     * none.
     */
    public long getDividerPriceMicro() {
        for (ProductVip product : this) {
            if (product.getDivider() == 1)
                return product.getPriceMicros();
        }
        return 0;
    }

    /**
     * For each product in the discount group, every subscription product with the same divider
     * hands its whole price to the discount product as the old price and is queued for removal.
     * Iteration continues across all discount products, so the end time recorded is the last one
     * seen.
     */
    public void mergeDiscountProducts() {

        ArrayList<Integer> productsToDelete = new ArrayList<>();

        for (ProductVip discountProduct : this) {
            if (discountProduct.getGroup().equals(GROUP_DISCOUNT_50)) {
                mHasDiscounts = true;

                mDiscountsEndTime = discountProduct.getEndTime();

                for (int i = 0; i < size(); i++) {
                    ProductVip mainProduct = get(i);

                    if (mainProduct.getGroup().equals(GROUP_SUBSCRIPTIONS)
                            && mainProduct.getDivider() == discountProduct.getDivider()) {

                        discountProduct.setOldPrice(mainProduct.getPrice());
                        productsToDelete.add(i);
                    }
                }
            }
        }

        // Removes from the highest index down, so each removal leaves the lower queued indexes
        // pointing at the same products. Removing during the loop over this list would also break
        // its iterator.
        Collections.sort(productsToDelete, Collections.reverseOrder());

        for (Integer index : productsToDelete) {
            remove(index);
        }
    }


    public boolean hasDiscounts() {
        return mHasDiscounts;
    }

    public Date getDiscountsEndTime() {
        return mDiscountsEndTime;
    }
}
