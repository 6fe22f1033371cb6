/*
 * ProductList specialisation whose createProduct returns a ProductBoostAttention. It supplies the
 * Parcelable CREATOR so the list can be rebuilt from a Parcel.
 */
package ru.dratatra.likerro.models.products;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductListBoostAttention extends ProductList<ProductBoostAttention> {

    /**
     * Rebuilds the list through ProductList(Parcel), which restores the groups, the id map and the
     * elements.
     */
    public static final Parcelable.Creator<ProductListBoostAttention> CREATOR = new Parcelable.Creator<ProductListBoostAttention>() {
        @Override
        public ProductListBoostAttention createFromParcel(Parcel in) {
            return new ProductListBoostAttention(in);
        }

        @Override
        public ProductListBoostAttention[] newArray(int size) {
            return new ProductListBoostAttention[size];
        }
    };


    /**
     * The groups passed here decide which backend items parseFsData keeps; with none passed, no
     * item is added.
     */
    public ProductListBoostAttention(String... groups) {
        super(groups);
    }

    protected ProductListBoostAttention(Parcel in) {
        super(in);
    }

    @Override
    public ProductBoostAttention createProduct() {
        return new ProductBoostAttention();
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
