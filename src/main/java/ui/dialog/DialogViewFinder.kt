/*
 * Acts as a no-argument function returning one view of a CommonCenterDialog, chosen by the fixed
 * kind given at construction.
 */
package ui.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.melsavan.camera.widget.dialog.base.CommonCenterDialog
import com.pelbezo.spsyxj.R

// Looks up one of the dialog's views, chosen by kind.
class DialogViewFinder(val dialog: CommonCenterDialog, val kind: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        // Kinds 0 to 3 pick content, title, cancel and divider; any other value, such as 4 or -1,
        // gives confirm.
        return when (kind) {
            0 -> dialog.findViewById<ViewGroup>(R.id.dialog_content)
            1 -> dialog.findViewById<TextView>(R.id.dialog_title)
            2 -> dialog.findViewById<TextView>(R.id.dialog_cancel)
            3 -> dialog.findViewById<View>(R.id.dialog_divider)
            else -> dialog.findViewById<TextView>(R.id.dialog_confirm)
        }
    }
}
