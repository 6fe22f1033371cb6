/*
 * Carries the text and sender of an incoming message for a local notification and flattens both
 * into a Parcel. Code builds one with the no-arg constructor and the two setters; CREATOR rebuilds
 * one through the Parcel constructor, which reads the values back in write order.
 */
package ru.dratatra.likerro.models.local_notifications;

import android.os.Parcel;
import android.os.Parcelable;

import ru.dratatra.likerro.models.user.LocalNotificationUserModel;
import ru.dratatra.likerro.models.user.UserModel;

public class NewMessageLocalNotification extends LocalNotification implements Parcelable {

    private String mMessage;
    private LocalNotificationUserModel mUser;

    @Override
    public LocalNotificationType getType() {
        return LocalNotificationType.NEW_MESSAGE;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public LocalNotificationUserModel getUser() {
        return mUser;
    }

    public void setUser(LocalNotificationUserModel user) {
        this.mUser = user;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Message first, then user; the Parcel constructor must read in this same order, or each
        // value would be read from the other's position.
        dest.writeString(this.mMessage);
        dest.writeParcelable(this.mUser, flags);
    }

    public NewMessageLocalNotification() {
    }

    /**
     * Rebuilds from a Parcel filled by writeToParcel; a message that was null when written comes
     * back null.
     */
    public NewMessageLocalNotification(Parcel in) {
        this.mMessage = in.readString();
        this.mUser = in.readParcelable(UserModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<NewMessageLocalNotification> CREATOR = new Parcelable.Creator<NewMessageLocalNotification>() {
        @Override
        public NewMessageLocalNotification createFromParcel(Parcel source) {
            return new NewMessageLocalNotification(source);
        }

        @Override
        public NewMessageLocalNotification[] newArray(int size) {
            return new NewMessageLocalNotification[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
