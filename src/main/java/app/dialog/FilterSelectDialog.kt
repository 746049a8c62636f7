/*
 * Builds the picker once per instance. Init reads the filter list, wraps it in a FilterAdapter
 * whose pick callback closes mDialog, and lays the chips out in a horizontal list. Callers must
 * set filterAdapter's listener to hear a pick. A tap sets selected, rebinds every chip, tells the
 * listener and only then dismisses, so the listener runs while the dialog is still up.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melsavan.camera.bean.FilterStyle
import com.melsavan.camera.widget.dialog.base.BottomDialog
import com.pelbezo.spsyxj.R
import ext.dpToPx
import ext.setOnSingleClick
import mainpage.StaticLazyValue

/**
 * The camera screen's filter picker: a bottom dialog with the filters in a row. A tap marks the
 * filter, tells [filterAdapter]'s listener and closes the dialog.
 */
class FilterSelectDialog(context: Context) {

    /** Told which filter was picked. */
    fun interface OnFilterSelectedListener {
        fun onFilterSelected(filter: FilterStyle)
    }

    val mDialog: BottomDialog = BottomDialog(context, R.style.BottomDialogFullScreen).apply {
        setContentLayout(R.layout.dialog_filter_select)
    }

    var filterAdapter: FilterAdapter? = null

    init {
        // The list comes back untyped, so this cast is unchecked; each element is used as a
        // FilterStyle only when its chip binds.
        @Suppress("UNCHECKED_CAST")
        val filters = StaticLazyValue(2).invoke() as List<FilterStyle>
        val adapter = FilterAdapter(filters) { mDialog.dismiss() }
        filterAdapter = adapter
        // A layout without filter_list leaves the adapter unattached, but filterAdapter is still
        // set.
        mDialog.findViewById<RecyclerView>(R.id.filter_list)?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter
        }
    }

    /** The filters as named chips; the chosen one is yellow. */
    class FilterAdapter(
        private val filters: List<FilterStyle>,
        private val onPicked: () -> Unit,
    ) : RecyclerView.Adapter<FilterAdapter.Holder>() {

        var listener: OnFilterSelectedListener? = null
        /**
         * Index of the yellow chip; it starts at 0, so the first filter shows as chosen before any
         * tap.
         */
        var selected = 0

        class Holder(val label: TextView) : RecyclerView.ViewHolder(label)

        override fun getItemCount(): Int = filters.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val label = TextView(parent.context).apply {
                gravity = Gravity.CENTER
                textSize = 13f
                // The padding is 12 dp across and 6 dp above and below; each chip is 64 dp tall
                // with an 8 dp gap after it.
                val pad = dpToPx(12)
                setPadding(pad, pad / 2, pad, pad / 2)
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(64)
                ).apply { marginEnd = dpToPx(8) }
            }
            return Holder(label)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val filter = filters[position]
            holder.label.text = filter.name
            val chosen = position == selected
            holder.label.setTextColor(if (chosen) Color.rgb(0x33, 0x33, 0x33) else Color.WHITE)
            holder.label.background = GradientDrawable().apply {
                cornerRadius = dpToPx(8).toFloat()
                setColor(if (chosen) Color.rgb(0xFC, 0xD4, 0x3A) else Color.rgb(0x55, 0x55, 0x55))
            }
            holder.label.setOnSingleClick {
                // The position is read when the tap happens, not captured at bind time, and
                // NO_POSITION (a holder no longer tied to the adapter) drops the tap.
                val clicked = holder.bindingAdapterPosition
                if (clicked != RecyclerView.NO_POSITION) {
                    selected = clicked
                    // Rebinds every chip, so the old choice loses its yellow and the new one gains
                    // it.
                    notifyDataSetChanged()
                    listener?.onFilterSelected(filters[clicked])
                    onPicked()
                }
            }
        }
    }
}
