/*
 * Holds a user's online state string and last-online timestamp, read from JSON, given directly or
 * restored from a Parcel. Both JSON keys are optional: a missing "state" stays null and a missing
 * "last_online" stays 0. The timestamp is stored as given, with no unit conversion.
 */
package ru.dratatra.likerro.models.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

public class UserOnlineStatusModel implements Parcelable
{
    private String state;
    private long lastOnlineTimestamp;

    public UserOnlineStatusModel(JsonObject json)
    {
        if (json.has("state"))
            this.state = json.get("state").getAsString();
        if (json.has("last_online"))
            this.lastOnlineTimestamp = json.get("last_online").getAsLong();
    }

    /**
     * The Long is unboxed on assignment, so passing null throws NullPointerException.
     */
    public UserOnlineStatusModel(String state, Long stamp)
    {
        this.state = state;
        this.lastOnlineTimestamp = stamp;
    }

    public String getState()
    {
        return state;
    }

    public void setState(String state)
    {
        this.state = state;
    }

    public long getLastOnlineTimestamp()
    {
        return lastOnlineTimestamp;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.state);
        dest.writeLong(this.lastOnlineTimestamp);
    }

    /**
     * Reads the state and then the timestamp, the order writeToParcel writes them; a null state
     * survives the round trip.
     */
    protected UserOnlineStatusModel(Parcel in)
    {
        this.state = in.readString();
        this.lastOnlineTimestamp = in.readLong();
    }

    public static final Parcelable.Creator<UserOnlineStatusModel> CREATOR = new Parcelable.Creator<UserOnlineStatusModel>()
    {
        @Override
        public UserOnlineStatusModel createFromParcel(Parcel source)
        {
            return new UserOnlineStatusModel(source);
        }

        @Override
        public UserOnlineStatusModel[] newArray(int size)
        {
            return new UserOnlineStatusModel[size];
        }
    };
}
