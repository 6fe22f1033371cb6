/*
 * Lazily creates one Handler on this thread's looper at the first post. start() must be called
 * before post or postDelayed, because getLooper has no looper to give until the thread runs.
 */
package cloud.pelnevan.api;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A HandlerThread that runs posted tasks in order.
 */
public class WorkerThread extends HandlerThread {
    private Handler handler;

    public WorkerThread(String name) {
        super(name);
    }

    private synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(getLooper());
        }
        return handler;
    }

    public void post(Runnable r) {
        handler().post(r);
    }

    public void postDelayed(Runnable r, long delayMillis) {
        handler().postDelayed(r, delayMillis);
    }
}
