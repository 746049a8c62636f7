/*
 * Lists four identities in a single-column list built on the mask-style layout and adapter, with
 * the confirm button made visible and a title of its own. The first row starts selected.
 * Confirming copies the selected row into the two public fields, returns its code and index as the
 * "type" and "style" extras with RESULT_OK, and then hands the tap to ClickListener kind 2.
 */
package com.melsavan.camera.biz.other.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.melsavan.camera.base.BaseBindingActivity
import com.melsavan.camera.bean.ChooseMaskStyle
import com.melsavan.camera.biz.other.adapter.ChooseMaskStyleAdapter
import com.melsavan.camera.http.viewmodel.AppViewModel
import com.pelbezo.spsyxj.R
import com.pelbezo.spsyxj.databinding.ActivityChooseMaskStyleBinding
import com.gyf.immersionbar.ImmersionBar
import app.camera.main.ClickListener

class ChooseIdentityActivity : BaseBindingActivity<ActivityChooseMaskStyleBinding>(ActivityChooseMaskStyleBinding::inflate) {

    /**
     * Both fields are plain public fields with no accessors, and they are set on confirm before
     * ClickListener runs.
     */
    @JvmField
    var selectedIdentity = 0
    @JvmField
    var selectedIndex = 0
    private val viewModel: AppViewModel by viewModels()
    private val adapter by lazy {
        ChooseMaskStyleAdapter(this, ArrayList())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // status bar style
        ImmersionBar.with(this).let {
            it.fitsSystemWindows(true)
            it.statusBarColor(R.color.white)
            it.statusBarDarkFont(true)
            it.init()
        }
        binding.tvConfirm.visibility = View.VISIBLE
        binding.tvTitle.text = "选择身份"
        // 创建 LayoutManager 并设置到 RecyclerView 中
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(this@ChooseIdentityActivity)
            adapter = this@ChooseIdentityActivity.adapter
        }

        // The selection is set before any rows exist, so the first identity shows as selected once
        // the list is filled below.
        adapter.selectedIndex = 0
        adapter.notifyDataSetChanged()

        // 职位：1 管理员；2 公司高层；3 普通员工；4 其他;
        val identities = arrayListOf(
            ChooseMaskStyle("管理员", 1, 0),
            ChooseMaskStyle("公司高层", 2, 1),
            ChooseMaskStyle("普通员工", 3, 2),
            ChooseMaskStyle("其他", 4, 3)
        )
        adapter.styles.addAll(identities)
        adapter.notifyDataSetChanged()

        binding.tvConfirm.setOnClickListener {
            // If selectedIndex falls outside the list, getOrNull yields null and the tap does
            // nothing. For example, index 2 is 普通员工, which returns type 3 and style 2.
            val data = adapter.styles.getOrNull(adapter.selectedIndex) ?: return@setOnClickListener
            // The identity on show is the one that ClickListener kind 2 stores.
            selectedIdentity = data.maskType
            selectedIndex = data.maskId
            val identity = Intent().apply {
                putExtra("type", data.maskType)
                putExtra("style", data.maskId)
            }
            // The result has to be set before the activity finishes in order to reach the caller.
            setResult(RESULT_OK, identity)
            // Stores the choice, opens the main screen and closes this one.
            ClickListener(2, this).onClick(it)
        }
    }

    companion object {
        /** The identity code before a choice is made. */
        const val defaultCode = 0
    }
}
