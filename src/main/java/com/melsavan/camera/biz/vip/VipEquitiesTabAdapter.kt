/*
 * Draws the benefit tabs for RecyclerTabLayout over the pager it was given. Each tab shows the
 * title and image of its page data. A tab gets the selected background when the pager's current
 * item equals its position, and a click on it moves the pager to that position.
 */
package com.melsavan.camera.biz.vip

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.melsavan.camera.bean.VipEquitiesPageData
import com.melsavan.camera.widget.RecyclerTabLayout
import com.pelbezo.spsyxj.R
import com.pelbezo.spsyxj.databinding.ItemVipTabEquitiesBinding
import ext.setOnSingleClick

/** VIP权益标签页适配器。 */
class VipEquitiesTabAdapter(
    private val activity: VipEquitiesActivity,
    pager: ViewPager,
    private val pageDataList: ArrayList<VipEquitiesPageData>
) : RecyclerTabLayout.Adapter<RecyclerView.ViewHolder>(pager) {

    override fun getItemCount(): Int {
        return pageDataList.size
    }

    fun getContext(): Context {
        return activity
    }

    /**
     * Inflated with the parent for its layout params but not attached, as RecyclerView attaches
     * item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemVipTabEquitiesBinding.bind(
            LayoutInflater.from(activity).inflate(R.layout.item_vip_tab_equities, parent, false)
        )
        return VipEquitiesTabHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Safe only because onCreateViewHolder creates no other holder type.
        holder as VipEquitiesTabHolder
        val pageData = pageDataList.get(position)
        with(holder.binding) {
            tvTitle.text = pageData.title
            ivImage.setImageResource(pageData.image)
            // The selection is read at bind time, so a tab's background changes only when it is
            // bound again.
            val selected = viewPager.currentItem == position
            if (selected) {
                root.setBackgroundResource(R.drawable.bg_vip_tab_item_selected)
            } else {
                root.setBackgroundColor(ContextCompat.getColor(activity, R.color.white_bg))
            }
            // The click moves the pager to the position captured at bind time.
            root.setOnSingleClick {
                viewPager.currentItem = position
            }
        }
    }

    class VipEquitiesTabHolder(val binding: ItemVipTabEquitiesBinding) : RecyclerView.ViewHolder(binding.root)
}
