/*
 * Carries the user behind a mutual-match local notification and lets it travel as a Parcel. Code
 * builds one with the no-arg constructor plus setUser; CREATOR rebuilds one by calling the Parcel
 * constructor, which reads back the single user that writeToParcel wrote.
 */
package ru.dratatra.likerro.models.local_notifications;

import android.os.Parcel;
import android.os.Parcelable;

import ru.dratatra.likerro.models.user.LocalNotificationUserModel;

public class MutualLocalNotification extends LocalNotification implements Parcelable {

    private LocalNotificationUserModel mUser;

    @Override
    public LocalNotificationType getType() {
        return LocalNotificationType.MUTUAL;
    }

    public LocalNotificationUserModel getUser() {
        return mUser;
    }

    public void setUser(LocalNotificationUserModel user) {
        this.mUser = user;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the user is written, so the Parcel constructor reads just this one value back.
        dest.writeParcelable(this.mUser, flags);
    }

    public MutualLocalNotification() {
    }

    public MutualLocalNotification(Parcel in) {
        // A user that was null when written reads back as null.
        this.mUser = in.readParcelable(LocalNotificationUserModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<MutualLocalNotification> CREATOR = new Parcelable.Creator<MutualLocalNotification>() {
        @Override
        public MutualLocalNotification createFromParcel(Parcel source) {
            return new MutualLocalNotification(source);
        }

        @Override
        public MutualLocalNotification[] newArray(int size) {
            return new MutualLocalNotification[size];
        }
    };

    /**
     * 0 means the contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
