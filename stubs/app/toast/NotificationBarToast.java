// Stand-in for the Toaster library's toast used when the app's notifications are blocked:
// shown here as a real android.widget.Toast, like DefaultToast.
package app.toast;

import android.content.Context;

public class NotificationBarToast extends DefaultToast {

    public NotificationBarToast(Context context) {
        super(context);
    }
}
