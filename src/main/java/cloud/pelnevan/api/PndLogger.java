/*
 * A process-wide logger: one shared instance whose two volatile settings, the on/off switch and
 * the minimum level, are read on every call. A change made from any thread applies to the next
 * message. Each method checks its own fixed android.util.Log level before writing.
 */
package cloud.pelnevan.api;

import android.util.Log;

/**
 * The tracker's log: android.util.Log at or above the set level, while enabled.
 */
public class PndLogger {
    private static final PndLogger instance = new PndLogger();

    private volatile boolean enableLogging = true;
    private volatile int logLevel = Log.INFO;

    public static PndLogger getInstance() {
        return instance;
    }

    public void setEnableLogging(boolean enableLogging) {
        this.enableLogging = enableLogging;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    /**
     * With the default INFO (4), debug (DEBUG is 3) is dropped and warn (WARN is 5) is written;
     * with logging disabled, nothing is written at any level.
     */
    private boolean on(int level) {
        return enableLogging && level >= logLevel;
    }

    public void debug(String tag, String msg) {
        if (on(Log.DEBUG)) Log.d(tag, msg);
    }

    public void debug(String tag, String msg, Throwable tr) {
        if (on(Log.DEBUG)) Log.d(tag, msg, tr);
    }

    public void info(String tag, String msg) {
        if (on(Log.INFO)) Log.i(tag, msg);
    }

    public void warn(String tag, String msg) {
        if (on(Log.WARN)) Log.w(tag, msg);
    }

    public void error(String tag, String msg) {
        if (on(Log.ERROR)) Log.e(tag, msg);
    }

    public void exception(String tag, String msg, Throwable tr) {
        if (on(Log.ERROR)) Log.e(tag, msg, tr);
    }
}
