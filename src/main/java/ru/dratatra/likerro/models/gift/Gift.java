/*
 * Gift model that adds a numeric id and a text to the image URLs held by GiftShort, built either
 * from a JSON object or from a Parcel.
 */
package ru.dratatra.likerro.models.gift;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

public class Gift extends GiftShort {
    public final int id;
    public final String text;

    public Gift(JsonObject giftData) {
        super(giftData);
        // gift_id and gift_text must both be present; the image keys are read first by the
        // superclass constructor.
        id = giftData.get("gift_id").getAsInt();
        text = giftData.get("gift_text").getAsString();
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass URLs go first, then id and text, and the Parcel constructor reads them
        // back in that same order.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.id);
        dest.writeString(this.text);
    }

    protected Gift(Parcel in) {
        super(in);
        this.id = in.readInt();
        this.text = in.readString();
    }

    public static final Parcelable.Creator<Gift> CREATOR = new Parcelable.Creator<Gift>() {
        @Override
        public Gift createFromParcel(Parcel source) {
            return new Gift(source);
        }

        @Override
        public Gift[] newArray(int size) {
            return new Gift[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        Gift gift = (Gift) o;

        // Equality needs the same class, equal URLs and equal id; text is ignored, and hashCode
        // matches this by mixing only the URL hash with id.
        return id == gift.id;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + id;
        return result;
    }
}
