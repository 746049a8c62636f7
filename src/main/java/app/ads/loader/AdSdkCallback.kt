package app.ads.loader

import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.valsazo.http.base.tool.lib_hlyj_base.InitSdkListener

/**
 * Logs each SDK init outcome, then forwards the code and message to the listener.
 */
class AdSdkCallback(private val listener: InitSdkListener) : TTAdSdk.Callback {
    override fun fail(code: Int, msg: String) {
        Log.i("mira", "广告sdk加载失败")
        listener.onFailed(code, msg)
    }

    override fun success() {
        Log.i("mira", "广告sdk加载成功")
        listener.onSuccess()
    }
}
