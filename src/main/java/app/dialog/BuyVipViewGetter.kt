/*
 * Returns one view of the buy-VIP dialog, picked by condition 0 to 5, and any other value gives
 * the zfb pay container. The result is typed Any?, so callers cast it, and it is null when the id
 * is not found.
 */
package app.dialog

import android.widget.ImageView
import android.widget.TextView
import com.melsavan.camera.widget.dialog.BuyVipDialog
import com.pelbezo.spsyxj.R
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeTextView

class BuyVipViewGetter(private val dialog: BuyVipDialog, private val condition: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (condition) {
            0 -> dialog.findViewById<ShapeTextView?>(R.id.tv_buy_btn)
            1 -> dialog.findViewById<ImageView?>(R.id.ic_arrow)
            2 -> dialog.findViewById<ShapeRelativeLayout?>(R.id.ctn_wx)
            3 -> dialog.findViewById<ImageView?>(R.id.btn_free)
            4 -> dialog.findViewById<TextView?>(R.id.tv_agreement)
            5 -> dialog.findViewById<ImageView?>(R.id.bg)
            else -> dialog.findViewById<ShapeRelativeLayout?>(R.id.ctn_zfb)
        }
    }
}
