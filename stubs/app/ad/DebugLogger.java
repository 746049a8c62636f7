// Stand-in for the AMap SDK's internal debug log (PrivacyStore, FormattedPayloadEncoder): writes
// the failure to logcat under the class and step tags it is given.
package app.ad;

import android.util.Log;

public final class DebugLogger {
    private DebugLogger() {
    }

    public static void log(String where, String step, Throwable error) {
        Log.d("AMapDebug", where + "/" + step, error);
    }
}
