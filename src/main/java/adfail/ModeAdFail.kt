package adfail

import android.util.Log

/** The failure side of a mode-switch full-screen ad: the error is logged and the screen goes on. */
class ModeAdFail(private val kind: Int) {
    fun onError(msg: String) {
        Log.e("ad_debug", "全屏广告失败($kind): $msg")
    }
}
