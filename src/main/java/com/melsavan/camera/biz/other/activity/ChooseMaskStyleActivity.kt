/*
 * Offers twelve industries in a two-column grid. Confirming returns the selected row's mask type
 * and style id as the "type" and "category" extras with RESULT_OK, while back finishes with no
 * result. Several industries share a mask type (6 twice, 0 three times), and every style id is 0.
 * Opening the screen also sets the choose_mask_type flag in MMKV.
 */
package com.melsavan.camera.biz.other.activity

import android.content.Intent
import android.os.Bundle
import app.ad.AdCallbackHub
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.melsavan.camera.base.BaseBindingActivity
import com.melsavan.camera.bean.ChooseMaskStyle
import com.melsavan.camera.biz.other.adapter.ChooseMaskStyleAdapter
import com.pelbezo.spsyxj.R
import com.pelbezo.spsyxj.databinding.ActivityChooseMaskStyleBinding
import com.gyf.immersionbar.ImmersionBar
import ext.setOnSingleClick
import prefs.PrefsStore

class ChooseMaskStyleActivity : BaseBindingActivity<ActivityChooseMaskStyleBinding>(ActivityChooseMaskStyleBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // status bar style
        ImmersionBar.with(this).let {
            it.fitsSystemWindows(true)
            it.statusBarColor(R.color.white)
            it.statusBarDarkFont(true)
            it.init()
        }
        val styles = ArrayList<ChooseMaskStyle>()
        // GridLayoutManager extends LinearLayoutManager, so it can be typed as one here; with
        // VERTICAL orientation the two columns scroll vertically.
        val layoutManager: LinearLayoutManager = GridLayoutManager(this, 2)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = layoutManager

        with(styles) {
            add(ChooseMaskStyle("建筑/工程业", 9, 0))
            add(ChooseMaskStyle("物业管理/安保", 4, 0))
            add(ChooseMaskStyle("装修/装饰", 6, 0))
            add(ChooseMaskStyle("餐饮业", 8, 0))
            add(ChooseMaskStyle("环境卫生", 10, 0))
            add(ChooseMaskStyle("物流运输", 5, 0))
            add(ChooseMaskStyle("家政服务", 11, 0))
            add(ChooseMaskStyle("服务业", 6, 0))
            add(ChooseMaskStyle("互联网/信息技术", 0, 0))
            add(ChooseMaskStyle("汽车服务", 3, 0))
            add(ChooseMaskStyle("制造业", 0, 0))
            add(ChooseMaskStyle("快递/装卸/仓储", 0, 0))
        }

        // This is the first access to the lazy adapter, which creates it with this activity as
        // context; the rows are added before it is attached to the list.
        with(adapter) {
            this.styles.addAll(styles)
            notifyDataSetChanged()
        }
        binding.recyclerView.adapter = adapter
        // A tap on a row tells the hub, which keeps the row's type and style here.
        adapter.listener = AdCallbackHub(22, this)
        binding.tvConfirm.setOnSingleClick {
            // 设置返回值
            val intent = Intent()
            // selectedIndex indexes the local styles list, which matches the adapter's rows
            // because both hold the same items in the same order. For example, index 3 is 餐饮业,
            // which returns type 8 and category 0.
            val ordinal = adapter.selectedIndex
            // Without a valid selection the tap does nothing and the screen stays open.
            val selected = styles.getOrNull(ordinal) ?: return@setOnSingleClick Unit
            intent.putExtra("type", selected.maskType)
            intent.putExtra("category", selected.maskId)
            setResult(RESULT_OK, intent)
            finish()
        }

        binding.ivBack.setOnSingleClick {
            finish()
        }

        // The flag is written on every open, whether or not a choice is confirmed.
        PrefsStore.getInstance().mmkv.encode("choose_mask_type", true)
    }

    var selectedType: Int = -1
    var selectedStyle: Int = -1
    private val adapter by lazy {
        ChooseMaskStyleAdapter(this, ArrayList())
    }
}
