/*
 * Lists locations and puts a check mark on the one at selectedIndex. onCreateViewHolder inflates
 * the row and builds its binding from three required children, throwing if any is absent.
 * onBindViewHolder shows the joined address parts and the snippet, sets the check state, and hands
 * clicks to a listener built from the position, the adapter and the location.
 */
package com.melsavan.camera.biz.other.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ext.setOnSingleClick
import com.melsavan.camera.bean.LocationInfo
import com.pelbezo.spsyxj.R
import com.pelbezo.spsyxj.databinding.ItemLocationSelectBinding
import listener.PositionClickListener
import app.ad.LocationListener

class LocationSelectAdapter(
    val context: Context,
    private val locations: ArrayList<LocationInfo>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at 0, so when the list is not empty the first row is checked before any choice is
     * made.
     */
    var selectedIndex = 0
    var listener: LocationListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflated = LayoutInflater.from(context)
            .inflate(R.layout.item_location_select, parent, false)
        // Updated before each lookup so the exception names the first view not found.
        var missingId = R.id.iv_check_location
        val checkImage = ViewBindings.findChildViewById<ImageView>(inflated, R.id.iv_check_location)
        if (checkImage != null) {
            missingId = R.id.tv_location
            val addressText = ViewBindings.findChildViewById<TextView>(inflated, R.id.tv_location)
            if (addressText != null) {
                missingId = R.id.tv_snippet
                val snippetText = ViewBindings.findChildViewById<TextView>(inflated, R.id.tv_snippet)
                if (snippetText != null) {
                    // Throws ClassCastException if the row root is not a RelativeLayout.
                    val binding = ItemLocationSelectBinding(inflated as RelativeLayout, checkImage, addressText, snippetText)
                    return LocationSelectHolder(binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + inflated.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int = locations.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder as LocationSelectHolder
        val location = locations[position]
        // Joins the parts in the order province, city, district, street, with no separator.
        item.binding.addressText.text = "${location.province}${location.city}${location.district}${location.street}"
        item.binding.snippetText.text = location.snippet

        // Both branches assign isSelected because a recycled holder keeps the previous row's
        // state.
        if (position == selectedIndex) {
            item.binding.checkImage.isSelected = true
        } else {
            item.binding.checkImage.isSelected = false
        }

        item.binding.rootLayout.setOnSingleClick(PositionClickListener(position, this, location))
    }



    class LocationSelectHolder(binding: ItemLocationSelectBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {
        val binding: ItemLocationSelectBinding = binding
    }

}
