/*
 * A Product for VIP offers that adds trial days, a divider, an old price, a popularity flag and an
 * end time. setFsData reads the optional JSON keys after Product's own keys. It turns a
 * remaining-seconds count into an absolute end time at parse time. Only callers set the old price,
 * through setOldPrice. Every field is appended to the Parcel after Product's data.
 */
package ru.dratatra.likerro.models.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

import java.util.Date;

public class ProductVip extends Product {

    public static final String FIELD_FS_POPULAR = "is_popular";
    public static final String FIELD_FS_TRIAL = "trial";
    public static final String FIELD_FS_DIVIDER = "devider";
    public static final String FIELD_FS_REMAIN = "remain";

    private int trial = 0;
    private int divider = 0;
    private int mOldPrice = 0;
    private boolean isPopular = false;
    private Date mEndTime;

    public ProductVip() {
        super();
    }

    @Override
    public void setFsData(JsonObject element) {
        super.setFsData(element);
        // Each key is optional. A missing one keeps the current value, which is 0 or false for a
        // new object.
        if (element.has(FIELD_FS_TRIAL)) {
            trial = element.get(FIELD_FS_TRIAL).getAsInt();
        }
        if (element.has(FIELD_FS_DIVIDER)) {
            divider = element.get(FIELD_FS_DIVIDER).getAsInt();
        }
        if (element.has(FIELD_FS_POPULAR)) {
            isPopular = element.get(FIELD_FS_POPULAR).getAsBoolean();
        }
        if (element.has(FIELD_FS_REMAIN)) {
            int remain = element.get(FIELD_FS_REMAIN).getAsInt();
            // remain counts seconds from now, so remain = 3600 gives an end time one hour after
            // this call. The 1000L factor makes the product a long.
            mEndTime = new Date(new Date().getTime() + 1000L * remain);
        }
    }

    public void setOldPrice(int oldPrice) {
        mOldPrice = oldPrice;
    }

    public int getOldPrice() {
        return mOldPrice;
    }

    public int getTrialDays() {
        return trial;
    }

    public boolean isTrial() {
        // Decided by the product group string, not by the trial day count.
        return this.getGroup().equals("vip_sub_trial");
    }

    public int getDivider() {
        return divider;
    }

    public boolean isPopular() {
        return isPopular;
    }

    public Date getEndTime() {
        return mEndTime;
    }

    protected ProductVip(Parcel in) {
        super(in);
        trial = in.readInt();
        divider = in.readInt();
        mOldPrice = in.readInt();
        isPopular = in.readByte() != 0;

        // -1 stands for a null end time, the same marker writeToParcel writes.
        long tmpMEndTime = in.readLong();
        mEndTime = tmpMEndTime == -1 ? null : new Date(tmpMEndTime);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.trial);
        dest.writeInt(this.divider);
        dest.writeInt(this.mOldPrice);
        dest.writeByte((byte) (isPopular ? 1 : 0));

        dest.writeLong(mEndTime != null ? mEndTime.getTime() : -1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ProductVip> CREATOR = new Parcelable.Creator<ProductVip>() {
        @Override
        public ProductVip createFromParcel(Parcel in) {
            return new ProductVip(in);
        }

        @Override
        public ProductVip[] newArray(int size) {
            return new ProductVip[size];
        }
    };
}
