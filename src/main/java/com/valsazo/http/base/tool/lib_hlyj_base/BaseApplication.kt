package com.valsazo.http.base.tool.lib_hlyj_base

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.loader.AdController
import app.ads.loader.AdSdkCallback
import app.crash.NpthConfigHolder
import app.log.LogUtils
import app.util.FilePathMapper
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.lanbera.cleanmaster.common.AppLifecycleTracker
import com.pelbezo.spsyxj.R
import com.tencent.mmkv.MMKV
import config.ConfigLoader
import prefs.PrefsStore
import app.ad.AdCallbackHub
import oaid.OaidLookup

/**
 * The application: keeps its instance for code that has no context of its own.
 * Start-up: the stores, the crash SDK's context, the hot-start tracker, and the ad SDK with its
 * ad cache once the user has accepted the agreement ("is_agreement" in the app's store).
 * The OAID lookup reports to AdCallbackHub's OAID role (target: this application), which keeps
 * the id, or the id it falls back to, in OaidStore; it starts with the ad SDK.
 */
open class BaseApplication : Application(), ImageLoaderFactory {

    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKV.initialize(this)
        NpthConfigHolder.appContext = this
        NpthConfigHolder.configLoader = ConfigLoader()
        // Back from the background, the tracker opens the hot splash.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleTracker)
        if (PrefsStore.getInstance().getBoolean("is_agreement")) {
            initAdSdk()
        }
    }

    /**
     * Starts the ad SDK: at start-up when the agreement was accepted before, otherwise by the
     * agreement step once the user accepts it.
     */
    fun initAdSdk() {
        val config = TTAdConfig.Builder()
            .appId(AD_APP_ID)
            .appName(getString(R.string.app_name))
            .build()
        TTAdSdk.init(this, config)
        AdController.init(this)
        TTAdSdk.start(AdSdkCallback(object : InitSdkListener {
            override fun onSuccess() {
                LogUtils.debug("ad sdk started")
            }

            override fun onFailed(code: Int, msg: String) {
                LogUtils.error("ad sdk failed to start: $code $msg")
            }
        }))
        // The advertising id goes with the ads: AdCallbackHub's OAID role keeps it in OaidStore.
        OaidLookup.getOAID(this, AdCallbackHub(7, this))
    }

    /** Coil's image loader for the whole app: it also takes photos by their file path. */
    override fun newImageLoader(): ImageLoader = ImageLoader.Builder(this)
        .componentRegistry { add(FilePathMapper(), String::class.java) }
        .build()

    companion object {
        /** The ad account's app id: none here, and the stand-in SDK asks for none. */
        private const val AD_APP_ID = ""

        private lateinit var instance: BaseApplication

        @JvmStatic
        fun getApplication(): BaseApplication = instance
    }
}
