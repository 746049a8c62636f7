// Stand-in for two SDK entry points held under this name by the code: the Toaster library's
// show (a real Android Toast) and the crash SDK's report upload (nothing is sent here).
package app.toast;

import android.util.Log;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(CharSequence text) {
        toast.ToastUtils.show(text);
    }

    /** Crash reports have no collector here: the report is logged, not sent. */
    public static void upload(String url, String body, boolean compress) {
        Log.i("CrashUpload", "crash report not sent to " + url + " (" + body.length() + " chars)");
    }
}
