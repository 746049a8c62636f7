package com.melsavan.camera.widget.dialog.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.camera.event.LocationVisibleEvent
import app.camera.event.RemarkVisibleEvent
import bus.EventBus
import com.melsavan.camera.bean.MaskEditInfo
import com.pelbezo.spsyxj.R

/**
 * The editable fields of one watermark: the mask's own infos that its style shows (needShow)
 * followed by the custom ones. Each row shows the title and content; a field that can be hidden
 * has a switch that turns it on or off in the watermark (its isOpen, and the bus tells the mask
 * views). A tap on a row goes to [onItemClick], which edits the field.
 */
class MaskEditInfoAdapter : RecyclerView.Adapter<MaskEditInfoAdapter.Holder>() {

    private val items = ArrayList<MaskEditInfo>()

    var onItemClick: ((MaskEditInfo) -> Unit)? = null

    /** Shows [list] followed by [custom], replacing what was shown before. */
    fun update(list: MutableList<MaskEditInfo>, custom: ArrayList<MaskEditInfo>) {
        items.clear()
        items.addAll(list.filter { it.needShow })
        items.addAll(custom)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mask_edit_info, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val info = items[position]
        holder.title.text = info.title
        holder.content.text = info.content
        holder.toggle.setOnCheckedChangeListener(null)
        holder.toggle.visibility = if (info.canHide) View.VISIBLE else View.GONE
        holder.toggle.isChecked = info.isOpen
        holder.toggle.setOnCheckedChangeListener { _, checked ->
            info.isOpen = checked
            if (info.title == "备注") {
                EventBus.post(RemarkVisibleEvent(checked))
            } else {
                EventBus.post(LocationVisibleEvent(info.title, checked))
            }
        }
        holder.itemView.setOnClickListener { onItemClick?.invoke(info) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.mask_info_title)
        val content: TextView = view.findViewById(R.id.mask_info_content)
        val toggle: SwitchCompat = view.findViewById(R.id.mask_info_switch)
    }
}
