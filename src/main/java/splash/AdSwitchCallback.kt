package splash

import android.util.Log
import com.lanbera.camera.biz.SplashActivity
import com.valsazo.http.base.tool.lib_hlyj_base.bean.BaseResult
import com.valsazo.http.base.tool.lib_hlyj_base.net.ApiCallback
import prefs.PrefsStore

/**
 * Answer of the ad switch. The switch's "app_process" is kept in the app's store, where the hot
 * start and the main screen read it: "0" means no ads, so the splash goes straight on to the
 * main screen; otherwise the splash ad is loaded. Without an answer the start goes on without ads.
 */
class AdSwitchCallback(private val activity: SplashActivity) : ApiCallback<Any> {
    override fun onSuccess(t: Any?) {
        val data = (t as BaseResult<*>?)?.data as Map<*, *>?
        val process = data?.get("app_process")?.toString() ?: ""
        Log.i("dev", "ad switch: app_process=$process")
        PrefsStore.getInstance().prefs.edit().putString("app_process", process).commit()
        if (process == "0") {
            SplashActivity.jumpToMain(activity)
        } else {
            SplashActivity.loadSplash(activity)
        }
    }

    override fun onFailure(msg: String?) {
        Log.e("dev", "ad switch failed: $msg")
        SplashActivity.jumpToMain(activity)
    }

    override fun onFinish() {
    }
}
