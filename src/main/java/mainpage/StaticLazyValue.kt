package mainpage

import android.content.Intent
import android.content.IntentFilter
import com.amap.api.location.AMapLocationClientOption
import com.melsavan.camera.bean.FilterStyle
import com.melsavan.camera.widget.dialog.MaskChooseDialog
import receiver.MainReceiver

/**
 * The main screen's lazy values that need no screen: 0 the puzzle's photo paths, 1 the location
 * option, 2 the filters (name and filter rule of the camera library), 3 the clock receiver, 4 the
 * broadcasts it hears, 5 the mask chooser.
 */
class StaticLazyValue(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> ArrayList<String>()
            1 -> AMapLocationClientOption()
            2 -> arrayListOf(
                FilterStyle("原图", 0, ""),
                FilterStyle("黑白", 0, "@adjust saturation 0"),
                FilterStyle("明亮", 0, "@adjust brightness 0.15"),
                FilterStyle("鲜艳", 0, "@adjust saturation 1.4"),
                FilterStyle("清晰", 0, "@adjust contrast 1.3"),
                FilterStyle("暖色", 0, "@adjust whitebalance 0.3 1"),
                FilterStyle("冷色", 0, "@adjust whitebalance -0.3 1"),
            )
            3 -> MainReceiver()
            4 -> IntentFilter().apply {
                addAction(Intent.ACTION_TIME_TICK)
                addAction(Intent.ACTION_TIME_CHANGED)
                addAction(Intent.ACTION_DATE_CHANGED)
                addAction(Intent.ACTION_TIMEZONE_CHANGED)
            }
            else -> MaskChooseDialog()
        }
    }
}
