package app.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads2.AdEventBridge
import app.camera.event.TimeEvent
import app.ui.mask.MaskViewFactory
import bus.EventBus
import com.melsavan.camera.widget.dialog.adapter.PickerAdapter
import com.melsavan.camera.widget.dialog.base.BottomDialog
import com.pelbezo.spsyxj.R
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Picks the shooting time of the watermark: today at the hour and minute set on two wheels (it
 * starts at the shooting time in force). Confirming makes it the shooting time of every mask and
 * tells the bus (TimeEvent), so the edit list and the masks show it.
 */
class PickerDialog(context: Context) : BottomDialog(context, R.style.BottomDialogFullScreen) {

    /** The hour wheel's values. */
    val adapterLazy = lazy { PickerAdapter((0..23).toList()) }
    private val minutes = PickerAdapter((0..59).toList())
    /** The position of the chosen hour. */
    var selectedIndex = 0
    /** The chosen minute, which goes with the hour. */
    var pairedValue = 0
    private val calendar = Calendar.getInstance()
    private var timeText: TextView? = null

    init {
        setContentLayout(R.layout.dialog_picker)
        val override = MaskViewFactory.shootTimeOverride
        calendar.timeInMillis = if (override != 0L) override else System.currentTimeMillis()
        selectedIndex = calendar.get(Calendar.HOUR_OF_DAY)
        pairedValue = calendar.get(Calendar.MINUTE)
        timeText = findViewById(R.id.picker_time)
        // The hour wheel's listener is AdEventBridge's picker role: it keeps the position and the hour.
        findViewById<RecyclerView>(R.id.picker_hours)?.let { setUpWheel(it, adapterLazy.value, selectedIndex, AdEventBridge(0, this)) }
        findViewById<RecyclerView>(R.id.picker_minutes)?.let {
            setUpWheel(it, minutes, pairedValue, object : PickerScrollListener {
                override fun onSelected(recyclerView: RecyclerView, position: Int) {
                    update(adapterLazy.value.items[selectedIndex], minutes.items[position])
                }
            })
        }
        findViewById<View>(R.id.picker_cancel)?.setOnClickListener { dismiss() }
        findViewById<View>(R.id.picker_confirm)?.setOnClickListener {
            MaskViewFactory.shootTimeOverride = calendar.timeInMillis
            EventBus.post(TimeEvent(calendar.timeInMillis))
            dismiss()
        }
        update(adapterLazy.value.items[selectedIndex], pairedValue)
    }

    /** Sets the picked time to today at [hour]:[minute] and shows it. */
    fun update(hour: Int, minute: Int) {
        pairedValue = minute
        calendar.timeInMillis = System.currentTimeMillis()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        adapterLazy.value.selectedIndex = selectedIndex
        minutes.selectedIndex = minute
        timeText?.text = SimpleDateFormat("yyyy-MM-dd HH:mm").format(calendar.timeInMillis)
    }

    /** Tells [listener] the value that [wheel] settles on. */
    private fun setUpWheel(wheel: RecyclerView, adapter: PickerAdapter, position: Int, listener: PickerScrollListener) {
        val layoutManager = LinearLayoutManager(context)
        wheel.layoutManager = layoutManager
        wheel.adapter = adapter
        layoutManager.scrollToPositionWithOffset(position, 0)
        wheel.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                // The wheel shows three rows; the value in the middle is the one below the first.
                val first = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (first == RecyclerView.NO_POSITION) return
                val index = first.coerceIn(0, adapter.items.size - 1)
                layoutManager.scrollToPositionWithOffset(index, 0)
                listener.onSelected(recyclerView, index)
            }
        })
    }
}
