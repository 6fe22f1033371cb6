/*
 * A Product that adds a popularity flag, a count and an economy value. setFsData lets Product read
 * its own keys first, then reads the first two from the same JSON object. Economy is set only
 * through the protected setter. All three are written to the Parcel after Product's fields.
 */
package ru.dratatra.likerro.models.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

public class ProductShows extends Product {

    public static final String FIELD_FS_POPULAR = "is_popular";
    public static final String FIELD_FS_COUNT = "count";

    private boolean isPopular = false;
    private int count = 0;
    private float economy = 0;

    public ProductShows() {
        super();
    }

    @Override
    public void setFsData(JsonObject element) {
        super.setFsData(element);
        // A key missing from the JSON leaves the current value, which starts as false or 0.
        if (element.has(FIELD_FS_POPULAR)) {
            isPopular = element.get(FIELD_FS_POPULAR).getAsBoolean();
        }
        if (element.has(FIELD_FS_COUNT)) {
            count = element.get(FIELD_FS_COUNT).getAsInt();
        }
    }

    public boolean isPopular() {
        return isPopular;
    }

    public int getCount() {
        return count;
    }

    public float getEconomy() {
        return economy;
    }

    protected void setEconomy(float economy) {
        this.economy = economy;
    }

    /**
     * Reads in the order writeToParcel writes: Product's fields, then the popularity byte, count
     * and economy. Changing the order on either side mixes up the values.
     */
    protected ProductShows(Parcel in) {
        super(in);
        isPopular = in.readByte() != 0;
        count = in.readInt();
        economy = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (isPopular ? 1 : 0));
        dest.writeInt(this.count);
        dest.writeFloat(this.economy);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ProductShows> CREATOR = new Parcelable.Creator<ProductShows>() {
        @Override
        public ProductShows createFromParcel(Parcel in) {
            return new ProductShows(in);
        }

        @Override
        public ProductShows[] newArray(int size) {
            return new ProductShows[size];
        }
    };
}
