/*
 * Each switch starts from its stored value and, on every change, writes the new value under the
 * same key before posting that switch's event, so a receiver that reads PrefsStore when the event
 * arrives sees the new state. A feed ad is always requested for adContainer, and unless the ad
 * state is 1 an AdController load is observed as well.
 */
package com.melsavan.camera.biz.other.activity

import app.ads.loader.AdListener
import app.ads.loader.AdController
import app.ads.loader.AdRecord
import android.os.Bundle
import app.camera.event.MainFlagEvent
import app.camera.event.MainToggleEvent
import app.camera.event.MainVisibleEvent
import app.camera.event.PayloadEvent
import bus.EventBus
import com.melsavan.camera.base.BaseBindingActivity
import com.pelbezo.spsyxj.R
import com.pelbezo.spsyxj.databinding.ActivityCameraSettingBinding
import com.gyf.immersionbar.ImmersionBar
import com.valsazo.http.ad.NewGroMoreFeedAdManager
import com.bravanix.ad.mds.utils.AdConfig
import ext.setOnSingleClick
import prefs.PrefsStore

/**
 * Four camera toggles that are persisted in PrefsStore. The camera screen,
 * which read them when it started, hears the grid, vibration and sound ones on the bus, and reads
 * them all again when auto-save changes (PayloadEvent).
 */
class CameraSettingActivity : BaseBindingActivity<ActivityCameraSettingBinding>(ActivityCameraSettingBinding::inflate),
    AdListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // status bar style
        ImmersionBar.with(this).let {
            it.fitsSystemWindows(true)
            it.statusBarColor(R.color.white)
            it.statusBarDarkFont(true)
            it.init()
        }
        // With nothing stored, the grid and vibration start off and the shutter sound and
        // auto-save start on.
        binding.switchReferenceLine.isChecked =
            PrefsStore.getInstance().getBoolean("ReferenceLine", false)
        binding.switchVibrating.isChecked =
            PrefsStore.getInstance().getBoolean("camera_vibrating", false)
        binding.switchCameraSound.isChecked =
            PrefsStore.getInstance().getBoolean("take_camera_sound", true)
        binding.switchAutoSave.isChecked =
            PrefsStore.getInstance().getBoolean("auto_save_image", true)
        binding.ivBack.setOnSingleClick {
            finish()
        }

        // The listeners are attached only after every switch has its stored value, so restoring
        // that state neither writes back to PrefsStore nor posts events.
        binding.switchReferenceLine.setOnCheckedChangeListener { _, isChecked ->
            PrefsStore.getInstance().putBoolean("ReferenceLine", isChecked)
            EventBus.post(MainVisibleEvent(isChecked))
        }

        binding.switchVibrating.setOnCheckedChangeListener { _, isChecked ->
            PrefsStore.getInstance().putBoolean("camera_vibrating", isChecked)
            EventBus.post(MainFlagEvent(isChecked))
        }

        binding.switchCameraSound.setOnCheckedChangeListener { _, isChecked ->
            PrefsStore.getInstance().putBoolean("take_camera_sound", isChecked)
            EventBus.post(MainToggleEvent(isChecked))
        }

        // PayloadEvent carries no value, so a receiver has to read auto_save_image from
        // PrefsStore; that is why the put comes before the post.
        binding.switchAutoSave.setOnCheckedChangeListener { _, isChecked ->
            PrefsStore.getInstance().putBoolean("auto_save_image", isChecked)
            EventBus.post(PayloadEvent())
        }

        // The feed ad is requested on every onCreate, whatever the AdConfig state checked below.
        val ad = NewGroMoreFeedAdManager(this, getString(R.string.feed_ad_unit_id), binding?.adContainer, 66)
        ad.loadAd()

        // skipped when the ad state is 1
        val onAdFinished: () -> Unit = {}
        // When the state is 1, no AdController request is made at all.
        if (AdConfig.getInstance().getState() != 1) {
            var pendingAd: Any? = null
            var showCount = 0
            val clearAd: () -> Unit = {
                if (!isFinishing) pendingAd = null
            }
            val adData = AdController.loadAd(this, 666)
            // Each emission adds one to showCount and stores the result, which is cleared right
            // away unless the activity is finishing; onAdFinished has an empty body.
            adData.observeForever { result ->
                showCount++
                pendingAd = result
                clearAd()
                onAdFinished()
            }
        }
    }

    /**
     * Every AdListener callback here has an empty body, so ad events delivered through them have
     * no effect on this screen.
     */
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
