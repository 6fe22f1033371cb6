/*
 * List of gift-pack products whose savings percentages are worked out after store prices arrive.
 * Feed-based filling is disabled, so packs are added directly. parseSkuDetails then compares each
 * pack's price with the first pack's price per gift.
 */
package ru.dratatra.likerro.models.gift;

import android.os.Parcel;

import com.galbelio.pojo.Subscription;
import com.google.gson.JsonArray;

import java.util.List;

import ru.dratatra.likerro.models.products.ProductList;

public class ProductListGiftPack extends ProductList<ProductGiftPack> {

    public ProductListGiftPack(String... productIdList) {
        super(productIdList);
    }

    @Override
    public void parseFsData(JsonArray fsData) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ProductGiftPack createProduct() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void parseSkuDetails(List<Subscription> skus) {
        super.parseSkuDetails(skus);

        // The first pack in list order is the reference; if its price or count is 0, unitPrice
        // stays 0 and no later pack gets an economy.
        ProductGiftPack singlePack = null;
        float unitPrice = 0;
        for (ProductGiftPack pack : this) {
            if (singlePack == null) {
                if (pack.getPriceMicros() > 0 && pack.getCount() > 0)
                    unitPrice = pack.getPriceMicros() / (float)pack.getCount();
                singlePack = pack;
            } else {
                float packPriceMicros = pack.getPriceMicros();
                float priceWithoutDiscount = unitPrice * pack.getCount();
                if (packPriceMicros > 0 && packPriceMicros < priceWithoutDiscount) {
                    // For example, a reference of 1 gift for 1,000,000 micros and a pack of 10 for
                    // 8,300,000 gives 17 percent, rounded to 15.
                    float economy = 100 - packPriceMicros * 100 / priceWithoutDiscount;
                    pack.setEconomy(roundTo5(economy));
                }
            }
        }
    }

    private float roundTo5(float v) {
        // Rounds positive values to the nearest multiple of 5, with a remainder of exactly 2.5
        // going down: 17 becomes 15 and 18 becomes 20.
        return v > 0 ? (v - v % 5 + (v % 5 > 2.5 ? 5 : 0)) : v;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected ProductListGiftPack(Parcel in) {
        super(in);
    }

    public static final Creator<ProductListGiftPack> CREATOR = new Creator<ProductListGiftPack>() {
        @Override
        public ProductListGiftPack createFromParcel(Parcel source) {
            return new ProductListGiftPack(source);
        }

        @Override
        public ProductListGiftPack[] newArray(int size) {
            return new ProductListGiftPack[size];
        }
    };
}
