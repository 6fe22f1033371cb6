/*
 * Base for parcelable local notifications, each reporting its LocalNotificationType.
 */
package ru.dratatra.likerro.models.local_notifications;

import android.os.Parcelable;

public abstract class LocalNotification implements Parcelable {

    abstract public LocalNotificationType getType();

}
