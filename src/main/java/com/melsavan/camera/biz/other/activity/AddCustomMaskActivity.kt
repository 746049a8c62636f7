package com.melsavan.camera.biz.other.activity

import app.ads.loader.AdListener
import ads.AdLoader
import app.ads.loader.AdRecord
import android.content.Intent
import android.os.Bundle
import com.melsavan.camera.base.BaseBindingActivity
import com.pelbezo.spsyxj.databinding.ActivityAddCustomMaskBinding
import com.gyf.immersionbar.n_2
import com.valsazo.http.ad.NewGroMoreFeedAdManager
import com.bravanix.ad.mds.utils.AdConfig
import ext.setOnSingleClick as setClickListener

/**
 * Lets the user open ChooseMaskStyleActivity and shows a feed ad in adContainer.
 */
class AddCustomMaskActivity : BaseBindingActivity<ActivityAddCustomMaskBinding>(ActivityAddCustomMaskBinding::inflate),AdListener {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // status bar style
        n_2.a.a(this).let {
            it.c(true)
            it.j(2131035156)
            it.k(true)
            it.e()
        }
        binding.ivBack.setClickListener {
            finish()
        }

        binding.layoutChooseMask.setClickListener {
            startActivity(Intent(this, ChooseMaskStyleActivity::class.java))
        }


        // The feed ad loads on every create, whatever the AdConfig state checked below.
        val newGroMoreFeedAdManager = NewGroMoreFeedAdManager(this, "YOUR_AD_UNIT_ID", binding?.adContainer, 66)
        newGroMoreFeedAdManager.loadAd()

        // skipped when the ad state is 1
        val onAdFinished: () -> Unit = {}
        if (AdConfig.getInstance().getState() != 1) {
            var pendingAd: Any? = null
            var showCount = 0
            val clearAd: () -> Unit = {
                if (!isFinishing) pendingAd = null
            }
            // Each AdLoader emission increments the count and stores the result. The result is
            // cleared right away unless the activity is finishing.
            val adData = AdLoader.load(this, 666)
            adData.observeForever { ad ->
                showCount++
                pendingAd = ad
                clearAd()
                onAdFinished()
            }
        }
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
