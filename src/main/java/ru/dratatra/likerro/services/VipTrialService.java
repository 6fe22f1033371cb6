/*
 * Runs as an Android service that looks up the notification manager when created and calls
 * showNotification on each start command. It returns START_NOT_STICKY, so the system does not
 * recreate it on its own after killing it. Binding returns a binder whose getService hands this
 * instance to callers in the same package.
 */
package ru.dratatra.likerro.services;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class VipTrialService extends Service {

    private final IBinder binder = new ServiceBinder();
    private NotificationManager notificationManager;

    public class ServiceBinder extends Binder {
        VipTrialService getService() {
            return VipTrialService.this;
        }
    }

    @Override
    public void onCreate() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showNotification();
        return START_NOT_STICKY;
    }

    private void showNotification() {
    }

}
