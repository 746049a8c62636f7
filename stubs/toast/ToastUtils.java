// Stand-in for the Toaster library's entry point: shows the text as a real Android Toast, on the
// main thread, replacing the toast shown before it.
package toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

public final class ToastUtils {

    private static final String TAG = "ToastUtils";
    private static Toast current;

    private ToastUtils() {
    }

    public static void show(CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> showNow(text));
        }
    }

    private static void showNow(CharSequence text) {
        Context context = application();
        if (context == null || text == null) {
            Log.w(TAG, "toast not shown: " + text);
            return;
        }
        if (current != null) {
            current.cancel();
        }
        // Longer texts stay longer on screen.
        current = Toast.makeText(context, text,
                text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        current.show();
    }

    /** The running application, read from the framework, so no set-up call is needed. */
    private static Context application() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Context) activityThread.getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "no application", e);
            return null;
        }
    }
}
