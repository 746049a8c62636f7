// Stand-in for the Toaster library's toast used on Android 7.1: shown here as a real
// android.widget.Toast, like DefaultToast.
package app.toast;

import android.content.Context;

public class CompatToast extends DefaultToast {

    public CompatToast(Context context) {
        super(context);
    }
}
