/*
 * Routes callbacks from ad loading, HTTP calls, login and shop requests, POI search, OAID lookup
 * and a few dialogs through one class. The integer kind picks which branch of each callback runs,
 * and target holds the object that branch casts and reports to. Ad events are packed into
 * SparseArray bundles, often tagged through BridgeParams.putEvent, and handed to a loader's or
 * adapter's callback. HTTP results complete a CompletableFuture or resume a coroutine
 * Continuation. The companion object holds a lazily built shared hub whose target is the thread
 * pool used by submitTask, plus static helpers that read device state as strings and turn failures
 * into empty or zero values.
 */
package app.ad

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.SystemClock
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.core.PoiItemV2
import com.melsavan.camera.bean.LocationInfo
import com.melsavan.camera.biz.other.LoginActivity
import com.melsavan.camera.biz.other.activity.ChooseMaskStyleActivity
import com.melsavan.camera.biz.other.activity.LocationSelectActivity
import com.melsavan.camera.biz.other.adapter.LocationSelectAdapter
import com.melsavan.camera.biz.vip.VipCenterActivity
import com.melsavan.camera.biz.vip.VipTypeAdapter
import com.lanbera.camera.biz.SplashActivity
import com.pelbezo.spsyxj.databinding.ActivityLocationSelectBinding
import com.pelbezo.spsyxj.databinding.ActivityVipCenterBinding
import com.valsazo.http.base.tool.lib_hlyj_base.BaseApplication
import com.valsazo.http.base.tool.lib_hlyj_base.bean.BaseResult
import com.valsazo.http.base.tool.lib_hlyj_base.camera.LoginResultBean
import com.valsazo.http.base.tool.lib_hlyj_base.camera.ShopInfoBean
import com.valsazo.http.base.tool.lib_hlyj_base.net.ApiCallback
import com.valsazo.http.base.tool.lib_hlyj_base.net.AppRiskConfigBean
import com.valsazo.http.base.tool.lib_hlyj_base.net.Black
import com.valsazo.http.base.tool.lib_hlyj_base.net.White
import com.valsazo.http.base.tool.lib_hlyj_base.utils.BaseModuleSpUtils
import com.valsazo.http.base.tool.lib_hlyj_base.utils.DeviceModeUtil
import com.valsazo.http.base.tool.lib_hlyj_base.utils.MMKVUtils
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.dfa.GDTAppDialogClickListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.Reader
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import prefs.PrefsStore
import app.ads.AdCallbackHandler
import app.dialog.DialogResultListener
import app.dialog.PickerDialog
import app.task.TaskRunnable
import bus.EventBus
import util.ToastUtils
import compat.StickyReceivers
import app.camera.event.LoginEvent
import adn.AdErrorWrapper
import gdt.InterstitialLoader
import gdt.NativeAdItem
import gdt.NativeAdLoader
import gdt.NativeExpressItem
import gdt.NativeExpressLoader
import gdtadapter.BannerAdapter
import gdtadapter.BridgeParams
import gdtadapter.GdtInitializer
import http.HttpCall
import http.HttpCallback
import retrofit2.Response
import retrofit2.HttpException
import java.util.concurrent.CompletableFuture
import location.LocationTask
import app.log.LogUtils
import mask.MaskStyleListener
import oaid.OaidException
import oaid.OaidListener
import oaid.OaidStore
import poisearch.PoiSearchListener
import poisearch.PoiSearchQuery
import poisearch.PoiSearchResult
import searchcore.SearchException
import storage.GuidFiles
import kotlin.coroutines.Continuation
import com.bravanix.ad.mds.utils.AdCallbackHolder

/**
 * Shared callback object: [kind] selects the role an instance plays and [target] holds the object it reports to.
 */
class AdCallbackHub : ApiCallback<Any>, MaskStyleListener, PoiSearchListener, NativeADUnifiedListener, UnifiedInterstitialADListener, DialogResultListener, UnifiedBannerADListener, GDTAppDialogClickListener, HttpCallback, OaidListener {
    /**
     * Fixed at construction. The callbacks compare it against 1, 2, 6, 9, 10, 11 and 16, and any
     * value a callback does not list falls into that callback's else branch.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable so that getInstance can attach the thread pool after building the hub. Its runtime
     * type must match what the callbacks for this kind cast it to, because no branch checks the
     * type before casting.
     */
    @JvmField
    var target: Any? = null

    /**
     * Leaves target null until it is assigned, as getInstance does for the shared hub and as
     * fallbackHub never does.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Used when the callbacks need their target from the start. The caller is responsible for
     * pairing a kind with a target of the type that kind's branches cast to.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Builds a kind-20 hub whose target is a new PoiSearchTask for the activity and query;
     * submitTask later hands it to the shared pool. A SearchException during construction is
     * printed and rethrown. Any other exception is printed and swallowed, leaving target null so
     * that submitTask does nothing.
     */
    constructor(activity: LocationSelectActivity, query: PoiSearchQuery) : this(20) {
        try {
            this.target = PoiSearchTask(activity, query)
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is SearchException) {
                throw e
            }
        }
    }

    /**
     * Copies the chosen type and style straight onto the ChooseMaskStyleActivity held in target;
     * no other state changes here.
     */
    override fun onStyleSelected(type: Int, style: Int) {
        val activity = target as ChooseMaskStyleActivity
        activity.selectedType = type
        activity.selectedStyle = style
    }

    /**
     * Forwards the dialog button index to the GdtInitializer's init callback. The bundle is tagged
     * by BridgeParams.putEvent, and key 8095 carries the index. Nothing is sent when the init
     * config or its callback is null.
     */
    override fun onButtonClick(i: Int) {
        val initializer = this.target as GdtInitializer
        if (initializer.initConfig != null && initializer.initConfig.getInitCallback() != null) {
            val gdtParams = SparseArray<Any>()
            BridgeParams.putEvent(8212, gdtParams, -99999987, -99999985, Void::class.java)
            gdtParams.put(8095, i)
            initializer.initConfig.getInitCallback().apply(gdtParams)
        }
    }

    override fun onPoiSearched(result: PoiSearchResult?, code: Int) {
        val activity = target as LocationSelectActivity
        // The list is cleared and the adapter refreshed before the null checks, so a null result
        // or a null POI list leaves the location screen empty instead of showing stale entries.
        activity.getLocationList().clear()
        (activity.adapterLazy.value as LocationSelectAdapter).notifyDataSetChanged()
        if (result != null) {
            val pois = result.pois
            if (pois != null) {
                // Each POI becomes one LocationInfo. The activity's province, city, district and
                // address are filled only while they are still empty, so the first POI that
                // supplies a value sets it and later POIs never overwrite it.
                for (poiItemV2: PoiItemV2 in pois as Iterable<PoiItemV2>) {
                    if (activity.province.isEmpty()) {
                        activity.province = poiItemV2.provinceName
                    }
                    if (activity.city.isEmpty()) {
                        activity.city = poiItemV2.cityName
                    }
                    if (activity.district.isEmpty()) {
                        activity.district = poiItemV2.adName
                    }
                    if (activity.address.isEmpty()) {
                        activity.address = poiItemV2.snippet
                    }
                    // The activity's current search keyword is passed as the fourth argument for
                    // every item, rather than a value taken from the POI.
                    val locationInfo = LocationInfo(poiItemV2.provinceName, poiItemV2.cityName, poiItemV2.adName, activity.keyword, poiItemV2.snippet)
                    activity.getLocationList().add(locationInfo)
                    (activity.adapterLazy.value as LocationSelectAdapter).notifyDataSetChanged()
                    LogUtils.debug("=====poi" + poiItemV2.provinceName)
                    LogUtils.debug("=====poi" + poiItemV2.cityName)
                    LogUtils.debug("=====poi" + poiItemV2.adName)
                    LogUtils.debug("=====poi" + poiItemV2.snippet)
                    (activity.getBinding() as ActivityLocationSelectBinding).rootLayout.postDelayed(LocationTask(activity, 0), 2000L)
                }
            }
        }
    }

    /**
     * Kind 16 completes a CompletableFuture; every other kind resumes a Continuation. The target
     * must match the kind, or the cast throws.
     */
    override fun onCallFailure(call: HttpCall?, t: Throwable) {
        when (kind) {
            16 -> {
                (target as CompletableFuture<Any?>).completeExceptionally(t)
            }
            else -> {
                (target as Continuation<Any?>).resumeWith(Result.failure(t))
            }
        }
    }

    /**
     * A response counts as success only when the raw response is successful. Otherwise the caller
     * receives an HttpException carrying the response, and the body is not delivered.
     */
    override fun onCallResponse(call: HttpCall?, response: Response<*>) {
        when (kind) {
            16 -> {
                // raw() is the underlying OkHttp response, whose isSuccessful holds for codes 200
                // through 299. A 204 therefore completes the future with a null body rather than
                // failing.
                val successful = response.raw().isSuccessful
                val future = target as CompletableFuture<Any?>
                if (successful) {
                    future.complete(response.body())
                } else {
                    future.completeExceptionally(HttpException(response))
                }
            }
            else -> {
                // This is the same success test as the future branch, but the outcome goes to the
                // coroutine as a Result.
                val successful = response.raw().isSuccessful
                val continuation = target as Continuation<Any?>
                if (successful) {
                    continuation.resumeWith(Result.success(response.body()))
                } else {
                    continuation.resumeWith(Result.failure(HttpException(response)))
                }
            }
        }
    }

    /**
     * Only casts the target, so the sole effect is a ClassCastException when the target is not a
     * PickerDialog.
     */
    override fun onListScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        target as PickerDialog
    }

    /**
     * Kind 10 reports the click to the interstitial ad's event callback, and every other kind
     * reports it to the banner adapter's mGMAd. The two bundles differ only in the event id given
     * to BridgeParams.putEvent. Nothing is sent when the ad, its callback or mGMAd is null.
     */
    override fun onADClicked() {
        when (kind) {
            10 -> {
                ToastUtils.logDebug("onADClicked")
                val ad = (target as InterstitialLoader).ad
                if (ad != null && ad.eventCallback != null) {
                    val gdtParams = SparseArray<Any>()
                    BridgeParams.putEvent(60004, gdtParams, -99999987, -99999985, Void::class.java)
                    ad.eventCallback.apply(gdtParams)
                }
            }
            else -> {
                val adapter = target as BannerAdapter
                if (adapter.mGMAd != null) {
                    val gdtParams = SparseArray<Any>()
                    BridgeParams.putEvent(1009, gdtParams, -99999987, -99999985, Void::class.java)
                    adapter.mGMAd.apply(gdtParams)
                }
            }
        }
    }

    /**
     * Uses the same routing as onADClicked, with a different event id in each branch.
     */
    override fun onADClosed() {
        when (kind) {
            10 -> {
                ToastUtils.logDebug("onADClose")
                val ad = (target as InterstitialLoader).ad
                if (ad != null && ad.eventCallback != null) {
                    val gdtParams = SparseArray<Any?>()
                    BridgeParams.putEvent(60006, gdtParams, -99999987, -99999985, Void::class.java)
                    ad.eventCallback.apply(gdtParams)
                }
            }
            else -> {
                val adapter = target as BannerAdapter
                if (adapter.mGMAd != null) {
                    val gdtParams = SparseArray<Any>()
                    BridgeParams.putEvent(1014, gdtParams, -99999987, -99999985, Void::class.java)
                    adapter.mGMAd.apply(gdtParams)
                }
            }
        }
    }

    /**
     * Uses the same routing as onADClicked. For kind 10 the exposure event goes to the
     * interstitial's event callback, and otherwise it goes to the banner's mGMAd.
     */
    override fun onADExposure() {
        when (kind) {
            10 -> {
                ToastUtils.logDebug("onADExposure")
                val ad = (target as InterstitialLoader).ad
                if (ad != null && ad.eventCallback != null) {
                    val gdtParams: SparseArray<Any> = SparseArray<Any>()
                    BridgeParams.putEvent(60009, gdtParams, -99999987, -99999985, Void::class.java)
                    ad.eventCallback.apply(gdtParams)
                }
            }
            else -> {
                val adapter = target as BannerAdapter
                if (adapter.mGMAd != null) {
                    val gdtParams = SparseArray<Any>()
                    BridgeParams.putEvent(1008, gdtParams, -99999987, -99999985, Void::class.java)
                    adapter.mGMAd.apply(gdtParams)
                }
            }
        }
    }

    /**
     * Kind 10 ignores leaving the app. Every other kind forwards it to the banner adapter's mGMAd
     * when mGMAd is not null.
     */
    override fun onADLeftApplication() {
        when (kind) {
            10 -> {
            }
            else -> {
                val adapter = target as BannerAdapter
                if (adapter.mGMAd != null) {
                    val gdtParams = SparseArray<Any>()
                    BridgeParams.putEvent(1016, gdtParams, -99999987, -99999985, Void::class.java)
                    adapter.mGMAd.apply(gdtParams)
                }
            }
        }
    }

    /**
     * Wraps each loaded ad in an item with isReported false and an event handler that points back
     * at that item, then hands the whole list to the loader's callback under key 50015. Kind 9
     * builds NativeAdItem with an AdCallbackHandler of kind 5, and other kinds build
     * NativeExpressItem with an AdCallbackHolder of kind 11. Nothing is sent when the callback or
     * the list is null.
     */
    override fun onADLoaded(list: List<NativeUnifiedADData>?) {
        when (kind) {
            9 -> {
                ToastUtils.logDebug("onADLoaded native list = " + list + " list.size = " + (list?.size ?: 0))
                val loader = target as NativeAdLoader
                if (loader.loadCallback != null && list != null) {
                    val gdtParams = SparseArray<Any?>()
                    gdtParams.put(-99999987, 60000)
                    gdtParams.put(-99999985, null)
                    // The list is presized to the ad count. An empty ad list still delivers an
                    // empty ArrayList under key 50015 rather than skipping the callback.
                    val arrayList = ArrayList<NativeAdItem>(list.size)
                    for (nativeUnifiedADData: NativeUnifiedADData in list) {
                        val item = NativeAdItem()
                        item.isReported = false
                        item.eventHandler = AdCallbackHandler(5, item)
                        item.adData = nativeUnifiedADData
                        arrayList.add(item)
                    }
                    gdtParams.put(50015, arrayList)
                    loader.loadCallback.apply(gdtParams)
                }
            }
            else -> {
                ToastUtils.logDebug("onADLoaded native list = " + list + " list.size = " + (list?.size ?: 0))
                val loader = target as NativeExpressLoader
                if (loader.loadCallback != null && list != null) {
                    val gdtParams = SparseArray<Any?>()
                    // This builds the same bundle as the kind-9 branch, but the status entries are
                    // put after the list; SparseArray is keyed, so the order does not change the
                    // contents.
                    val arrayList = ArrayList<NativeExpressItem>(list.size)
                    for (nativeUnifiedADData: NativeUnifiedADData in list) {
                        val item = NativeExpressItem()
                        item.isReported = false
                        item.eventHandler = AdCallbackHolder(11, item)
                        item.adData = nativeUnifiedADData
                        arrayList.add(item)
                    }
                    gdtParams.put(50015, arrayList)
                    gdtParams.put(-99999987, 60000)
                    gdtParams.put(-99999985, null)
                    loader.loadCallback.apply(gdtParams)
                }
            }
        }
    }

    override fun onADOpened() {
    }

    /**
     * Kind 10 reports a received interstitial, and every other kind completes a banner load.
     */
    override fun onADReceive() {
        when (kind) {
            10 -> {
                ToastUtils.logDebug("adn onADReceive")
                val loader = target as InterstitialLoader
                if (loader.loadCallback != null) {
                    // prepareAd runs before the bundle is built, so loader.ad placed under key
                    // 50005 is the ad after preparation.
                    loader.prepareAd()
                    val gdtParams = SparseArray<Any?>()
                    gdtParams.put(-99999987, 60008)
                    gdtParams.put(-99999985, null)
                    gdtParams.put(50005, loader.ad)
                    loader.loadCallback.apply(gdtParams)
                }
            }
            else -> {
                val adapter = target as BannerAdapter
                // isCallbackDone is shared with onNoAD, so whichever of success or failure arrives
                // first is reported and any later report for the same adapter is ignored.
                if (!adapter.isCallbackDone) {
                    adapter.isCallbackDone = true
                    val unifiedBannerView = adapter.bannerView
                    val bannerLoader = adapter.loader
                    if (unifiedBannerView != null) {
                        // Under client bidding the banner's ecpm becomes the price, and a value
                        // that is not positive becomes 0.0 (an ecpm of 0 or -1 gives 0.0, and 150
                        // gives 150.0). Under multi bidding only the ecpm level is set, and
                        // otherwise no price is attached.
                        if (bannerLoader.adLoader.isClientBidding()) {
                            val ecpm = adapter.bannerView.ecpm
                            val cpm = if (ecpm > 0) {
                                ecpm.toDouble()
                            } else {
                                0.0
                            }
                            adapter.setCpm(cpm)
                        } else if (bannerLoader.adLoader.isMultiBidding()) {
                            adapter.setCpmLevel(adapter.bannerView.ecpmLevel)
                        }
                    }
                    // Success is reported even when bannerView is null, in which case no price or
                    // level is set.
                    bannerLoader.adLoader.notifyAdSuccess(adapter, adapter.mGMAd)
                }
            }
        }
    }

    /**
     * Kinds 2 and 6 show the message, and 2 ends the login spinner. Every other kind still moves
     * the splash screen forward, so a failed request does not stop startup.
     */
    override fun onFailure(msg: String?) {
        when (kind) {
            2 -> {
                ToastUtils.showToast(msg)
                (target as LoginActivity).loadingDialog.dismiss()
            }
            6 -> {
                ToastUtils.showToast(msg)
            }
            else -> {
                SplashActivity.goNext(target as SplashActivity)
            }
        }
    }

    override fun onFinish() {
    }

    /**
     * Kinds 9 and 10 send the same failure bundle to their loader's callback, with the error
     * wrapped in AdErrorWrapper under key 50006. Kind 11 delegates to
     * NativeExpressLoader.notifyLoadFailed. Every other kind reports a banner failure, at most
     * once per adapter.
     */
    override fun onNoAD(adError: AdError?) {
        when (kind) {
            9 -> {
                ToastUtils.logDebug("onNoAD adError = " + adError)
                val loader = target as NativeAdLoader
                if (loader.loadCallback != null) {
                    val gdtParams = SparseArray<Any?>()
                    gdtParams.put(-99999987, 60001)
                    gdtParams.put(-99999985, null)
                    gdtParams.put(50006, AdErrorWrapper(adError))
                    loader.loadCallback.apply(gdtParams)
                }
            }
            10 -> {
                ToastUtils.logDebug("adnOnError adError = " + adError)
                val loader = target as InterstitialLoader
                if (loader.loadCallback != null) {
                    val gdtParams = SparseArray<Any?>()
                    gdtParams.put(-99999987, 60001)
                    gdtParams.put(-99999985, null)
                    gdtParams.put(50006, AdErrorWrapper(adError))
                    loader.loadCallback.apply(gdtParams)
                }
            }
            11 -> {
                ToastUtils.logDebug("onNoAD adError = " + adError)
                NativeExpressLoader.notifyLoadFailed(target as NativeExpressLoader?, adError)
            }
            else -> {
                val adapter = target as BannerAdapter
                if (!adapter.isCallbackDone) {
                    adapter.isCallbackDone = true
                    // A null adError is reported as code -1 with a fixed fallback message, so the
                    // loader always receives a code and a text.
                    adapter.loader.adLoader.notifyAdFailed(
                        if (adError != null) adError.errorCode else -1,
                        if (adError != null) adError.errorMsg else "位置错误"
                    )
                }
            }
        }
    }

    /**
     * A null or empty OAID is treated as a failure so that the client-id fallback in
     * onOAIDGetError runs. A non-empty OAID is stored, and no client id is derived on this path.
     */
    override fun onOAIDGetComplete(oaid: String?) {
        if (TextUtils.isEmpty(oaid)) {
            onOAIDGetError(OaidException("OAID is empty"))
            return
        }
        OaidStore.instance.oaid = oaid
    }

    /**
     * Lookup order: the android_id setting, then the "GUID_uuid" system setting, then the first
     * line of the GUID file, then the "GUID" shared preferences. Only when all of these are empty
     * is a new random UUID created. The id found or made is kept as OaidStore's client id.
     */
    override fun onOAIDGetError(error: Exception?) {
        // The target must be the BaseApplication, which supplies the content resolver, the shared
        // preferences and the GUID file location.
        val application: BaseApplication = this.target as BaseApplication
        val androidIdSetting: String? = Settings.Secure.getString(application.getContentResolver(), "android_id")
        // The fixed id reported by some emulators counts as missing
        val androidId = if (androidIdSetting == null || "9774d56d682e549c" == androidIdSetting) "" else androidIdSetting
        // clientId is set at once to the android id, possibly empty. It is replaced below only
        // when that id is empty.
        OaidStore.instance.clientId = androidId
        if (TextUtils.isEmpty(androidId)) {
            // The GUID file is read only when the system setting is empty, and guid is reset to ""
            // first so that a missing file or a failed read leaves it empty.
            var guid: String? = Settings.System.getString(application.getContentResolver(), "GUID_uuid")
            if (TextUtils.isEmpty(guid)) {
                val guidFile: File? = GuidFiles.getGuidFile(application)
                guid = ""
                if (guidFile != null) {
                    try {
                        // Only the first line is read. An empty file makes readLine return null,
                        // which TextUtils.isEmpty also treats as empty, so the preferences are
                        // tried next.
                        BufferedReader(FileReader(guidFile)).use { bufferedReader ->
                            guid = bufferedReader.readLine()
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }
            if (TextUtils.isEmpty(guid)) {
                guid = application.getSharedPreferences("GUID", Context.MODE_PRIVATE).getString("uuid", "")
            }
            if (TextUtils.isEmpty(guid)) {
                // The new id is written back to every store the lookup reads from: the
                // preferences, the system setting when the app may write settings, and the GUID
                // file. Later lookups therefore find it and do not generate a different one.
                val uuid = UUID.randomUUID().toString()
                guid = uuid
                application.getSharedPreferences("GUID", Context.MODE_PRIVATE).edit().putString("uuid", uuid).apply()
                if (Settings.System.canWrite(application)) {
                    try {
                        Settings.System.putString(application.getContentResolver(), "GUID_uuid", uuid)
                    } catch (ignored: Exception) {
                    }
                }
                val newGuidFile: File? = GuidFiles.getGuidFile(application)
                if (newGuidFile != null) {
                    try {
                        BufferedWriter(FileWriter(newGuidFile)).use { bufferedWriter ->
                            if (!newGuidFile.exists()) {
                                newGuidFile.createNewFile()
                            }
                            bufferedWriter.write(uuid)
                            bufferedWriter.flush()
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }
            OaidStore.instance.clientId = guid
        }
    }

    override fun onRenderFail() {
    }

    override fun onRenderSuccess() {
    }

    /**
     * Kind 2 completes a login, kind 6 fills the VIP plan list, and every other kind applies the
     * risk config on the splash screen and then moves startup on.
     */
    override fun onSuccess(t: Any?) {
        when (kind) {
            2 -> {
                val result = t as BaseResult<*>?
                ToastUtils.showToast("登录成功")
                // The login data is saved through MMKV under "loginResultBean", and null is saved
                // when the result itself is null.
                MMKVUtils.saveObject("loginResultBean", if (result != null) result.data as LoginResultBean? else null)
                // The requests read the login's token under "user_token".
                PrefsStore.getInstance().prefs.edit().putString("user_token", (result?.data as LoginResultBean?)?.token).commit()
                // commit writes synchronously, so both stores are written before LoginEvent
                // listeners run and before the login screen closes.
                EventBus.post(LoginEvent())
                (target as LoginActivity).finish()
            }
            6 -> {
                val baseResult = t as BaseResult<*>
                val activity = target as VipCenterActivity
                val vipTypeAdapter: VipTypeAdapter = activity.getVipTypeAdapter()
                // Null plans are dropped before the list reaches the adapter. A null data list
                // leaves the adapter empty after the clear.
                val plans = baseResult.data as List<ShopInfoBean?>?
                val items = vipTypeAdapter.dataList
                items.clear()
                var shopList: List<ShopInfoBean> = emptyList()
                if (plans != null) {
                    val nonNullPlans = ArrayList<ShopInfoBean>()
                    for (plan in plans) {
                        if (plan != null) {
                            nonNullPlans.add(plan)
                        }
                    }
                    shopList = nonNullPlans
                }
                items.addAll(shopList)
                vipTypeAdapter.notifyDataSetChanged()
                val textView: TextView = (activity.getBinding() as ActivityVipCenterBinding).tvUnlockVip
                val adapter = activity.getVipTypeAdapter()
                // selectedIndex indexes into the freshly loaded items; with an empty product list
                // there is no price, and the text stays.
                if (adapter.dataList.isNotEmpty()) textView.setText("(¥" + (adapter.dataList.get(adapter.selectedIndex) as ShopInfoBean).currentPrice + ")解锁会员")
            }
            else -> {
                val configResult = t as BaseResult<*>?
                if (configResult != null && configResult.status == 200) {
                    Log.e("RiskConfig", configResult.data.toString())
                    val riskConfig = configResult.data as AppRiskConfigBean?
                    val blackValues: List<String?>
                    val blackList = riskConfig?.blackList
                    if (blackList != null) {
                        val values = ArrayList<String?>()
                        for (black: Black in blackList) {
                            values.add(black.dictValue)
                        }
                        blackValues = values
                    } else {
                        blackValues = emptyList()
                    }
                    var whiteValues: List<String?> = emptyList()
                    // The same data is cast a second time for the whitelist, and its values are
                    // gathered in the same way.
                    val whiteConfig = configResult.data as AppRiskConfigBean?
                    if (whiteConfig != null) {
                        val whiteList = whiteConfig.whiteList
                        if (whiteList != null) {
                            val values = ArrayList<String?>()
                            for (white: White in whiteList) {
                                values.add(white.dictValue)
                            }
                            whiteValues = values
                        }
                    }
                    val deviceModeUtil: DeviceModeUtil = DeviceModeUtil.getInstance()
                    val splashActivity = target as SplashActivity
                    // Both value lists are checked against the device through DeviceModeUtil, and
                    // the results are stored under "blackList" and "whiteList" before goNext
                    // continues startup.
                    val firstInstalledApp = deviceModeUtil.getFirstInstalledApp(splashActivity, blackValues)
                    BaseModuleSpUtils.getInstance().putStringList("blackList", firstInstalledApp)
                    val installedApps = DeviceModeUtil.getInstance().checkAppsInstalled(splashActivity, whiteValues)
                    BaseModuleSpUtils.getInstance().putStringList("whiteList", installedApps)
                    SplashActivity.goNext(splashActivity)
                } else {
                    // A failed config answer goes on as a failed request does.
                    SplashActivity.goNext(target as SplashActivity)
                }
            }
        }
    }

    /**
     * Follows the kind-10 onADReceive path with status 60003 instead of 60008. It does not check
     * kind, so the target must always be an InterstitialLoader.
     */
    override fun onVideoCached() {
        ToastUtils.logDebug("adn onVideoCached")
        val loader = target as InterstitialLoader
        if (loader.loadCallback != null) {
            loader.prepareAd()
            val gdtParams = SparseArray<Any?>()
            gdtParams.put(-99999987, 60003)
            gdtParams.put(-99999985, null)
            gdtParams.put(50005, loader.ad)
            loader.loadCallback.apply(gdtParams)
        }
    }

    /**
     * Runs the PoiSearchTask held in target on the shared pool from getInstance, wrapped as a
     * kind-27 TaskRunnable. A null task or null pool skips the run. Any throwable, such as a
     * RejectedExecutionException, is printed and dropped.
     */
    fun submitTask() {
        val core = this.target as PoiSearchTask?
        if (core != null) {
            try {
                val hub = getInstance()
                val task = TaskRunnable(27, core)
                val executor = hub.target as ThreadPoolExecutor?
                if (executor != null) {
                    executor.execute(task)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun toString(): String {
        // Kind 1 renders target in angle brackets: target "abc" gives "<abc>", and a null target
        // gives "<null>" because StringBuilder appends null as that text.
        when (kind) {
            1 -> {
                val builder = StringBuilder("<")
                return builder.append(target as String?).append('>').toString()
            }
            else -> {
                return super.toString()
            }
        }
    }

    companion object {
        /**
         * Volatile so that the double-checked locking in getInstance never hands out a hub before
         * its fields are assigned.
         */
        @Volatile
        @JvmField
        var instance: AdCallbackHub? = null

        /**
         * Built with kind 8 and no target; its callbacks take the else branches, which cast
         * target.
         */
        @JvmField
        val fallbackHub = AdCallbackHub(8)

        /** Lazily creates the shared instance whose [target] is a thread pool. */
        @JvmStatic
        fun getInstance(): AdCallbackHub {
            // Double-checked locking: only the first caller builds the pool, and later callers
            // return without taking the lock.
            if (instance == null) {
                synchronized(AdCallbackHub::class.java) {
                    if (instance == null) {
                        val hub = AdCallbackHub(0)
                        val linkedBlockingQueue = LinkedBlockingQueue<Runnable>()
                        hub.target = null
                        val availableProcessors = Runtime.getRuntime().availableProcessors()
                        // Core size equals the processor count, for example 8 core and 16 maximum
                        // on an eight-core device. Because the LinkedBlockingQueue is unbounded,
                        // extra tasks wait in the queue instead of starting more threads, so the
                        // pool stays at its core size.
                        hub.target = ThreadPoolExecutor(availableProcessors, availableProcessors * 2, 1L, TimeUnit.SECONDS, linkedBlockingQueue, ThreadPoolExecutor.AbortPolicy())
                        instance = hub
                    }
                }
            }
            return instance!!
        }

        /**
         * Checks through the package manager for this app's own package name rather than the
         * calling process.
         */
        @JvmStatic
        fun isPermissionDenied(context: Context, permission: String): Boolean {
            // Any result other than PERMISSION_GRANTED counts as denied.
            return !(context.packageManager.checkPermission(permission, context.packageName) == PackageManager.PERMISSION_GRANTED)
        }

        @JvmStatic
        fun equalsSafe(str: String?, str2: String?): Boolean {
            // Two nulls count as equal and exactly one null does not: (null, null) gives true, and
            // (null, "") gives false.
            if (str == null && str2 == null) {
                return true
            }
            if (str == null || str2 == null) {
                return false
            }
            return str == str2
        }

        @JvmStatic
        fun getAvailableStorage(): String? {
            var size: Long = 0
            try {
                val statFs = StatFs(Environment.getDataDirectory().path)
                // Free bytes are blockSize times availableBlocks, each widened to Long before
                // multiplying so that large partitions do not overflow Int. For example, 4096 ×
                // 1000 gives "4096000", and any failure gives "0".
                size = statFs.blockSize.toLong() * statFs.availableBlocks.toLong()
            } catch (ignored: Throwable) {
            }
            return size.toString()
        }

        @JvmStatic
        fun getSdcardAvailable(): String? {
            var size: Long = 0
            try {
                // Does the same computation for the /sdcard path; a missing or unreadable path
                // gives "0".
                val statFs = StatFs("/sdcard")
                size = statFs.blockSize.toLong() * statFs.availableBlocks.toLong()
            } catch (ignored: Throwable) {
            }
            return size.toString()
        }

        @JvmStatic
        fun getAirplaneMode(context: Context?): String? {
            var mode = 0
            try {
                // A null context throws at the !! inside the try, so it also yields "0". Only the
                // stored value 1 reads as airplane mode on.
                mode = Settings.System.getInt(context!!.contentResolver, "airplane_mode_on", 0)
            } catch (ignored: Throwable) {
            }
            return if (mode == 1) "1" else "0"
        }

        @JvmStatic
        fun getVolumeJson(context: Context?): String? {
            // Created outside the try, so a failure partway through returns only the keys already
            // put, often "{}".
            val json = JSONObject()
            try {
                val audioManager = context!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // The silent ringer mode is reported as "1".
                val silent = if (audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT) 1 else 0
                val callVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
                val systemVolume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM)
                val ringVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING)
                val musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                val alarmVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM)
                // Every value is stored as a string, for example "ringermode" is "1" and "music"
                // is "7".
                json.put("ringermode", "" + silent)
                json.put("call", "" + callVolume)
                json.put("system", "" + systemVolume)
                json.put("ring", "" + ringVolume)
                json.put("music", "" + musicVolume)
                json.put("alarm", "" + alarmVolume)
            } catch (ignored: Throwable) {
            }
            return json.toString()
        }

        /** Returns the value of the first line of /proc/cpuinfo. */
        @JvmStatic
        fun getCpuInfo(): String? {
            var fileReader: Reader? = null
            var bufferedReader: BufferedReader? = null
            try {
                fileReader = FileReader("/proc/cpuinfo")
                bufferedReader = BufferedReader(fileReader)
                // Splits on the first colon followed by whitespace, with a limit of 2, so
                // "Processor\t: ARMv7" gives "ARMv7". A line without that separator, a null first
                // line or a missing file all end with "".
                val split = bufferedReader.readLine().split(":\\s+".toRegex(), 2).toTypedArray()
                if (split.size > 1) {
                    val value = split[1]
                    // On success both readers are closed here before returning; the closes after
                    // the try handle every other path.
                    try {
                        fileReader.close()
                    } catch (ignored: Throwable) {
                    }
                    try {
                        bufferedReader.close()
                    } catch (ignored: Throwable) {
                    }
                    return value
                }
            } catch (ignored: Throwable) {
            }
            try {
                fileReader?.close()
            } catch (ignored: Throwable) {
            }
            try {
                bufferedReader?.close()
            } catch (ignored: Throwable) {
            }
            return ""
        }

        @JvmStatic
        fun getLocale(): String? {
            var str: String? = ""
            try {
                // The default locale's string form, for example "en_US"; a failure keeps "".
                str = Locale.getDefault().toString()
            } catch (ignored: Throwable) {
            }
            return str ?: ""
        }

        @JvmStatic
        fun getTimeZoneName(): String? {
            var str: String? = ""
            try {
                // Passing false picks the standard-time name even while daylight time is in
                // effect.
                str = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
            } catch (ignored: Throwable) {
            }
            return str ?: ""
        }

        @JvmStatic
        fun getBootTime(): String? {
            var str = ""
            try {
                // Boot time is wall-clock time minus the time since boot, truncated to whole
                // seconds; for example, 123456789 becomes 123456000.
                val currentTimeMillis = System.currentTimeMillis() - SystemClock.elapsedRealtime()
                str = "" + (currentTimeMillis - currentTimeMillis % 1000)
            } catch (ignored: Throwable) {
            }
            return str
        }

        @JvmStatic
        fun getNetworkType(context: Context): String? {
            val str = ""
            // Returns "" without ACCESS_NETWORK_STATE. A null network, a type other than Wi-Fi
            // or mobile, or any failure returns null.
            if (isPermissionDenied(context, android.Manifest.permission.ACCESS_NETWORK_STATE)) {
                return str
            }
            // Remains null. It is returned for a missing network, for types other than Wi-Fi and
            // mobile, and after a caught failure.
            var activeNetworkInfo: String? = null
            try {
                val networkInfo = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                // Wi-Fi gives "WIFI". A mobile connection maps its subtype to a generation label.
                return if (networkInfo == null) activeNetworkInfo else if (networkInfo.type == ConnectivityManager.TYPE_WIFI) "WIFI" else if (networkInfo.type != ConnectivityManager.TYPE_MOBILE) activeNetworkInfo else {
                    val subtype = networkInfo.subtype
                    // Any network type not listed yields "UNKNOW", spelled exactly as consumers may compare it.
                    if (subtype == TelephonyManager.NETWORK_TYPE_CDMA || subtype == TelephonyManager.NETWORK_TYPE_GPRS || subtype == TelephonyManager.NETWORK_TYPE_EDGE || subtype == TelephonyManager.NETWORK_TYPE_1xRTT || subtype == TelephonyManager.NETWORK_TYPE_IDEN) {
                        "2G"
                    } else if (subtype == TelephonyManager.NETWORK_TYPE_UMTS || subtype == TelephonyManager.NETWORK_TYPE_EVDO_0 || subtype == TelephonyManager.NETWORK_TYPE_EVDO_A || subtype == TelephonyManager.NETWORK_TYPE_HSDPA || subtype == TelephonyManager.NETWORK_TYPE_HSUPA || subtype == TelephonyManager.NETWORK_TYPE_HSPA || subtype == TelephonyManager.NETWORK_TYPE_EVDO_B || subtype == TelephonyManager.NETWORK_TYPE_EHRPD || subtype == TelephonyManager.NETWORK_TYPE_HSPAP) {
                        "3G"
                    } else if (subtype == TelephonyManager.NETWORK_TYPE_LTE) "4G" else "UNKNOW"
                }
            } catch (ignored: Throwable) {
            }
            return activeNetworkInfo
        }

        /** Returns "0:0" without a secure lock screen, else "1:" plus the newest lock key file time. */
        @JvmStatic
        fun getLockScreenState(context: Context): String? {
            return try {
                if (!(context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardSecure) {
                    return "0:0"
                }
                // These are the lock credential files checked for their newest modification time.
                val keyFiles = arrayOf("/data/system/password.key", "/data/system/gesture.key", "/data/system/gatekeeper.password.key", "/data/system/gatekeeper.gesture.key", "/data/system/gatekeeper.pattern.key")
                var latest: Long = 0
                // Each file's lastModified is folded into a running maximum. File.lastModified
                // returns 0 for a missing file, so a secure keyguard with none of these files
                // still gives "1:0".
                for (i in 0..4) {
                    val previous = latest
                    val path = keyFiles[i]
                    var lastModified: Long = -1
                    latest = try {
                        lastModified = File(path).lastModified()
                        Math.max(lastModified, previous)
                    } catch (ignored: Throwable) {
                        Math.max(lastModified, previous)
                    }
                }
                "1:$latest"
            } catch (ignored: Throwable) {
                ""
            }
        }

        /** Returns "charging:level", charging being 1 while charging or full. */
        @JvmStatic
        fun getBatteryState(context: Context): String? {
            return try {
                val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                // From Android 13 (TIRAMISU) registration goes through StickyReceivers. Below that, a null
                // receiver just returns the current sticky battery intent.
                val batteryIntent: Intent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    StickyReceivers.register(context, filter)
                } else {
                    context.registerReceiver(null, filter)
                }
                // A null intent throws at the !!, and the catch returns "". Missing extras default
                // to -1, so an intent with neither extra gives "0:-1".
                val level = batteryIntent!!.getIntExtra("level", -1)
                val status = batteryIntent.getIntExtra("status", -1)
                // Charging or full counts as 1: status FULL at level 100 gives "1:100", and
                // discharging at level 40 gives "0:40".
                val charging = if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) 1 else 0
                (if (charging != 0) "1" else "0") + ":" + level
            } catch (ignored: Throwable) {
                ""
            }
        }
    }
}
