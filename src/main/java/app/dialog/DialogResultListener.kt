package app.dialog

import androidx.recyclerview.widget.RecyclerView

/**
 * Told when a dialog is confirmed, with the dialog's result text (CenterMessageDialog passes the
 * result given to its show()). Listeners that need nothing from the confirmation keep the empty
 * default.
 */
interface DialogResultListener {
    fun onConfirm(result: String?) {
    }

    /** Told when the scroll state of a dialog's list changes (a RecyclerView scroll state). */
    fun onListScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    }
}
