/*
 * Opens HotSplashActivity when the app comes back to the foreground after at least a second away.
 * ON_STOP stores the time the app left. ON_START compares against that time and then resets it to
 * zero. Zero therefore also means that no stop has been seen since the last start.
 */
package com.lanbera.cleanmaster.common

import prefs.PrefsStore

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.melsavan.camera.biz.other.activity.HotSplashActivity
import com.lanbera.camera.biz.SplashActivity
import com.valsazo.http.base.tool.lib_hlyj_base.BaseApplication

/**
 * 监听进入后台的状态
 */
object AppLifecycleTracker : LifecycleObserver {

    // ---- 配置项 ----
    private const val FOREGROUND_THRESHOLD_MS = 1_000L  // 1秒内不触发开屏

    // ---- 运行时状态 ----
    private var backgroundTimeMillis: Long = 0

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        // App 切换到后台
        backgroundTimeMillis = System.currentTimeMillis()

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        // App 回到前台
        if (backgroundTimeMillis > 0) {
            val elapsed =
                System.currentTimeMillis() - backgroundTimeMillis

            // Example: a stop at 10_000 ms and a start at 10_800 gives 800 ms, which is below the
            // 1_000 threshold, so nothing opens. A start at 11_500 gives 1_500 ms and the check
            // goes on.
            if (elapsed >= FOREGROUND_THRESHOLD_MS) {
                // 在后台停留超过 1 秒回到前台 → 展示热启动页

                if(PrefsStore.getInstance().prefs
                        .getString("app_process","") != "0"){
                    //如果处于不需要展示广告的逻辑就不展示

                    val context = BaseApplication.getApplication()
                    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    // Only the top task is read, and its top activity decides whether a splash is
                    // already in front. A missing app_process key reads as "", which isn't "0", so
                    // the hot splash is allowed.
                    val runningTasks: List<ActivityManager.RunningTaskInfo?> = activityManager.getRunningTasks(1)
                    val topClassName: String?
                    val topActivity = runningTasks.firstOrNull()?.topActivity
                    topClassName = topActivity?.className
                    // 如果不是"启动页界面"或"热启动"就显示热启动页
                    if (topClassName != SplashActivity::class.java.name) {
                        val currentManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        val currentTasks: List<ActivityManager.RunningTaskInfo?> = currentManager.getRunningTasks(1)
                        var topComponent: ComponentName? = null
                        val taskInfo = currentTasks.firstOrNull()
                        if (taskInfo != null) {
                            topComponent = taskInfo.topActivity
                        }
                        // The hot splash opens only when neither splash screen is on top, so one
                        // already showing isn't stacked again.
                        if (topComponent?.className != HotSplashActivity::class.java.name) {
                            val hotIntent = Intent(context, HotSplashActivity::class.java)
                            // NEW_TASK is needed because the intent is started from the
                            // application context, not from an activity.
                            hotIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(hotIntent)
                        }
                    }
                }

            }
            // This reset runs even when nothing was shown, so an ON_START with no ON_STOP before
            // it skips the check. That includes the first one.
            backgroundTimeMillis = 0
        }
    }

}
