/*
 * Button action for CenterMessageDialog. Index 0 dismisses and then passes the dialog's result to
 * its listener, and any other index only dismisses.
 */
package app.dialog

class DialogDismissAction(dialog: CenterMessageDialog, index: Int) : () -> Unit {
    val index: Int
    val dialog: CenterMessageDialog

    init {
        this.index = index
        this.dialog = dialog
    }
    override fun invoke() {
        when(index) {
            0 -> {
                dialog.dialog.dismiss()
                dialog.listener?.onConfirm(dialog.result)
            }
            else -> {
                dialog.dialog.dismiss()
            }
        }
    }
}
