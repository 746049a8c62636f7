package app.camera.main

import android.view.View
import com.melsavan.camera.biz.MainActivity

/**
 * An item of the aspect-ratio menu: [index] 0 is the tall preview (height twice the width), 1 is
 * 4:3 and 2 is square. Applies the ratio to the preview and closes the menu.
 */
class RatioItemClickListener(
    private val popup: AnchorPopup,
    private val activity: MainActivity,
    private val index: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.applyRatio(index)
        popup.dismiss()
    }
}
