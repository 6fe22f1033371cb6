/*
 * Adds no fields to Product. It is a separate subtype whose parcel writing and reading pass
 * straight to Product, so the object keeps its type through a Parcel round trip.
 */
package ru.dratatra.likerro.models.products;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductOfferVip extends Product {
    public ProductOfferVip() {
        super();
    }

    protected ProductOfferVip(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds objects through the protected Parcel constructor, so createFromParcel returns this
     * subtype and newArray returns typed arrays.
     */
    public static final Parcelable.Creator<ProductOfferVip> CREATOR = new Parcelable.Creator<ProductOfferVip>() {
        @Override
        public ProductOfferVip createFromParcel(Parcel in) {
            return new ProductOfferVip(in);
        }

        @Override
        public ProductOfferVip[] newArray(int size) {
            return new ProductOfferVip[size];
        }
    };


}
