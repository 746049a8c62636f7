package com.melsavan.camera.biz.other.activity

import app.ads.loader.AdListener
import app.ads.loader.AdController
import app.ads.loader.AdRecord
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import app.camera.event.DialogEvent
import app.camera.event.TypeEvent
import app.ui.mask.MaskViewFactory
import bus.EventBus
import com.melsavan.camera.bean.MaskEditInfo
import com.pelbezo.spsyxj.R
import prefs.PrefsStore
import util.ToastUtils
import com.melsavan.camera.base.BaseBindingActivity
import com.pelbezo.spsyxj.databinding.ActivityAddCustomMaskBinding
import com.gyf.immersionbar.ImmersionBar
import com.valsazo.http.ad.NewGroMoreFeedAdManager
import com.bravanix.ad.mds.utils.AdConfig
import ext.setOnSingleClick

/**
 * Lets the user open ChooseMaskStyleActivity, whose industry becomes the chosen watermark, or add
 * a custom entry (name and content) that every watermark shows; and shows a feed ad in adContainer.
 */
class AddCustomMaskActivity : BaseBindingActivity<ActivityAddCustomMaskBinding>(ActivityAddCustomMaskBinding::inflate),AdListener {

    /** The industry chosen in ChooseMaskStyleActivity: its mask type and style. */
    private val chooseMask = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode == RESULT_OK && data != null) {
            chooseMask(data.getIntExtra("type", 0), data.getIntExtra("category", 0))
        }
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
        binding.ivBack.setOnSingleClick {
            finish()
        }

        binding.layoutChooseMask.setOnSingleClick {
            chooseMask.launch(Intent(this, ChooseMaskStyleActivity::class.java))
        }


        binding.tvAdd.setOnSingleClick {
            addCustomInfo(binding.etTitle.text.toString().trim(), binding.etContent.text.toString().trim())
        }

        // The feed ad loads on every create, whatever the AdConfig state checked below.
        val newGroMoreFeedAdManager = NewGroMoreFeedAdManager(this, getString(R.string.feed_ad_unit_id), binding?.adContainer, 66)
        newGroMoreFeedAdManager.loadAd()

        // skipped when the ad state is 1
        val onAdFinished: () -> Unit = {}
        if (AdConfig.getInstance().getState() != 1) {
            var pendingAd: Any? = null
            var showCount = 0
            val clearAd: () -> Unit = {
                if (!isFinishing) pendingAd = null
            }
            // Each AdController emission increments the count and stores the result. The result is
            // cleared right away unless the activity is finishing.
            val adData = AdController.loadAd(this, 666)
            adData.observeForever { ad ->
                showCount++
                pendingAd = ad
                clearAd()
                onAdFinished()
            }
        }
    }

    /** Makes [type] in [style] the chosen watermark and tells the screens that show it. */
    private fun chooseMask(type: Int, style: Int) {
        val store = PrefsStore.getInstance()
        store.selectedType = type
        store.selectedId = style
        MaskViewFactory.initMaskInfos(type, style)
        EventBus.post(TypeEvent(type, style))
    }

    /**
     * Adds a custom entry, shown on every watermark (an entry of the same name takes the new
     * content), and has the watermark and its edit list shown again.
     */
    private fun addCustomInfo(title: String, content: String) {
        if (title.isEmpty() || content.isEmpty()) {
            ToastUtils.showToast(getString(R.string.add_custom_mask_empty))
            return
        }
        val customs = MaskViewFactory.getCustomMaskInfos()
        val same = customs.firstOrNull { it.title == title }
        if (same != null) {
            same.content = content
        } else {
            customs.add(MaskEditInfo(0, title, content, true, true, false, true))
        }
        binding.etTitle.setText("")
        binding.etContent.setText("")
        ToastUtils.showToast(getString(R.string.add_custom_mask_added))
        EventBus.post(DialogEvent())
        val store = PrefsStore.getInstance()
        EventBus.post(TypeEvent(store.selectedType, store.selectedId))
    }

    override fun onLoad(adView: AdRecord) {
    }

    override fun onLoadError(adView: AdRecord) {
    }

    override fun onSuccess(adView: AdRecord) {
    }

    override fun onError(msg: String) {
    }

    override fun onAdShow(adView: AdRecord) {
    }

    override fun onAdClose(adView: AdRecord) {
    }

    override fun onAdClick(adView: AdRecord) {
    }

    override fun onTrigger(adView: AdRecord?) {
    }

    override fun onSkipped() {
    }
}
