// Stand-in for the crash SDK's report upload: nothing is sent here.
package app.crash;

import android.util.Log;

public final class CrashUploader {

    private CrashUploader() {
    }

    /** Crash reports have no collector here: the report is logged, not sent. */
    public static void upload(String url, String body, boolean compress) {
        Log.i("CrashUpload", "crash report not sent to " + url + " (" + body.length() + " chars)");
    }
}
