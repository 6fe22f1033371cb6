/*
 * ProductList specialisation for coin products. It accepts only the coins group and creates
 * ProductCoins instances, which preset that same group, plus a Parcelable CREATOR.
 */
package ru.dratatra.likerro.models.products;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductListCoins extends ProductList<ProductCoins> {

    public static final Parcelable.Creator<ProductListCoins> CREATOR = new Parcelable.Creator<ProductListCoins>() {
        @Override
        public ProductListCoins createFromParcel(Parcel in) {
            return new ProductListCoins(in);
        }

        @Override
        public ProductListCoins[] newArray(int size) {
            return new ProductListCoins[size];
        }
    };


    public ProductListCoins() {
        // Fixes the allowed group to coins. A backend item is kept only if its group key is coins
        // or the key is missing, because a missing key leaves the preset value in place.
        super("coins");
    }

    protected ProductListCoins(Parcel in) {
        super(in);
    }

    @Override
    public ProductCoins createProduct() {
        return new ProductCoins();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }


}
