package app.dialog

import android.app.Activity
import android.content.DialogInterface

/** Closes [activity] when the dialog it listens to is dismissed. */
class DismissListener(val activity: Activity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.finish()
    }
}
