/*
 * Shows a splash ad over the androidx splash screen. onCreate builds a SplashAdManager that
 * reports back to this activity through AdEventBridge, installs the splash screen, and makes the
 * bars transparent and full screen. It then shows the ad in adContainer with the arguments 10000
 * and true, and hands the splash exit animation to ExitAnimationListener. The animation view
 * starts on each onResume and stops in onDestroy.
 */
package com.melsavan.camera.biz.other.activity

import app.ads.loader.AdListener
import app.ads.loader.AdRecord
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.ads2.AdEventBridge
import com.melsavan.camera.base.BaseActivity
import com.pelbezo.spsyxj.databinding.ActivitySplashBinding
import com.gyf.immersionbar.ImmersionBar
import com.valsazo.http.base.tool.lib_hlyj_base.utils.BaseModuleSpUtils
import app.splash.SplashAdManager
import anim.ExitAnimationListener

class HotSplashActivity : BaseActivity(), AdListener {

    /**
     * lateinit, so it must be set before any use. onCreate assigns it before calling show.
     */
    lateinit var splashAd: SplashAdManager
    private val bindingLazy by lazy { ActivitySplashBinding.inflate(LayoutInflater.from(this)) }
    val binding : ActivitySplashBinding
        get() = bindingLazy


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // AdEventBridge(5, this) passes this activity as the listener, so ad events come back to
        // the AdListener methods below.
        splashAd= SplashAdManager(this, AdEventBridge(5, this))

        val splashScreen = this.installSplashScreen()

        val immersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        immersionBar.statusBarDarkFont(false)
        immersionBar.fitsSystemWindows(true)
        val barParams = immersionBar.barParams
        barParams.navigationBarColor = 0
        barParams.fullScreen = true
        immersionBar.init()

        // The layout is set before splashAd.show, because show is given binding.adContainer from
        // that layout.
        setContentView(binding.root)


        Log.e("devlog", "loadSplash")
        BaseModuleSpUtils.getInstance().putInt("ocode", 11)
        Log.e("SplashActivity", "isMonitor==1")
        splashAd.show(binding.adContainer, 10000, true)

        splashScreen.setOnExitAnimationListener(ExitAnimationListener(this, 9))

    }

    /**
     * Runs on every return to the screen, not only the first, so the animation restarts after each
     * pause.
     */
    override fun onResume() {
        super.onResume()
        if (binding.animView != null) {
            binding.animView.start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.animView.stop()
    }

    override fun onSuccess(adView: AdRecord) {
    }

    override fun onError(msg: String) {

    }

    override fun onLoad(adView: AdRecord) {
    }

    override fun onLoadError(adView: AdRecord) {
    }

    override fun onSkipped() {
    }



    override fun onTrigger(adView: AdRecord?) {
    }

    override fun onAdClick(adView: AdRecord) {
    }

    override fun onAdClose(adView: AdRecord) {
    }

    override fun onAdShow(adView: AdRecord) {
    }
}
