package com.melsavan.camera.widget.dialog.base

import android.app.Dialog
import android.content.Context
import com.pelbezo.spsyxj.R
import ui.dialog.DialogViewFinder

/**
 * A centred dialog: a title, then the content that users insert into [contentLayout] (from child
 * index 1 on), then a row of cancel and confirm buttons split by [buttonDivider]. The views are
 * looked up on first use.
 */
open class CommonCenterDialog(context: Context) : Dialog(context, R.style.CenterDialog) {

    init {
        setContentView(R.layout.dialog_common_center)
    }

    val contentLayout = lazy(DialogViewFinder(this, 0))
    val titleView = lazy(DialogViewFinder(this, 1))
    val cancelButton = lazy(DialogViewFinder(this, 2))
    val buttonDivider = lazy(DialogViewFinder(this, 3))
    val confirmButton = lazy(DialogViewFinder(this, 4))
}
