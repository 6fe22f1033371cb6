/*
 * Extends UserModel with two flags read from JSON: a required canMeet and an optional
 * openedByCoins that defaults to false. isOpened mirrors openedByCoins, and isMutual is fixed to
 * true. The Parcel form adds both flags after the superclass data, in the order the Parcel
 * constructor reads them.
 */
package ru.dratatra.likerro.models.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

public class UserModelWannameet extends UserModel
{
    protected static final String FIELD_CAN_MEET = "canMeet";
    protected static final String FIELD_OPENED_BY_COINS = "openedByCoins";

    private final boolean canMeet;
    private boolean openedByCoins;

    /**
     * A missing canMeet key makes getAsJsonPrimitive return null, so the constructor throws.
     */
    public UserModelWannameet(JsonObject json) {
        super(json);
        this.canMeet = json.getAsJsonPrimitive(FIELD_CAN_MEET).getAsBoolean();
        this.openedByCoins = json.has(FIELD_OPENED_BY_COINS) && json.getAsJsonPrimitive(FIELD_OPENED_BY_COINS).getAsBoolean();
    }

    public boolean isCanMeet()
    {

        return canMeet;
    }

    public boolean isOpenedByCoins()
    {
        return openedByCoins;
    }

    public void setOpenedByCoins(boolean openedByCoins)
    {
        this.openedByCoins = openedByCoins;
    }

    /**
     * Opened means opened by coins only; no other flag is consulted.
     */
    public boolean isOpened()
    {
        return isOpenedByCoins();
    }

    @Override
    public boolean isMutual()
    {
        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.canMeet ? (byte) 1 : (byte) 0);
        dest.writeByte(this.openedByCoins ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the two flag bytes in write order; any nonzero byte means true.
     */
    protected UserModelWannameet(Parcel in)
    {
        super(in);
        this.canMeet = in.readByte() != 0;
        this.openedByCoins = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UserModelWannameet> CREATOR = new Parcelable.Creator<UserModelWannameet>()
    {
        @Override
        public UserModelWannameet createFromParcel(Parcel source)
        {
            return new UserModelWannameet(source);
        }

        @Override
        public UserModelWannameet[] newArray(int size)
        {
            return new UserModelWannameet[size];
        }
    };
}
