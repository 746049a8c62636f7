package app.log;

import android.util.Log;

/** The app's debug log, over android.util.Log. */
public final class LogUtils {
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /** Logs the label followed by the value. */
    public static void logValue(String label, Object value) {
        debug(label + value);
    }
}
