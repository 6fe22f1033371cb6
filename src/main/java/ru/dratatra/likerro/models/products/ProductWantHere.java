/*
 * Another Product subtype with no state of its own. Parcelling is handed straight to Product, so
 * the object comes back from a Parcel as its own type.
 */
package ru.dratatra.likerro.models.products;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductWantHere extends Product {
    public ProductWantHere() {
        super();
    }

    protected ProductWantHere(Parcel in) {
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
     * Rebuilds objects through the protected Parcel constructor, so unparcelled objects and arrays
     * keep this subtype.
     */
    public static final Parcelable.Creator<ProductWantHere> CREATOR = new Parcelable.Creator<ProductWantHere>() {
        @Override
        public ProductWantHere createFromParcel(Parcel in) {
            return new ProductWantHere(in);
        }

        @Override
        public ProductWantHere[] newArray(int size) {
            return new ProductWantHere[size];
        }
    };


}
