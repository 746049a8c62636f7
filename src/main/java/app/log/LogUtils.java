package app.log;

import android.util.Log;

/**
 * The app's debug log, over android.util.Log. The code logs under several names (LogUtil.print,
 * DebugLogger.log, AdLog.print, AdLogger.debug/error, LogHelper.logValue); all of them are these
 * calls.
 */
public final class LogUtils {
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void print(String msg) {
        debug(msg);
    }

    public static void log(String msg) {
        debug(msg);
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /** Logs the label followed by the value. */
    public static void logValue(String label, Object value) {
        debug(label + value);
    }
}
