/*
 * Product subtype with no fields of its own. It only supplies the Parcelable CREATOR and
 * constructors that delegate to Product.
 */
package ru.dratatra.likerro.models.products;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductBoostAttention extends Product  {

    /**
     * Its group is not preset, unlike ProductCoins.
     */
    public static final String PRODUCT_ID = "boost";

    /**
     * Required by Parcelable so the type can be rebuilt from a Parcel through the Product(Parcel)
     * constructor.
     */
    public static final Parcelable.Creator<ProductBoostAttention> CREATOR = new Parcelable.Creator<ProductBoostAttention>() {
        @Override
        public ProductBoostAttention createFromParcel(Parcel in) {
            return new ProductBoostAttention(in);
        }

        @Override
        public ProductBoostAttention[] newArray(int size) {
            return new ProductBoostAttention[size];
        }
    };


    public ProductBoostAttention() {
        super();
    }

    protected ProductBoostAttention(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
