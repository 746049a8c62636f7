/*
 * Takes the SDK's load and render results for one slot's request. A load success stores the ad in
 * the manager's field for that slot and completes the deferred with true; a load failure or null
 * ad completes it with false. A render failure does not complete the deferred, but clears the
 * slot, so the show job's non-null check and SplashReopenTask skip that ad.
 */
package app.splash

import android.app.Activity
import android.util.Log
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import kotlinx.coroutines.CompletableDeferred

class SplashLoadCallback(private val manager: SplashAdManager, private val callback: CompletableDeferred<Boolean>, private val slot: String, private val codeId: String, private val activity: Activity) : TTAdNative.CSJSplashAdListener {

    override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
        Log.e(manager.TAG, "加载广告onSplashLoadSuccess")
        // A null ad counts as a failed load.
        if (ad == null) {
            callback.complete(false)
            return
        }
        // A replaced ad has its mediation manager destroyed first. A slot matching neither
        // label stores nothing but still completes true.
        when (slot) {
            manager.mainSlot -> {
                manager.mainAd?.mediationManager?.destroy()
                manager.mainAd = ad
            }

            manager.backupSlot -> {
                manager.backupAd?.mediationManager?.destroy()
                manager.backupAd = ad
            }
        }
        callback.complete(true)
    }

    override fun onSplashRenderFail(ad: CSJSplashAd, error: CSJAdError) {
        Log.w(manager.TAG, "$slot 渲染失败: ${error.code} - ${error.msg}")

        // When the activity is finishing or destroyed, the error report is skipped, but the slot
        // below is still cleared.
        if (activity.isFinishing || activity.isDestroyed) {
            Log.w(manager.TAG, "渲染失败但Activity不可见或已销毁，跳过错误回调")
        } else {
            manager.listener.onError("开屏渲染失败${error.msg}")
        }

        when (slot) {
            manager.mainSlot -> manager.mainAd = null
            manager.backupSlot -> manager.backupAd = null
        }
    }

    override fun onSplashRenderSuccess(ad: CSJSplashAd) {
        manager.listener.onSplashB0106(ad, codeId)
    }

    override fun onSplashLoadFail(error: CSJAdError) {
        Log.w(manager.TAG, "$slot 加载失败: ${error.code} - ${error.msg}")
        // Each failing slot reports its own onError, so two failures give two of these before the
        // combined one in show.
        manager.listener.onError("${error.msg} (code=${error.code})")
        callback.complete(false)
    }
}
