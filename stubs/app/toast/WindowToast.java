// Stand-in for the Toaster library's toast shown over the app's window (overlay or foreground
// activity): shown here as a real android.widget.Toast, like DefaultToast.
package app.toast;

import android.content.Context;

public class WindowToast extends DefaultToast {

    public WindowToast(Context context) {
        super(context);
    }
}
