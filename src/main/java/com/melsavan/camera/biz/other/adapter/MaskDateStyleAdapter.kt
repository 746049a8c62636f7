/*
 * Offers seven fixed date patterns, each previewed by formatting one shared value and marked when
 * it equals the current dateStyle. onCreateViewHolder builds the row binding from two required
 * children and throws if either is missing. onBindViewHolder maps the position to a pattern,
 * renders the preview and sets the check mark. It then passes the pattern and the adapter to a
 * click listener.
 */
package com.melsavan.camera.biz.other.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ext.setOnSingleClick
import com.pelbezo.spsyxj.R
import com.pelbezo.spsyxj.databinding.ItemMaskDateStyleBinding
import com.hjq.shape.layout.ShapeRelativeLayout
import listener.MaskClickListener
import app.camera.main.LazyFactory
import app.ui.mask.MaskViewFactory.dateStyle
import java.text.SimpleDateFormat

class MaskDateStyleAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created on first access and then reused, so every row previews the same value instead of
     * each bind producing its own.
     */
    private val timeMillis = lazy(LazyFactory(10))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflated = LayoutInflater.from(context)
            .inflate(R.layout.item_mask_date_style, parent, false)
        var missingId = R.id.iv_check_date
        val checkImage = ViewBindings.findChildViewById<ImageView>(inflated, R.id.iv_check_date)
        if (checkImage != null) {
            missingId = R.id.tv_format
            val dateText = ViewBindings.findChildViewById<TextView>(inflated, R.id.tv_format)
            if (dateText != null) {
                val binding = ItemMaskDateStyleBinding(inflated as ShapeRelativeLayout, checkImage, dateText)
                return MaskDateStyleHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + inflated.resources.getResourceName(missingId))
    }

    /**
     * Must match the seven patterns listed in onBindViewHolder; the else branch is reached only
     * for positions past them.
     */
    override fun getItemCount(): Int = 7

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder as MaskDateStyleHolder

        val formatStr = when (position) {
            0 -> "yyyy-MM-dd EEEE HH:mm"
            1 -> "yyyy/MM/dd HH:mm:ss"
            2 -> "yyyy/MM/dd HH:mm"
            3 -> "yyyy-MM-dd EEEE"
            4 -> "EEEE HH:mm"
            5 -> "EEEE"
            6 -> "HH:mm"
            else -> "yyyy-MM-dd EEEE"
        }

        // Uses the default locale, so EEEE renders the weekday name in that locale's language.
        val simpleDateFormat = SimpleDateFormat(formatStr)
        val formatDate = simpleDateFormat.format(timeMillis.value)

        item.binding.dateText.setText(formatDate)


        // Selection is matched by pattern text, so if dateStyle equals none of the seven strings
        // no row shows a check.
        if (formatStr == dateStyle){
            item.binding.checkImage.visibility = View.VISIBLE
        } else {
            item.binding.checkImage.visibility = View.GONE
        }

        item.binding.rootLayout.setOnSingleClick(MaskClickListener(0, formatStr, this))
    }


    inner class MaskDateStyleHolder(binding: ItemMaskDateStyleBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {
        val binding: ItemMaskDateStyleBinding = binding
    }

}
