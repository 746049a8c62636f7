// Stand-in for the AMap SDK's internal exception reporter (PrivacyStore): there is no vendor
// server to report to, so the failure goes to logcat.
package app.ad;

import android.util.Log;

public final class ExceptionReporter {
    private ExceptionReporter() {
    }

    public static void report(Throwable error, String where, String step) {
        Log.w("AMapReport", where + "/" + step, error);
    }
}
