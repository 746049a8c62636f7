package app.ad

import app.splash.SplashEventListener
import app.log.LogUtils
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.lanbera.camera.biz.SplashActivity
import com.melsavan.camera.bean.LocationInfo
import com.melsavan.camera.biz.other.activity.LocationSelectActivity
import search.GeoRequest

/**
 * Shared listener: [kind] selects the role an instance plays and [target] holds what it reports to.
 * Kind 0 ([instance]) is the registry of the map search's services (target: the map of name to
 * request); kind 18 hears the place picked on the location screen (target: that screen); kind 17
 * hears the cold-start splash ad (target: the SplashActivity), which leaves for the main screen
 * once no ad is left to show.
 */
class LocationListener(@JvmField val kind: Int, @JvmField var target: Any?) : SplashEventListener {

    /** Kind 0: the registered requests by service name. */
    @Suppress("UNCHECKED_CAST")
    val listeners: MutableMap<String, GeoRequest?>
        get() = target as MutableMap<String, GeoRequest?>

    /** Kind 0: registers [request] under [name], replacing an earlier one. */
    fun register(name: String, request: GeoRequest) {
        listeners[name] = request
    }

    /** Kind 18: the place picked on the location screen goes to that screen. */
    fun onLocationPicked(location: LocationInfo) {
        (target as LocationSelectActivity).onLocationPicked(location)
    }

    override fun onTrigger(adUnitId: String) {
        LogUtils.debug("splash ad requested: $adUnitId")
    }

    override fun onSplashShow(ad: CSJSplashAd, adUnitId: String?, ocode: Int) {
        LogUtils.debug("splash ad shown: $adUnitId")
    }

    override fun onSplashB0103(ad: CSJSplashAd, adUnitId: String?) {
        LogUtils.debug("splash ad clicked: $adUnitId")
    }

    /** A closed ad may be followed by the other loaded one; the way out is [onFinish]. */
    override fun onSplashB0104(ad: CSJSplashAd, adUnitId: String) {
        LogUtils.debug("splash ad closed: $adUnitId")
    }

    override fun onSplashB0106(ad: CSJSplashAd, adUnitId: String?) {
        LogUtils.debug("splash ad rendered: $adUnitId")
    }

    override fun onError(msg: String) {
        LogUtils.error("splash ad: $msg")
    }

    /** No ad (left) to show, or the wait ran out: on to the main screen, once. */
    override fun onFinish() {
        val activity = target as SplashActivity
        if (!activity.isFinishing) {
            SplashActivity.jumpToMain(activity)
        }
    }

    companion object {
        private val registry = LocationListener(0, LinkedHashMap<String, GeoRequest?>())

        /** The registry of the map search's services. */
        @JvmStatic
        fun instance(): LocationListener = registry
    }
}
