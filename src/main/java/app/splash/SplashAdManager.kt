/*
 * Loads two splash ads in parallel, one per slot, and shows one of them inside a container, with a
 * timeout that reports failure when nothing is shown in time. show starts two coroutines on the
 * main dispatcher that can cancel each other: a timeout job and a show job. The show job runs
 * loadAd once per slot, and each load registers a SplashLoadCallback that fills mainAd or backupAd
 * and completes the deferred loadAd is waiting on. showAd then attaches a SplashAdEventListener
 * and hands the ad to SplashShowTask. The slot fields, currentSlot and activityRef are shared with
 * those helper classes, which read and clear them after closes and render failures.
 */
package app.splash

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.FrameLayout
import app.ads.loader.AdCacheHelper
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.melsavan.camera.base.BaseActivity
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 封装主/备广告逻辑的管理器
 */
class SplashAdManager(activity: BaseActivity, val listener: SplashEventListener) {

    /**
     * Held weakly, so the manager does not keep the view alive; showAd does nothing until show has
     * set it, or after the view is collected.
     */
    private var containerRef: WeakReference<FrameLayout>? = null
    /**
     * The helper classes read this to skip work once the activity is gone or finishing.
     */
    internal val activityRef: WeakReference<BaseActivity> = WeakReference(activity)
    /**
     * SplashLoadCallback sets these on load success and nulls them on render failure;
     * SplashReopenTask clears the slot that was closed.
     */
    internal var mainAd: CSJSplashAd? = null
    internal var backupAd: CSJSplashAd? = null
    internal var currentCodeId: String? = null
    internal var currentSlot: String? = null
    /**
     * With SupervisorJob, a failing child does not cancel its sibling, and the Main dispatcher
     * runs listener calls on the UI thread.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val TAG = "DoubleSplashAd"
    internal var adType: Int = 0

    /**
     * These labels are compared by equality in every helper class to tell which slot a callback or
     * close belongs to.
     */
    internal val mainSlot = "主广告"
    internal val backupSlot = "备用广告"
    private var loadJob: Job? = null
    private var showJob: Job? = null
    val mainHandler = lazy { Handler(Looper.getMainLooper()) }
    /**
     * Flips only once per manager, so the cache refill below runs on the first timeout at most.
     */
    private val firstLoad = AtomicBoolean(false)
    private val loadingMain = AtomicBoolean(false)
    private val loadingBackup = AtomicBoolean(false)

    /**
     * 启动广告加载流程
     * @param container 广告容器
     * @param timeoutMs 超时时长
     */
    @OptIn(DelicateCoroutinesApi::class)
    fun show(container: FrameLayout, timeoutMs: Int, cached: Boolean) {
        adType = 1
        // Clears the previous container before its reference is replaced, so a second show leaves
        // no old ad view behind.
        containerRef?.get()?.removeAllViews()
        containerRef = WeakReference(container)
        // 超时后首次补充缓存并通知失败
        loadJob = scope.launch {
            // With timeoutMs = 3000, this fires after 3 s unless a successful show cancelled
            // loadJob first.
            delay(timeoutMs.toLong())
            if (firstLoad.compareAndSet(false, true)) {
                if (!cached) {
                    Log.e("dev_CacheHelper", "缓存为 0 ，首次开始补充")
                    // Launched in GlobalScope, so cancelling this manager's scope does not stop
                    // the preload.
                    GlobalScope.launch { AdCacheHelper.preload() }
                    AdCacheHelper.fillCache(0)
                }
            }
            // The loads still under way end here, so no ad shows after the failure.
            showJob?.cancel()
            listener.onError("广告加载超时")
            // onFinish is only called if the activity is still alive and not finishing.
            notifyFailed()
        }

        // Both async loads are children of this job, so cancelling showJob also cancels them and
        // any pending await.
        showJob = scope.launch {
            try {
                val mainJob = async { loadAd("YOUR_MAIN_SPLASH_CODE_ID", mainSlot) }
                val backupJob = async { loadAd("YOUR_BACKUP_SPLASH_CODE_ID", backupSlot) }
                // Both loads are already running, so the total wait is that of the slower one, not
                // their sum.
                val mainLoaded = mainJob.await()
                val backupLoaded = backupJob.await()
                // A true result means the load callback stored a non-null ad in that slot; a
                // render failure since, also one while the other slot loaded, cleared it again.
                val mainSuccess = mainLoaded && mainAd != null
                val backupSuccess = backupLoaded && backupAd != null

                // A shown ad ends the wait. When both fail, only onError is reported, and the
                // wait runs out.
                when {
                    // The main ad wins when both load; backupAd stays stored for the reopen after
                    // a close or for the fallback in SplashShowTask.
                    mainSuccess && backupSuccess -> {
                        loadJob?.cancel()
                        showAd(mainAd!!, "YOUR_MAIN_SPLASH_CODE_ID", mainSlot, cached)
                    }

                    mainSuccess -> {
                        loadJob?.cancel()
                        showAd(mainAd!!, "YOUR_MAIN_SPLASH_CODE_ID", mainSlot, cached)
                    }
                    backupSuccess -> {
                        loadJob?.cancel()
                        showAd(backupAd!!, "YOUR_BACKUP_SPLASH_CODE_ID", backupSlot, cached)
                    }
                    else -> listener.onError("所有广告加载失败")
                }
            } catch (e: Exception) {
                // A failed load or show is reported through notifyFailed here.
                Log.e(TAG, "广告加载异常: ${e.message}")
                notifyFailed()
            }
        }
    }

    /** 通知调用方广告加载失败 */
    internal fun notifyFailed() {
        // The comparison is false when the reference is null, so onFinish is skipped once the
        // activity has been collected.
        if (activityRef.get()?.isFinishing == false) {
            listener.onFinish()
        }
    }

    /**
     * 实际调用广告 SDK 加载
     * @param codeId 广告位 ID
     * @param slotLabel 当前广告标识（主/备）
     */
    private suspend fun loadAd(codeId: String, slotLabel: String): Boolean {
        Log.e(TAG, "开始加载广告")
        // If the activity is gone, the result is false and onTrigger is never sent.
        val activity = withContext(Dispatchers.IO) {
            activityRef.get()
        } ?: return false

        return withContext(Dispatchers.Main) {
            // Only onSplashLoadSuccess or onSplashLoadFail completes this; if neither fires, the
            // await below stays suspended until the timeout cancels showJob.
            val result = CompletableDeferred<Boolean>()

            listener.onTrigger(codeId)

            val widthDp = activity.resources.configuration.screenWidthDp.toFloat()
            val widthPx = activity.applicationContext.resources.displayMetrics.widthPixels
            val heightPx = activity.applicationContext.resources.displayMetrics.heightPixels

            val statusBarHeight = run {
                // Looks up the system status bar height resource; if it is not found, the height
                // is 0.
                val id = activity.applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
                if (id > 0) activity.applicationContext.resources.getDimensionPixelSize(id) else 0
            }

            // Example: heightPx 2340 plus statusBarHeight 80 gives adHeightPx 2420.
            val adHeightPx = heightPx.toFloat() + statusBarHeight
            // A density of zero or below becomes 1, so the division below never divides by zero.
            val dpScale = activity.resources.displayMetrics.density.let { if (it <= 0f) 1f else it }
            // The Int is divided by a Float, so 2420 / 3f + 0.5 gives about 807.17 dp.
            val heightDp = adHeightPx.toInt() / dpScale + 0.5f

            val slot: AdSlot = AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(widthPx, adHeightPx.toInt())
                .setExpressViewAcceptedSize(widthDp, heightDp)
                .setMediationAdSlot(MediationAdSlot.Builder().build())
                .build()

            val adNative = TTAdSdk.getAdManager().createAdNative(activity)

            adNative.loadSplashAd(slot, SplashLoadCallback(this@SplashAdManager, result, slotLabel, codeId, activity), 3750)

            result.await()
        }
    }

    /**
     * codeId is the ad's code id and slot its slot label. currentSlot holds the label that
     * SplashShowTask compares with mainSlot.
     */
    fun showAd(ad: CSJSplashAd, codeId: String, slot: String, cached: Boolean) {
        // Returns without any failure report when the activity or container is gone, or the
        // activity is finishing.
        val activity = activityRef.get() ?: return
        val container = containerRef?.get() ?: return

        if (activity.isFinishing) return

        // These are set before the task is posted, so SplashShowTask sees the slot being shown
        // now.
        currentCodeId = codeId
        currentSlot = slot

        // cached goes on as the preload flag to SplashReopenTask when this ad closes.
        ad.setSplashAdListener(SplashAdEventListener(this, codeId, slot, cached))

        // runOnUiThread runs the task at once on the UI thread; from other threads it posts the
        // task.
        activity.runOnUiThread(SplashShowTask(container, ad, this, cached))
    }
}
