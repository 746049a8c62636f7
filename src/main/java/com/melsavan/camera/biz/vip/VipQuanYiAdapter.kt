/*
 * Binds each VIP right's icon, name and description into an item_vip_quanyi row. The list is set
 * from outside through items.
 */
package com.melsavan.camera.biz.vip

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.melsavan.camera.bean.VipQuanyiData
import com.pelbezo.spsyxj.R

/**
 * VIP权益适配器：展示VIP特权列表
 */
class VipQuanYiAdapter : BaseQuickAdapter<VipQuanyiData, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: VipQuanyiData?) {
        // A null item binds nothing, so a recycled row keeps the content of its previous item.
        item?.apply {
            holder.getView<ImageView>(R.id.iv_icon).setImageResource(icon)
            holder.getView<TextView>(R.id.tv_rights_name).text = title
            holder.getView<TextView>(R.id.tv_rights_description).text = subTitle
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        // Every row uses the one layout, so viewType is ignored and the ids looked up in
        // onBindViewHolder must exist in that layout.
        return QuickViewHolder(R.layout.item_vip_quanyi, parent)
    }
}
