/*
 * Bottom sheet with four mode options. mode holds the current choice, and updateSelection mirrors
 * it onto the options' selected state. Each option's ModeSelectClick changes mode and reports it
 * to modeListener. The back button closes the sheet without changing mode.
 */
package app.dialog

import app.camera.main.ModeChangeListener
import android.content.Context
import android.view.View
import com.melsavan.camera.widget.dialog.base.BottomDialog
import com.pelbezo.spsyxj.R
import com.hjq.shape.view.ShapeImageView
import ext.setOnSingleClick

class ModeSelectDialog(val context: Context) {
    val dialog: BottomDialog
    var modeListener: ModeChangeListener? = null
    /**
     * Starts at 1, so option1 is highlighted when the sheet is first built.
     */
    var mode: Int = 1
    val option1: ShapeImageView?
    val option2: ShapeImageView?
    val option3: ShapeImageView?
    val option4: ShapeImageView?

    init {
        mode = 1
        dialog = BottomDialog(context, R.style.BottomDialogFullScreen).apply {
            setContentLayout(R.layout.dialog_mode_select)

            findViewById<View>(R.id.mode_select_back)?.setOnSingleClick {
                this@ModeSelectDialog.dismiss()
            }
        }
        option1 = dialog.findViewById<ShapeImageView>(R.id.option1)
        option2 = dialog.findViewById<ShapeImageView>(R.id.option2)
        option3 = dialog.findViewById<ShapeImageView>(R.id.option3)
        option4 = dialog.findViewById<ShapeImageView>(R.id.option4)
        updateSelection()
        option1?.setOnSingleClick(ModeSelectClick(this, 1))
        option2?.setOnSingleClick(ModeSelectClick(this, 2))
        option3?.setOnSingleClick(ModeSelectClick(this, 3))
        option4?.setOnSingleClick(ModeSelectClick(this, 4))
    }

    /**
     * Exactly one option is selected while mode is 1 to 4, and any other value leaves all four
     * unselected. A missing option view is skipped.
     */
    fun updateSelection() {
        option1?.isSelected = (mode == 1)
        option2?.isSelected = (mode == 2)
        option3?.isSelected = (mode == 3)
        option4?.isSelected = (mode == 4)
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
