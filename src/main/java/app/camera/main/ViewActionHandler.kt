/*
 * Callback whose `code` picks the action taken on its argument. Code 1 logs an Int, codes 0 and 2
 * only cast it, and any other code posts StateEvent(true) to the bus. Every case returns Unit and
 * throws ClassCastException on an argument of the wrong type.
 */
package app.camera.main

import android.widget.LinearLayout
import android.widget.RelativeLayout
import bus.EventBus
import app.camera.event.StateEvent
import app.log.LogUtils
import com.hjq.shape.view.ShapeTextView

class ViewActionHandler(private val code: Int) : kotlin.Function1<Any, Any> {
    override fun invoke(value: Any): Any {
        when(code){
            0-> value as LinearLayout
            1-> { value as Int
                LogUtils.debug("=====vip倒计时$value")
            }
            2-> value as RelativeLayout
            else-> { value as ShapeTextView
                EventBus.post(StateEvent(true))
            }
        }
        return Unit
    }

}
