package app.dialog

/**
 * Told when a dialog is confirmed, with the dialog's result text (CenterMessageDialog passes the
 * result given to its show()). Listeners that need nothing from the confirmation keep the empty
 * default.
 */
interface DialogResultListener {
    fun onConfirm(result: String?) {
    }
}
