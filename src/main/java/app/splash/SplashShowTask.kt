/*
 * Runs on the UI thread and puts an ad's splash view into the container. When the main ad has no
 * view, it switches to the stored backup ad; in every other case without a view, it reports
 * failure through notifyFailed.
 */
package app.splash

import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.CSJSplashAd

class SplashShowTask(private val container: ViewGroup, private val ad: CSJSplashAd, private val manager: SplashAdManager, private val cached: Boolean) : Runnable {
    override fun run() {
        container.visibility = View.VISIBLE
        container.bringToFront()
        // Removes any earlier ad view, so only this ad is shown.
        container.removeAllViews()

        ad.splashView?.let { view -> container.addView(view) } ?: run {
            val activity = manager.activityRef.get()

            // A collected activity gets no report at all.
            if (activity != null) {
                if (activity.isFinishing) {
                    manager.notifyFailed()
                } else {
                    // 主广告没有可展示的视图时，改用已加载的备用广告
                    if (manager.currentSlot == manager.mainSlot) {
                        val backup = manager.backupAd
                        if (backup != null) {
                            // Returning here avoids notifyFailed. currentSlot is now the backup
                            // label, so if the backup also has no view, the next task reports
                            // failure and does not loop.
                            manager.showAd(backup, "YOUR_BACKUP_SPLASH_CODE_ID", manager.backupSlot, cached)
                            return
                        }
                    }
                    manager.notifyFailed()
                }
            }
        }
    }
}
