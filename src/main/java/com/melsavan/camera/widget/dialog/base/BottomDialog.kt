package com.melsavan.camera.widget.dialog.base

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup

/** A dialog that sits at the bottom of the screen across its full width. */
open class BottomDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    /** Sets the dialog's content from [layoutRes]; its views can be looked up right after. */
    fun setContentLayout(layoutRes: Int) {
        setContentView(layoutRes)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
