package ad

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.ads.loader.AdController
import app.ads.loader.AdListener
import app.ads.loader.AdRecord

/**
 * The main screen's way to the ad cache: [load] takes the cached interstitial for a position (see
 * AdController.loadAd); [listener], when set, hears of each full-screen ad the screen requests
 * before it loads.
 */
object AdManager {
    var listener: AdListener? = null

    fun load(activity: Activity, position: Int): MutableLiveData<AdRecord?> =
        AdController.loadAd(activity, position)
}
