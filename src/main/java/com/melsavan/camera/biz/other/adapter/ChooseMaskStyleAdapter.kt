/*
 * Shows a list of mask styles by name and highlights at most one row. onCreateViewHolder inflates
 * the item layout and builds its binding by hand, failing fast if a required child view is absent.
 * onBindViewHolder fills each row from styles and selectedIndex, then attaches a click listener
 * built from the adapter, the position and the style. selectedIndex is read only while binding, so
 * a change to it shows only after the affected rows are rebound.
 */
package com.melsavan.camera.biz.other.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ext.setOnSingleClick
import com.melsavan.camera.bean.ChooseMaskStyle
import com.pelbezo.spsyxj.R
import com.pelbezo.spsyxj.databinding.ItemChooseMaskStyleBinding
import com.hjq.shape.layout.ShapeRelativeLayout
import listener.ColorProvider
import mask.MaskStyleListener
import listener.PositionClickListener

class ChooseMaskStyleAdapter(
    val context: Context,
    val styles: ArrayList<ChooseMaskStyle>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 matches no position, so no row is highlighted until an index is set.
     */
    var selectedIndex = -1
    var listener: MaskStyleListener? = null

    /**
     * Both colors are computed on first use and then reused for every bind.
     */
    private val normalColor = lazy(ColorProvider(this, 0))
    private val selectedColor = lazy(ColorProvider(this, 1))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflated = LayoutInflater.from(context)
            .inflate(R.layout.item_choose_mask_style, parent, false)
        // Holds the ID being looked up so the exception names the first view not found; for
        // example, if the image exists but the label does not, it is R.id.tv_style.
        var missingId = R.id.iv_choose
        // The image is required by the layout but not kept in the binding
        if (ViewBindings.findChildViewById<ImageView>(inflated, R.id.iv_choose) != null) {
            missingId = R.id.tv_style
            val labelText = ViewBindings.findChildViewById<TextView>(inflated, R.id.tv_style)
            if (labelText != null) {
                // The cast throws ClassCastException if the layout root is not a
                // ShapeRelativeLayout.
                val binding = ItemChooseMaskStyleBinding(inflated as ShapeRelativeLayout, labelText)
                return ChooseMaskStyleHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + inflated.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int = styles.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder as ChooseMaskStyleHolder
        val style = styles[position]
        item.binding.labelText.apply { text = style.name }

        // Both branches set the selection state and the text color because a recycled holder keeps
        // whatever the previous row set.
        if (selectedIndex == position) {
            item.binding.rootLayout.apply {
                isSelected = true
            }
            item.binding.labelText.apply {
                setTextColor(selectedColor.value)
            }
        } else {
            item.binding.rootLayout.apply {
                isSelected = false
            }
            item.binding.labelText.apply {
                setTextColor(normalColor.value)
            }
        }
        item.binding.rootLayout.setOnSingleClick(PositionClickListener(this, position, style, 0))
    }

    class ChooseMaskStyleHolder(binding: ItemChooseMaskStyleBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {
        val binding: ItemChooseMaskStyleBinding = binding
    }

}
