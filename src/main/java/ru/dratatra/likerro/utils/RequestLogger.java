/*
 * Batches request log entries into one semicolon-separated string and forwards it through SMLogger
 * under LOG_REQUEST. addLog appends only when the "loggerEnabled" preference is set. Once the
 * buffer passes 2500 characters it sends at once; otherwise it makes sure a repeating timer is
 * running. The timer sends every 10 seconds and cancels itself the first time it finds the buffer
 * empty, clearing timerEnable so the next addLog starts a new one.
 */
package ru.dratatra.likerro.utils;

import android.text.TextUtils;

import java.util.Timer;
import java.util.TimerTask;

public class RequestLogger {

    private static RequestLogger sInstance;
    private String        logAll       = "";
    private boolean       timerEnable  = false;
    private Timer         mTimer = new Timer();

    private RequestLogger() {

    }

    public static RequestLogger getInstance() {

        if (null == sInstance) {
            sInstance = new RequestLogger();
        }

        return sInstance;
    }


    public void addLog(String data) {
        if (!SharedPrefs.getInstance().getBoolean("loggerEnabled")) {
            return;
        }

        // Each entry is followed by ';', e.g. addLog("a") then addLog("b") gives "a;b;".
        logAll = logAll + data;
        logAll += ";";

        if (logAll.length() > 2500) {
            sendLog();
        } else {
            sendDataDelayed();
        }
    }



    /**
     * timerEnable keeps several repeating tasks from stacking up on mTimer.
     */
    private synchronized void sendDataDelayed() {

        if (timerEnable) {
            return;
        }

        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!sendLog()) {
                    this.cancel();
                    timerEnable = false;
                }
            }
        }, 10000, 10000);

        timerEnable = true;
    }

    /**
     * Returns false on an empty buffer, which the timer task uses as its signal to stop.
     */
    public boolean sendLog() {

        if (TextUtils.isEmpty(logAll)) {
            return false;
        }

        SMLogger.getInstance().sendLog(SMLogger.LOG_REQUEST, logAll);
        logAll = "";

        return true;
    }
}
