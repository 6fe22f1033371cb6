/*
 * ProductList specialisation whose createProduct returns a ProductOfferVip, with a Parcelable
 * CREATOR. Which items are kept depends on the groups given to the constructor.
 */
package ru.dratatra.likerro.models.products;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductListOfferVip extends ProductList<ProductOfferVip> {


    /**
     * Restores the list through ProductList(Parcel), which reads the element class from the parcel
     * to load the elements.
     */
    public static final Parcelable.Creator<ProductListOfferVip> CREATOR = new Parcelable.Creator<ProductListOfferVip>() {
        @Override
        public ProductListOfferVip createFromParcel(Parcel in) {
            return new ProductListOfferVip(in);
        }

        @Override
        public ProductListOfferVip[] newArray(int size) {
            return new ProductListOfferVip[size];
        }
    };


    public ProductListOfferVip(String... groups) {
        super(groups);
    }

    protected ProductListOfferVip(Parcel in) {
        super(in);
    }

    @Override
    public ProductOfferVip createProduct() {
        return new ProductOfferVip();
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
