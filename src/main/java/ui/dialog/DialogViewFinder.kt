package ui.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.melsavan.camera.widget.dialog.base.CommonCenterDialog

// Looks up one of the dialog's views, chosen by kind.
class DialogViewFinder(val dialog: CommonCenterDialog, val kind: Int) :
    () -> Any? {
    /**
     * Kinds 0 to 3 pick their own view; any other kind, negative included, falls to the last
     * lookup.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> dialog.findViewById<ViewGroup>(2131231890)
            1 -> dialog.findViewById<TextView>(2131236501)
            2 -> dialog.findViewById<TextView>(2131236499)
            3 -> dialog.findViewById<View>(2131236544)
            else -> dialog.findViewById<TextView>(2131236500)
        }
    }
}
