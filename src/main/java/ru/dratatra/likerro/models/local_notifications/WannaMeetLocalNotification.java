/*
 * Holds the user for a WANNA_MEET local notification and converts it to and from a Parcel. Code
 * builds one with the no-arg constructor and setUser; the system rebuilds one through CREATOR,
 * which calls the Parcel constructor to read back the single user written by writeToParcel.
 */
package ru.dratatra.likerro.models.local_notifications;

import android.os.Parcel;
import android.os.Parcelable;

import ru.dratatra.likerro.models.user.LocalNotificationUserModel;

public class WannaMeetLocalNotification extends LocalNotification implements Parcelable {

    private LocalNotificationUserModel mUser;

    @Override
    public LocalNotificationType getType() {
        return LocalNotificationType.WANNA_MEET;
    }

    public LocalNotificationUserModel getUser() {
        return mUser;
    }

    public void setUser(LocalNotificationUserModel user) {
        this.mUser = user;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The user is the only value in the Parcel, matching the single read in the Parcel
        // constructor.
        dest.writeParcelable(this.mUser, flags);
    }

    public WannaMeetLocalNotification() {
    }

    public WannaMeetLocalNotification(Parcel in) {
        // A user that was null when written reads back as null.
        this.mUser = in.readParcelable(LocalNotificationUserModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<WannaMeetLocalNotification> CREATOR = new Parcelable.Creator<WannaMeetLocalNotification>() {
        @Override
        public WannaMeetLocalNotification createFromParcel(Parcel source) {
            return new WannaMeetLocalNotification(source);
        }

        @Override
        public WannaMeetLocalNotification[] newArray(int size) {
            return new WannaMeetLocalNotification[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
