package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.melsavan.camera.biz.MainActivity

/**
 * The main screen's clock: registered by MainActivity for the minute tick and for changes of the
 * time, date and time zone, it brings the watermark's date and time up to date.
 */
class MainReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        (context as? MainActivity)?.bannerView?.updateDate()
    }
}
