/*
 * Product subtype for coin items. The no-argument constructor presets the group to coins, and the
 * class supplies the Parcelable CREATOR. The int constants are plain numeric codes exposed for
 * callers.
 */
package ru.dratatra.likerro.models.products;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductCoins extends Product {

    /**
     * Thirteen distinct codes from 1 to 13; none of them is read inside this class.
     */
    public static final int PRODUCT_BOOST = 1;
    public static final int PRODUCT_WANTHERE = 2;
    public static final int PRODUCT_GIFT_CHEAP = 3;
    public static final int PRODUCT_GIFT_EXP = 4;
    public static final int PRODUCT_OPEN_CONVERSATION = 5;
    public static final int PRODUCT_OPEN_WWM = 6;
    public static final int PRODUCT_WANNA_TALK = 7;
    public static final int PRODUCT_BOMB = 8;
    public static final int PRODUCT_PACK3 = 9;
    public static final int PRODUCT_BOOST_2 = 10;
    public static final int PRODUCT_WANNA_TALK_2 = 11;
    public static final int PRODUCT_WANT_HERE_2 = 12;
    public static final int PRODUCT_WANNA_MEET_OPEN = 13;

    public static final Parcelable.Creator<ProductCoins> CREATOR = new Parcelable.Creator<ProductCoins>() {
        @Override
        public ProductCoins createFromParcel(Parcel in) {
            return new ProductCoins(in);
        }

        @Override
        public ProductCoins[] newArray(int size) {
            return new ProductCoins[size];
        }
    };

    
    /**
     * Presets group to coins. setFsData overwrites this only if the backend JSON carries a group
     * key, and ProductListCoins accepts only products whose group is coins.
     */
    public ProductCoins() {
        super();
        setGroup("coins");
    }

    /**
     * No group is preset here, because the group is restored from the parcel along with the other
     * fields.
     */
    protected ProductCoins(Parcel in) {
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
}
