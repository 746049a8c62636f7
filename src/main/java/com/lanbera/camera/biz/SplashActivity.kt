/*
 * Runs the cold-start screen: onCreate installs the system splash screen, sets up the immersive
 * bars and the layout, and then requests the app risk config. goNext, documented as the step after
 * that config, branches on the stored agreement flag. The companion functions take the activity as
 * an argument, write its lateinit dialog fields and start its requests. jumpToMain ends the
 * screen.
 */
package com.lanbera.camera.biz

import prefs.PrefsStore

import dialog.NetworkDialog

import app.splash.SplashAdManager

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope

import com.melsavan.camera.base.BaseActivity
import com.melsavan.camera.biz.MainActivity
import com.pelbezo.spsyxj.databinding.ActivitySplashBinding
import com.gyf.immersionbar.ImmersionBar
import com.valsazo.http.base.tool.lib_hlyj_base.utils.BaseModuleSpUtils
import com.valsazo.http.base.tool.lib_hlyj_base.utils.Tool
import com.ok.common.api.GlobalApi

import com.bravanix.ad.mds.utils.AdCallbackHolder

import anim.ExitAnimationListener

import app.ad.AdCallbackHub
import app.ad.LocationListener
import app.ads.AdCallbackHandler
import app.dialog.AgreementDialog
import com.melsavan.camera.biz.other.activity.GuideActivity

import splash.AdSwitchCallback
import splash.LoadSplashBlock
import splash.SplashCallback

import kotlinx.coroutines.launch

import request.RequestExecutor

class SplashActivity : BaseActivity() {

    /**
     * The initializer given to lazy runs once, on the first getBinding call, and its result is
     * reused after that. getBinding casts that result, so it must be an ActivitySplashBinding or
     * the cast throws.
     */
    private val bindingLazy = lazy(SplashCallback(this, 0))
    fun getBinding(): ActivitySplashBinding {
        return bindingLazy.value as ActivitySplashBinding
    }
    /**
     * Reading any of these lateinit fields before it is assigned throws. adLoader is set in
     * onCreate. networkDialog is set only on the offline branch of checkNetworkAndLoadAd.
     * agreementDialog is set only when goNext finds the agreement not yet accepted.
     */
    lateinit var adLoader: SplashAdManager
    lateinit var networkDialog: NetworkDialog
    lateinit var agreementDialog: AgreementDialog

    companion object {
        fun jumpToMain(context: SplashActivity) {
            // When show_guide_page reads true, the guide is skipped and MainActivity opens;
            // otherwise GuideActivity opens.
            val intent = Intent(context, if (PrefsStore.getInstance().getBoolean("show_guide_page")) MainActivity::class.java else GuideActivity::class.java)
            context.startActivity(intent)
            // Finishing right after starting the next screen keeps the splash out of the back
            // stack.
            context.finish()

        }

        fun checkNetworkAndLoadAd(context: SplashActivity) {
            if (Tool.isNetworkAvailable(context)) {
                GlobalApi.getadswitch(AdSwitchCallback(context))
            } else {
                // With no network, no ad-switch request is made. The dialog can't be dismissed by
                // cancelling, so the flow waits on its callback.
                context.networkDialog = NetworkDialog(context).apply {
                    show()
                    setCancelable(false)

                }
                context.networkDialog.callback = AdCallbackHolder(15, context)
            }
        }

        fun loadSplash(context: SplashActivity) {
            Log.d("dev","loadSplash")
            val splashCallback = SplashCallback(context, 1)
            // lifecycleScope cancels the coroutine when the activity is destroyed, so the splash
            // load can't outlive this screen.
            context.lifecycleScope.launch(block = LoadSplashBlock(splashCallback, null))
        }

        fun uploadUserInfo(context: SplashActivity) {
            Log.i("dev", "更新用户信息")
            GlobalApi.updateUserInfo(context, RequestExecutor(15))
        }

        /**
         * The start after the risk config: with the agreement accepted on an earlier run, the user
         * info is sent and the network is checked; on the first run the agreement dialog asks first,
         * and accepting it runs AgreementBlock, which comes back here.
         */
        fun goNext(context: SplashActivity) {
            // goNext can be reached from asynchronous callbacks. This guard stops it from showing
            // dialogs or sending requests once the activity is finishing.
            if (context.isFinishing) return
            if (PrefsStore.getInstance().getBoolean("is_agreement")) {
                uploadUserInfo(context)
                checkNetworkAndLoadAd(context)
            } else {
                val agreement = AdCallbackHandler(7, context)
                context.agreementDialog = AgreementDialog(context).apply {
                    setCancelable(false)
                    listener = AgreementDialog.Listener(agreement::onAgreementResult)
                    show()
                }
            }
        }

        const val DEFAULT_MODE: Int = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adLoader = SplashAdManager(this, LocationListener(17, this))
        val splashScreen = installSplashScreen()

        // 沉浸式状态栏设置
        ImmersionBar.with(this).run {
            transparentStatusBar()
            statusBarDarkFont(false)
            fitsSystemWindows(true)
            // Colour 0 is ARGB 0x00000000, with alpha 0, so the navigation bar is fully
            // transparent.
            barParams.navigationBarColor = 0
            barParams.fullScreen = true
            init()
        }
        setContentView(getBinding().root)
        PrefsStore.getInstance().prefs.getBoolean("is_agreement", false)
        GlobalApi.getAppRiskConfig(AdCallbackHub(15, this))
        splashScreen.setOnExitAnimationListener(ExitAnimationListener(this, 19))

        getBinding().tvPrivacyId.setText(BaseModuleSpUtils.getInstance().getString("privacyId"))
    }

    override fun onDestroy() {
        super.onDestroy()
        getBinding().animView.stop()
    }

    override fun onResume() {
        super.onResume()
        if(getBinding().animView!=null){
            // The animation restarts on every resume and is stopped only in onDestroy.
            getBinding().animView.start()
        }
    }
}
