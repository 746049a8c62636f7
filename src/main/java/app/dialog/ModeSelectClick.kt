/*
 * Click handler for ModeSelectDialog's options. It writes the chosen mode into the dialog,
 * refreshes the option highlights, tells the listener and closes the dialog.
 */
package app.dialog

import android.view.View

/**
 * mode 0 only dismisses. 1–3 select that mode, and any other value selects mode 4.
 */
class ModeSelectClick(val dialog: ModeSelectDialog, val mode: Int) : (View?) -> Unit {
    override fun invoke(view: View?) {
        when(mode) {
            0 -> {
                dialog.dismiss()
            }
            1 -> {
                // Order matters: mode is set before updateSelection and the listener run, so both
                // see the new value. For example, tapping option2 highlights it and reports 2.
                dialog.mode = 1
                dialog.updateSelection()
                dialog.modeListener?.onModeChanged(dialog.mode)
                dialog.dismiss()
            }
            2 -> {
                dialog.mode = 2
                dialog.updateSelection()
                dialog.modeListener?.onModeChanged(dialog.mode)
                dialog.dismiss()
            }
            3 -> {
                dialog.mode = 3
                dialog.updateSelection()
                dialog.modeListener?.onModeChanged(dialog.mode)
                dialog.dismiss()
            }
            else -> {
                dialog.mode = 4
                dialog.updateSelection()
                dialog.modeListener?.onModeChanged(dialog.mode)
                dialog.dismiss()
            }
        }
    }
}
