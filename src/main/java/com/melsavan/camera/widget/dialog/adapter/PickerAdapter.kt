package com.melsavan.camera.widget.dialog.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelbezo.spsyxj.R

/**
 * The values of one picker wheel, shown two digits wide. The wheel pads its list with a blank row
 * above and below, so that the first and last values can reach the middle.
 */
class PickerAdapter(val items: List<Int>) : RecyclerView.Adapter<PickerAdapter.Holder>() {

    /** The position of the value in the middle of the wheel, shown stronger. */
    var selectedIndex = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size + 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_picker, parent, false)
        return Holder(view as TextView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val index = position - 1
        holder.value.text = if (index in items.indices) String.format("%02d", items[index]) else ""
        holder.value.alpha = if (index == selectedIndex) 1f else 0.4f
    }

    class Holder(val value: TextView) : RecyclerView.ViewHolder(value)
}
