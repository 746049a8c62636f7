package app.ad

import android.app.Activity
import app.ads.loader.AdEventListener
import app.cache.CommonCache
import app.camera.event.LocationEvent
import app.log.LogUtils
import bus.EventBus
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.lanbera.camera.biz.SplashActivity
import com.melsavan.camera.bean.LocationInfo
import search.GeoRequest

/**
 * Shared listener: [kind] selects the role an instance plays and [target] holds what it reports to.
 * Kind 0 ([instance]) is the registry of the map search's services (target: the map of name to
 * request); kind 1 hears the place picked on the location screen (target: that screen); kind 17
 * hears the cold-start splash ad (target: the SplashActivity), which leaves for the main screen
 * once no ad is left to show.
 */
class LocationListener(@JvmField val kind: Int, @JvmField var target: Any?) : AdEventListener {

    /** Kind 0: the registered requests by service name. */
    @Suppress("UNCHECKED_CAST")
    val listeners: MutableMap<String, GeoRequest?>
        get() = target as MutableMap<String, GeoRequest?>

    /** Kind 0: registers [request] under [name], replacing an earlier one. */
    fun register(name: String, request: GeoRequest) {
        listeners[name] = request
    }

    /**
     * Kind 1: the picked place becomes the watermark's place, as a location fix does on the main
     * screen, and the location screen closes.
     */
    fun onLocationPicked(position: Int, location: LocationInfo) {
        CommonCache.updateLocation(location.province, location.city, location.district, location.street, location.snippet)
        EventBus.post(LocationEvent(CommonCache.locationText))
        (target as Activity).finish()
    }

    override fun onTrigger(codeId: String) {
        LogUtils.debug("splash ad requested: $codeId")
    }

    override fun onShow(ad: CSJSplashAd, adTag: String, adType: Int) {
        LogUtils.debug("splash ad shown: $adTag")
    }

    override fun onClick(ad: CSJSplashAd, adTag: String) {
        LogUtils.debug("splash ad clicked: $adTag")
    }

    /** A closed ad may be followed by the other loaded one; the way out is [onFailed]. */
    override fun onClose(ad: CSJSplashAd, adTag: String) {
        LogUtils.debug("splash ad closed: $adTag")
    }

    override fun onRenderSuccess(ad: CSJSplashAd, adTag: String) {
        LogUtils.debug("splash ad rendered: $adTag")
    }

    override fun onError(msg: String) {
        LogUtils.error("splash ad: $msg")
    }

    /** No ad (left) to show, or the wait ran out: on to the main screen, once. */
    override fun onFailed() {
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
