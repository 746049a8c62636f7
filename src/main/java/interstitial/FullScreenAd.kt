package interstitial

import android.app.Activity
import app.ads.loader.AdListener
import app.ads.loader.AdRecord
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative

/**
 * A full-screen video ad that the main screen requests itself (on a mode switch and some taps):
 * the code id and [mode] it is for, the SDK's loader and slot, and the [callback] told of its life.
 */
class FullScreenAd(val activity: Activity, val codeId: String, val mode: Int) : AdRecord() {
    var callback: AdListener? = null
    var adNative: TTAdNative? = null
    lateinit var adSlot: AdSlot
}
