/*
 * Store product for a pack of gifts, created from a product id and a pack size rather than from
 * feed data. The economy percentage starts at 0 and is set later by ProductListGiftPack once
 * prices are known.
 */
package ru.dratatra.likerro.models.gift;

import android.os.Parcel;

import com.google.gson.JsonObject;

import ru.dratatra.likerro.models.products.Product;

public class ProductGiftPack extends Product {
    private int count;
    private float economy;

    @Override
    public void setFsData(JsonObject fsData) {
        // Feed data cannot be set from outside; the constructor calls the base version directly to
        // get around this override.
        throw new UnsupportedOperationException();
    }

    public ProductGiftPack(String productId, int count) {
        // Builds a data object with only the product id and empty title and group strings for the
        // base product.
        JsonObject skuData = new JsonObject();
        skuData.addProperty("product_id", productId);
        skuData.addProperty("title", "");
        skuData.addProperty("group", "");

        super.setFsData(skuData);

        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public float getEconomy() {
        return economy;
    }

    public void setEconomy(float economy) {
        this.economy = economy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, then count and economy, matching the read order of the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.count);
        dest.writeFloat(this.economy);
    }

    protected ProductGiftPack(Parcel in) {
        super(in);
        this.count = in.readInt();
        this.economy = in.readFloat();
    }

    public static final Creator<ProductGiftPack> CREATOR = new Creator<ProductGiftPack>() {
        @Override
        public ProductGiftPack createFromParcel(Parcel source) {
            return new ProductGiftPack(source);
        }

        @Override
        public ProductGiftPack[] newArray(int size) {
            return new ProductGiftPack[size];
        }
    };
}
