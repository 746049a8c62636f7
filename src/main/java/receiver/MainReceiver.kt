package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.camera.event.MessageEvent
import bus.EventBus

/**
 * The main screen's clock: registered by MainActivity for the minute tick and for changes of the
 * time, date and time zone, it tells the screen on the bus (MessageEvent), whose watermark moves
 * its date and time on; what the user set on it stays.
 */
class MainReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        EventBus.post(MessageEvent())
    }
}
