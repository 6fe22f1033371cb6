/*
 * A UserModel for a profile visitor that adds a watched flag and a visit time. The JSON
 * constructor passes the nested "user" object to UserModel and reads the two extra keys from the
 * outer object. Parcelling appends both after UserModel's fields in the same order.
 */
package ru.dratatra.likerro.models.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

import java.util.Date;

public class Guest extends UserModel {
    private boolean mIsWatched;
    private Date mVisitDate;

    public boolean isWatched() {
        return mIsWatched;
    }

    public void setWatched(boolean watched) {
        mIsWatched = watched;
    }

    public Date getVisitDate() {
        return mVisitDate;
    }

    public Guest(JsonObject jsonObject) {
        super(jsonObject.getAsJsonObject("user"));
        // A watched value of 1 means true, and any other number means not watched.
        mIsWatched = (jsonObject.get("watched").getAsInt() == 1) ? true : false;
        // visit is in seconds, so 1000 becomes a Date 1,000,000 ms after the epoch.
        mVisitDate = new Date(jsonObject.get("visit").getAsLong() * 1000L);
    }

    public Guest(Parcel in) {
        super(in);
        mIsWatched = in.readByte() != 0;

        mVisitDate = new Date(in.readLong());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (mIsWatched ? 1 : 0));
        dest.writeLong(mVisitDate.getTime());
    }

    public static final Parcelable.Creator<Guest> CREATOR = new Parcelable.Creator<Guest>() {
        @Override
        public Guest createFromParcel(Parcel in) {
            return new Guest(in);
        }

        @Override
        public Guest[] newArray(int size) {
            return new Guest[size];
        }
    };
}
