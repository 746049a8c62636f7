/*
 * Shows one benefit page. The title, description and image come from the parcelable in the
 * arguments, and the index is the number that VipEquitiesPageAdapter stored. Everything is bound
 * in onViewCreated, and loadData has nothing to do.
 */
package com.melsavan.camera.biz.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melsavan.camera.base.LazyFragment
import com.melsavan.camera.bean.VipEquitiesPageData
import com.pelbezo.spsyxj.R
import com.pelbezo.spsyxj.databinding.FragmentVipEquitiesPageBinding

class VipEquitiesFragment : LazyFragment<FragmentVipEquitiesPageBinding>() {

    /**
     * Null when the arguments or the "pageData" key are missing; each field below then falls back
     * to null text or the default image.
     */
    private val pageData by lazy {
        arguments?.getParcelable<VipEquitiesPageData>("pageData")
    }

    private val position by lazy {
        // VipEquitiesPageAdapter stores the page number counting from 1; 0 appears only if the key
        // is absent.
        arguments?.getInt("position") ?: 0
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): FragmentVipEquitiesPageBinding {
        return FragmentVipEquitiesPageBinding.inflate(inflater, container, false)
    }

    override fun loadData() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = pageData?.title
        binding.tvIndex.text = position.toString()
        binding.tvDes.text = pageData?.des
        // Without page data, the order-success drawable is shown instead.
        binding.ivImage.setImageResource(pageData?.image ?: R.drawable.ic_order_success)
    }
}
