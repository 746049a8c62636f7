// Stand-in for the Toaster library's show-toast state: the text, the application, the foreground
// activity and a weak reference to the last toast shown.
package app.toast;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

public class ToastState {

    public WeakReference<?> toastRef;
    public Context application;
    public ActivityHolder activityHolder = new ActivityHolder();
    public CharSequence text = "";

    /** The activity in the foreground, or null when none is. */
    public static class ActivityHolder {
        public Activity activity;
    }
}
