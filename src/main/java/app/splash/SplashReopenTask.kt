package app.splash

/**
 * 广告关闭后展示另一个已加载的广告，没有可用广告时通知失败
 */
class SplashReopenTask(private val manager: SplashAdManager, private val slot: String, private val preload: Boolean) : Runnable {
    override fun run() {
        val activity = manager.activityRef.get() ?: return
        if (activity.isFinishing) return
        val mainSlot = manager.mainSlot
        val backupSlot = manager.backupSlot

        // The closed slot is cleared only when the other slot holds an ad. That ad is then shown
        // under the other label and code id; otherwise failure is reported.
        val next = when (slot) {
            mainSlot -> manager.backupAd?.also { manager.mainAd = null }
            backupSlot -> manager.mainAd?.also { manager.backupAd = null }
            else -> null
        }

        next?.let { nextAd ->
            val nextSlot = if (slot == mainSlot) backupSlot else mainSlot
            manager.showAd(nextAd, if (slot == mainSlot) "YOUR_BACKUP_SPLASH_CODE_ID" else "YOUR_MAIN_SPLASH_CODE_ID", nextSlot, preload)
        } ?: manager.notifyFailed()
    }
}
