package com.melsavan.camera.biz.vip

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelbezo.spsyxj.R
import com.pelbezo.spsyxj.databinding.ItemVipTypeBinding
import com.valsazo.http.base.tool.lib_hlyj_base.camera.ShopInfoBean
import ext.setOnSingleClick

/**
 * VIP套餐适配器: the plans on sale as cards. A tap selects a plan and tells [onSelect] its position
 * and plan; the plan at [offerIndex] carries the offer badge and is the one offered on leaving.
 */
class VipTypeAdapter(private val onSelect: (Int, Any?) -> Unit) : RecyclerView.Adapter<VipTypeAdapter.Holder>() {

    /** The plans, in the server's order. */
    val dataList: MutableList<ShopInfoBean> = ArrayList()

    /** The plan a purchase buys. */
    var selectedIndex = 0

    /** The plan on offer: the first. */
    val offerIndex = 0

    class Holder(val binding: ItemVipTypeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemVipTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val plan = dataList[position]
        with(holder.binding) {
            val context = root.context
            tvName.text = plan.name
            tvPrice.text = context.getString(R.string.vip_price, plan.currentPrice.toString())
            // The original price is kept in fen.
            tvOriginPrice.text = context.getString(R.string.buy_vip_origin_price, (plan.originPrice / 100.0f).toString())
            tvOriginPrice.paintFlags = tvOriginPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            tvOffer.visibility = if (position == offerIndex) View.VISIBLE else View.INVISIBLE
            root.isSelected = position == selectedIndex
            root.setOnSingleClick {
                val clicked = holder.bindingAdapterPosition
                if (clicked != RecyclerView.NO_POSITION) {
                    selectedIndex = clicked
                    notifyDataSetChanged()
                    onSelect(clicked, dataList[clicked])
                }
            }
        }
    }
}
