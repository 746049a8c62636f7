/*
 * Shows a collection of mask items by icon and marks the one whose type and id equal selectedType
 * and selectedId. Rows are built by hand from the item layout, throwing if a required child is
 * missing. Binding resolves each item's drawable name to a resource at run time and sets the mark.
 * It then attaches two click handlers, one on the row and one on the tv_click view.
 */
package com.melsavan.camera.biz.other.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import callback.MaskSelectListener
import ext.setOnSingleClick
import com.melsavan.camera.bean.MaskItemInfo
import com.pelbezo.spsyxj.R
import com.pelbezo.spsyxj.databinding.ItemTypeMaskBinding
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeImageView
import com.hjq.shape.view.ShapeTextView
import listener.MaskClickListener
import app.camera.main.ViewActionHandler

class MaskTypeAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled by callers, who must notify the adapter after changing it because getItemCount reads
     * it directly.
     */
    val items = ArrayList<MaskItemInfo>()
    /**
     * Both start at -1, so no item is marked until a selection is set.
     */
    var selectedType = -1
    var selectedId = -1
    var listener: MaskSelectListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflated = LayoutInflater.from(context)
            .inflate(R.layout.item_type_mask, parent, false)
        var missingId = R.id.iv_icon
        val iconImage = ViewBindings.findChildViewById<ImageView>(inflated, R.id.iv_icon)
        if (iconImage != null) {
            missingId = R.id.iv_mask
            // The image is required by the layout but not kept in the binding
            if (ViewBindings.findChildViewById<ShapeImageView>(inflated, R.id.iv_mask) != null) {
                missingId = R.id.layout_selected
                val selectedMark = ViewBindings.findChildViewById<ShapeRelativeLayout>(inflated, R.id.layout_selected)
                if (selectedMark != null) {
                    missingId = R.id.tv_click
                    val clickArea = ViewBindings.findChildViewById<ShapeTextView>(inflated, R.id.tv_click)
                    if (clickArea != null) {
                        val binding = ItemTypeMaskBinding(inflated as RelativeLayout, iconImage, selectedMark, clickArea)
                        return MaskTypeHolder(binding)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + inflated.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder as MaskTypeHolder
        val maskItem = items[position]
        // Looks up the drawable by its name string; getIdentifier returns 0 when no such drawable
        // exists.
        var drawableRes = context.resources.getIdentifier(maskItem.drawable, "drawable", context.packageName)

        item.binding.iconImage.setImageResource(drawableRes)
        // Requiring both fields to match keeps items that share an id but differ in type from both
        // being marked.
        if (maskItem.type == selectedType && maskItem.id == selectedId) {
            item.binding.selectedMark.visibility = View.VISIBLE
        } else {
            item.binding.selectedMark.visibility = View.GONE
        }

        // This view has its own handler, so taps on it go there rather than to the row listener
        // set below.
        item.binding.clickArea.setOnSingleClick(ViewActionHandler(3))

        item.binding.rootLayout.setOnSingleClick(MaskClickListener(1, maskItem, this))
    }

    inner class MaskTypeHolder(binding: ItemTypeMaskBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {
        val binding: ItemTypeMaskBinding = binding
    }

}
