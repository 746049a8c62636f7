package app.settings;

import android.util.Log;

/**
 * Where a failed ad-loader run reports its error (TaskRunnable kind 6): the error is logged and
 * the app goes on.
 */
public final class AdLoaderErrors {
    private static final String TAG = "AdLoaderErrors";

    private AdLoaderErrors() {
    }

    public static void handleError(Exception e) {
        Log.e(TAG, "ad loader failed", e);
    }
}
