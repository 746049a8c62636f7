// Stand-in for the AMap SDK's internal error log (PrivacyStore, AdCallbackHolder): errors go to
// logcat. setEnabled switches the reporting of errors to the vendor, which the stand-in never
// does, so it changes nothing.
package app.ad;

import android.util.Log;

public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void setEnabled(boolean enabled) {
    }

    public static void log(Throwable error, String where, String step) {
        Log.e("AMapError", where + "/" + step, error);
    }
}
