/*
 * Holds three image URLs for one gift, one for each screen density step, and picks the one that
 * suits the device when asked. The density is read once from the application context when the
 * class is first initialized, and all instances share it. Instances come from a JSON object or a
 * Parcel, and equality and hashing go by the three URLs.
 */
package ru.dratatra.likerro.models.gift;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

import ru.dratatra.likerro.Likerro;

/**
 * Описывает изображение подарка
 */

public class GiftShort implements Parcelable {

    private final String url_x1;
    private final String url_x2;
    private final String url_x3;

    /**
     * Static, so the application context must already exist when GiftShort is first loaded, and
     * later density changes are not seen.
     */
    private static int densityDpi = Likerro.getAppContext().getResources().getDisplayMetrics().densityDpi;

    public GiftShort(JsonObject giftData) {

        // All three keys must be present, since get returns null for a missing key and getAsString
        // then fails.
        url_x1 = giftData.get("image@1").getAsString();
        url_x2 = giftData.get("image@2").getAsString();
        url_x3 = giftData.get("image@3").getAsString();
    }

    public String getUrl() {
        // Up to 240 dpi picks url_x1, up to 320 picks url_x2, and anything denser picks url_x3; so
        // 160 gives url_x1 and 640 gives url_x3.
        if (densityDpi <= 240)
            return url_x1;
        else if (densityDpi <= 320)
            return url_x2;
        else if (densityDpi <= 480)
            return url_x3;
        else return url_x3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url_x1);
        dest.writeString(this.url_x2);
        dest.writeString(this.url_x3);
    }

    protected GiftShort(Parcel in) {
        this.url_x1 = in.readString();
        this.url_x2 = in.readString();
        this.url_x3 = in.readString();
    }

    public static final Parcelable.Creator<GiftShort> CREATOR = new Parcelable.Creator<GiftShort>() {
        @Override
        public GiftShort createFromParcel(Parcel source) {
            return new GiftShort(source);
        }

        @Override
        public GiftShort[] newArray(int size) {
            return new GiftShort[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GiftShort giftShort = (GiftShort) o;

        if (url_x1 != null ? !url_x1.equals(giftShort.url_x1) : giftShort.url_x1 != null)
            return false;
        if (url_x2 != null ? !url_x2.equals(giftShort.url_x2) : giftShort.url_x2 != null)
            return false;
        return url_x3 != null ? url_x3.equals(giftShort.url_x3) : giftShort.url_x3 == null;

    }

    @Override
    public int hashCode() {
        int result = url_x1 != null ? url_x1.hashCode() : 0;
        result = 31 * result + (url_x2 != null ? url_x2.hashCode() : 0);
        result = 31 * result + (url_x3 != null ? url_x3.hashCode() : 0);
        return result;
    }
}
