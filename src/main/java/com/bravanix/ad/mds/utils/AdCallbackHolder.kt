/*
 * Acts as one adapter object for many unrelated callback, conversion and provider interfaces: each
 * instance carries a kind number and a target, and most methods cast target to the type they need
 * and forward to it. The constructor chosen fixes kind and target, so an instance works only for
 * the interfaces whose methods expect that target; for example, kind 11 with a VideoAdHolder sends
 * video events to that holder's listener, while other kinds log them under an ExpressAdHolder tag.
 * The companion object registers four geo request handlers once, turns server JSON into GeoConfig
 * and PoiSettings values, starts a worker thread tied to a main-looper handler, and lazily builds
 * a shared instance backed by the default MMKV store.
 */
package com.bravanix.ad.mds.utils

import gsonsupport.GsonHolder

import handler.MessageHandler

import app.ads.loader.AdListener
import app.ads.loader.AdRecord

import adn.AdErrorWrapper
import gdtad.BannerAdHolder
import gdtad.NativeAdData
import gdtad.NativeAdHolder
import gdtad.VideoAdHolder

import android.content.Context
import android.os.IBinder
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import android.util.SparseArray

import com.alipay.sdk.app.AuthTask
import com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog
import com.melsavan.camera.biz.other.activity.AccountSettingActivity
import com.lanbera.camera.biz.SplashActivity
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.valsazo.http.base.tool.lib_hlyj_base.utils.MMKVUtils
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError
import com.tencent.mmkv.MMKV
import prefs.PrefsStore

import mediation.ExpressAdHolder

import bus.EventBus

import app.camera.event.LogoutEvent

import java.io.ByteArrayOutputStream
import java.lang.reflect.Type
import java.util.Optional

import retrofit2.Converter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.CompletableFuture

import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONObject

import api.ApiProvider

import app.ad.ErrorLogger
import search.GeoConfig
import search.GeoLock
import search.GeoRequest
import app.ad.LocationListener
import search.PoiSettings
import search.RegeoRequest
import search.ValueParser
import search.WorkerThread

import identifier.IdProvider
import identifier.BinderIdReader

import errors.IdException

import app.dialog.DialogResultListener

import app.ads2.AdEventBridge

import util.ToastUtils

import gdtadapter.BridgeParams

import request.RequestExecutor

import adrequest.AdRequester

import org.wysaid.camera.CameraInstance.CameraOpenCallback

class AdCallbackHolder : JsonSerializationContext, JsonDeserializationContext, ApiProvider, DialogResultListener,
    AdListener, NativeADUnifiedListener, NativeADEventListener, NativeADMediaListener, CameraOpenCallback,
    Callback<Any?>, Converter<Any?, Any?>, IdProvider {
    /**
     * The object every callback works on. Its runtime type must match what the invoked method
     * casts to, or that method throws ClassCastException.
     */
    @JvmField
    var target: Any? = null
    /**
     * Picks the branch in methods that switch on it: 11 means video ad callbacks and 15 means the
     * splash dialog. Kind 13 holds a string map, kind 0 the shared MMKV-backed instance and kind
     * 19 the app-level holder.
     */
    @JvmField
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, value: Any?) {
        this.kind = kind
        target = value
    }

    /**
     * Used as an AdListener: onAdClose casts target back to the AdRequester stored here.
     */
    constructor(requester: AdRequester, executor: RequestExecutor) {
        kind = 8
        target = requester
    }

    constructor() {
        kind = 13
        target = LinkedHashMap<String, String>()
    }

    /**
     * Rebuilds the map written by toJsonString from an array of [key, value] pairs; for example,
     * [["a","1"],["b","2"]] gives {a=1, b=2} in that order. A later duplicate key overwrites the
     * earlier value. On malformed input the error is logged, and the pairs read before it stay in
     * the map.
     */
    constructor(rawJson: String?) {
        kind = 13
        target = LinkedHashMap<String, String>()
        try {
            val array = JSONArray(rawJson)
            for (i in 0 until array.length()) {
                val pair = array.getJSONArray(i)
                (target as LinkedHashMap<String, String>)[pair.getString(0)] = pair.getString(1)
            }
        } catch (t: Throwable) {
            ToastUtils.logError(t)
        }
    }

    private fun ignoreVideoInit() {}

    private fun ignoreVideoError(error: AdError?) {}

    private fun ignoreVideoLoading() {}

    private fun ignoreVideoLoaded(progress: Int) {}

    private fun ignoreVideoReady() {}

    private fun ignoreVideoStop() {}

    private fun ignoreVideoCompleted() {}

    private fun ignoreVideoPause() {}

    private fun ignoreVideoResume() {}

    /**
     * Writes the kind-13 map as an array of two-element arrays, in insertion order, so the string
     * constructor can read it back; {a=1} becomes [["a","1"]]. If target is not a map, the error
     * is logged and "[]" is returned.
     */
    fun toJsonString(): String {
        try {
            val arr = JSONArray() // outer array
            for ((key, value) in (target as LinkedHashMap<*, *>).entries) {
                val pair = JSONArray() // inner array: [key, value]
                pair.put(key)
                pair.put(value)
                arr.put(pair)
            }
            return arr.toString()
        } catch (t: Throwable) {
            ToastUtils.logError(t)
        }
        return JSONArray().toString() // empty JSON array
    }

    // Encodes the bytes in 5-bit groups, using the alphabet held in target
    fun encode(bytes: ByteArray): String {
        val stream = ByteArrayOutputStream()
        // Rounds up to whole 5-byte blocks: 6 bytes give (6 + 4) / 5 = 2 blocks, and the second
        // block is zero-filled after its first byte.
        for (i in 0 until (bytes.size + 4) / 5) {
            val block = ShortArray(5)
            var count = 5
            for (j in 0 until 5) {
                val index = i * 5 + j
                if (index < bytes.size) {
                    block[j] = (bytes[index].toInt() and 0xff).toShort()
                } else {
                    block[j] = 0
                    count--
                }
            }
            // Number of trailing output characters to drop for a short final block: n real bytes
            // carry 8n bits, which need ceil(8n / 5) characters, so 1 byte keeps 2 of 8 and 3
            // bytes keep 5.
            val padding = when (count) {
                1 -> 6
                2 -> 4
                3 -> 3
                4 -> 1
                5 -> 0
                else -> -1
            }
            // Splits the block's 40 bits, high bit first, into eight 5-bit indexes into the
            // alphabet. Example: a single byte 0xFF gives indexes[0] = 31 and indexes[1] = (7 shl
            // 2) = 28.
            val indexes = IntArray(8)
            val s0 = block[0].toInt()
            indexes[0] = (s0 shr 3) and 0x1f
            val s1 = block[1].toInt()
            indexes[1] = ((s0 and 7) shl 2) or ((s1 shr 6) and 3)
            indexes[2] = (s1 shr 1) and 0x1f
            val s2 = block[2].toInt()
            indexes[3] = ((s1 and 1) shl 4) or ((s2 shr 4) and 0xf)
            val s3 = block[3].toInt()
            val s4 = block[4].toInt()
            indexes[4] = ((s2 and 0xf) shl 1) or (1 and (s3 shr 7))
            indexes[5] = (s3 shr 2) and 0x1f
            indexes[6] = ((s4 shr 5) and 7) or ((s3 and 3) shl 3)
            indexes[7] = s4 and 0x1f
            // Only 8 - padding characters are written and no pad characters are added, so one byte
            // yields two characters and empty input yields "".
            for (k in 0 until 8 - padding) {
                stream.write((target as String)[indexes[k]].code)
            }
        }
        return String(stream.toByteArray())
    }

    /**
     * Here target is the CompletableFuture that a Retrofit call completes; network or conversion
     * failures complete it exceptionally with the thrown error.
     */
    override fun onFailure(call: Call<Any?>?, t: Throwable?) {
        (target as CompletableFuture<Any?>).completeExceptionally(t)
    }

    /**
     * The Response itself completes the future, so HTTP error statuses arrive as normal results
     * and callers must check the status.
     */
    override fun onResponse(call: Call<Any?>?, response: Response<Any?>?) {
        (target as CompletableFuture<Any?>).complete(response)
    }

    /**
     * Passes the body to the wrapped converter held in target and wraps its result, so a null
     * conversion becomes an empty Optional instead of null.
     */
    override fun convert(value: Any?): Any? {
        val body = value as ResponseBody
        return Optional.ofNullable((target as Converter<Any?, Any?>).convert(body))
    }

    /**
     * Both directions use the Gson instance of the GsonHolder in target, so its registered
     * adapters apply to nested values.
     */
    override fun <T : Any?> deserialize(json: JsonElement?, typeOfT: Type?): T {
        return (target as GsonHolder).gson.fromJson(json, typeOfT)
    }

    override fun serialize(src: Any?): JsonElement {
        return (target as GsonHolder).gson.toJsonTree(src)
    }

    override fun serialize(src: Any?, typeOfSrc: Type?): JsonElement {
        return (target as GsonHolder).gson.toJsonTree(src, typeOfSrc)
    }

    override fun execute() {
        AuthTask.a(target as AuthTask)
    }

    /**
     * Camera open callback: only logs success and does not touch target.
     */
    override fun cameraReady() {
        Log.i("libCGE_java", "tryOpenCamera OK...")
    }

    @Throws(RemoteException::class)
    override fun parseBinder(binder: IBinder?): String? {
        // The two specific catches must stay ahead of the generic one so that these exceptions
        // pass through unwrapped. Any other Exception is wrapped in IdException, so
        // callers handle only the remote failure types.
        try {
            return (target as BinderIdReader).readId(binder)
        } catch (e: IdException) {
            throw e
        } catch (e: RemoteException) {
            throw e
        } catch (e1: Exception) {
            throw IdException(e1)
        }
    }

    override fun onError(msg: String) {}

    override fun onSuccess(adView: AdRecord) {}

    /**
     * The only AdListener event forwarded; the other AdListener methods ignore their events.
     */
    override fun onAdClose(adView: AdRecord) {
        (target as AdRequester).onAdClose(adView)
    }

    override fun onAdShow(adView: AdRecord) {}

    override fun onLoadError(adView: AdRecord) {}

    override fun onTrigger(adView: AdRecord?) {}

    /**
     * Any kind other than 15 is the account-settings logout confirmation, with an
     * AccountSettingActivity as target.
     */
    override fun onConfirm(message: String?) {
        if (kind == 15) {
            // The splash screen's no-network dialog: its retry checks the network again, which
            // shows the dialog anew while there is still none.
            SplashActivity.checkNetworkAndLoadAd(target as SplashActivity)
            return
        }
        ToastUtils.showToast("注销完成")
        MMKVUtils.removeObject("loginResultBean")
        // commit() writes synchronously, so the token is removed before LogoutEvent reaches
        // subscribers and before the activity finishes.
        PrefsStore.getInstance().prefs.edit().remove("user_token").commit()
        EventBus.post(LogoutEvent())
        (target as AccountSettingActivity).finish()
    }

    /**
     * Banner exposure: target is a BannerAdHolder, and an event SparseArray is built and passed on
     * only when that holder has a listener.
     */
    override fun onADExposed() {
        ToastUtils.logDebug("onADExposed")
        val cb = target as BannerAdHolder
        if (cb.listener != null) {
            val values = SparseArray<Any?>()
            BridgeParams.putEvent(60009, values, -99999987, -99999985, Void::class.java)
            cb.listener.apply(values)
        }
    }

    override fun onADError(adError: AdError?) {}

    /**
     * Only the first ad of a non-empty list is used. It is wrapped in a NativeAdData marked as not
     * yet rendered, with an event bridge bound to it. A null or empty list sends nothing to the
     * listener.
     */
    override fun onADLoaded(ads: MutableList<NativeUnifiedADData>?) {
        ToastUtils.logDebug("onADLoaded native list = $ads list.size = ${(ads?.size ?: 0)}")
        val cb = target as NativeAdHolder
        if (cb.listener != null && ads != null && ads.size > 0) {
            val values = SparseArray<Any?>()
            values.put(-99999987, 60000)
            values.put(-99999985, null)
            val nativeADData: NativeUnifiedADData = ads[0]
            val data: NativeAdData = NativeAdData()
            data.rendered = false
            data.eventBridge = AdEventBridge(7, data)
            data.adData = nativeADData
            values.put(50005, data)
            cb.listener.apply(values)
        }
    }

    override fun onADStatusChanged() {}

    /**
     * The load failure is handed to NativeAdHolder.notifyError together with the holder in target.
     */
    override fun onNoAD(adError: AdError?) {
        ToastUtils.logDebug("onNoAD adError = $adError")
        NativeAdHolder.notifyError(target as NativeAdHolder, adError)
    }

    /**
     * Reads the stored VIP flag from the MMKV instance in target, giving 0 when the key was never
     * written; only the getInstance holder has an MMKV target.
     */
    fun getVipFlag(): Int {
        return (target as MMKV).getInt("isVip", 0)
    }

    /** The ad switch under the names its callers use: the stored VIP flag, 1 meaning no ads. */
    fun getAdMode(): Int = getVipFlag()

    /**
     * Returns the same stored flag as getVipFlag.
     */
    fun getMode(): Int = getVipFlag()

    fun getState(): Int = getVipFlag()

    /** The store behind the flag (the instance from getInstance holds the default MMKV). */
    val mmkv: Any?
        get() = target

    /**
     * Banner click: the click is passed on to the BannerAdHolder in target.
     */
    override fun onADClicked() {
        ToastUtils.logDebug("onADClicked")
        (target as BannerAdHolder).onClicked()
    }

    override fun onLoad(adView: AdRecord) {}

    override fun onAdClick(adView: AdRecord) {}

    override fun onSkipped() {}

    /**
     * Kind 11 sends a completion event to the video holder's listener when one is set; other kinds
     * ignore completion.
     */
    override fun onVideoCompleted() {
        when (kind) {
            11 -> {
                ToastUtils.logDebug("onVideoCompleted")
                val videoAdHolder = target as VideoAdHolder
                if (videoAdHolder.listener != null) {
                    val values = SparseArray<Any?>()
                    BridgeParams.putEvent(60005, values, -99999987, -99999985, Void::class.java)
                    videoAdHolder.listener.apply(values)
                }
            }

            else -> {}
        }
    }

    /**
     * The start event goes to the video listener for kind 11; for any other kind it is only logged
     * under the express holder's tag.
     */
    override fun onVideoStart() {
        when (kind) {
            11 -> {
                ToastUtils.logDebug("onVideoStart")
                val cb = target as VideoAdHolder
                if (cb.listener != null) {
                    val values = SparseArray<Any?>()
                    BridgeParams.putEvent(60018, values, -99999987, -99999985, Void::class.java)
                    cb.listener.apply(values)
                }
            }

            else -> MediationApiLog.i(
                (target as ExpressAdHolder).tag,
                "onVideoStart"
            )
        }
    }

    /**
     * The SDK error is wrapped in AdErrorWrapper and stored under its own key next to the event
     * keys, so the listener receives the cause along with the event.
     */
    override fun onVideoError(adError: AdError?) {
        when (kind) {
            11 -> {
                ToastUtils.logDebug("onVideoError adError = $adError")
                val videoAdHolder = target as VideoAdHolder
                if (videoAdHolder.listener != null) {
                    val values = SparseArray<Any?>()
                    values.put(-99999987, 60010)
                    values.put(-99999985, Void::class.java)
                    values.put(50006, AdErrorWrapper(adError))
                    videoAdHolder.listener.apply(values)
                }
            }

            else -> {}
        }
    }

    /**
     * Kind 11 ignores init, loading, ready, loaded and stop; other kinds only log them, which
     * needs target to be an ExpressAdHolder.
     */
    override fun onVideoInit() {
        when (kind) {
            11 -> {}
            else -> MediationApiLog.i(
                (target as ExpressAdHolder).tag,
                "onVideoInit: "
            )
        }
    }

    override fun onVideoLoading() {
        when (kind) {
            11 -> {}
            else -> MediationApiLog.i(
                (target as ExpressAdHolder).tag,
                "onVideoLoading: "
            )
        }
    }

    override fun onVideoReady() {
        when (kind) {
            11 -> {}
            else -> MediationApiLog.i(
                (target as ExpressAdHolder).tag,
                "onVideoReady"
            )
        }
    }

    override fun onVideoLoaded(progress: Int) {
        when (kind) {
            11 -> {}
            else -> MediationApiLog.i(
                (target as ExpressAdHolder).tag,
                "onVideoLoaded: "
            )
        }
    }

    override fun onVideoStop() {
        when (kind) {
            11 -> {}
            else -> MediationApiLog.i(
                (target as ExpressAdHolder).tag,
                "onVideoStop"
            )
        }
    }

    /**
     * Pause and resume go to the kind-11 listener as separate events; other kinds ignore them.
     */
    override fun onVideoPause() {
        when (kind) {
            11 -> {
                ToastUtils.logDebug("onVideoPause")
                val cb = target as VideoAdHolder
                if (cb.listener != null) {
                    val values = SparseArray<Any?>()
                    BridgeParams.putEvent(60019, values, -99999987, -99999985, Void::class.java)
                    cb.listener.apply(values)
                }
            }

            else -> {}
        }
    }

    override fun onVideoResume() {
        when (kind) {
            11 -> {
                ToastUtils.logDebug("onVideoResume")
                val cb = target as VideoAdHolder
                if (cb.listener != null) {
                    val values = SparseArray<Any?>()
                    BridgeParams.putEvent(60020, values, -99999987, -99999985, Void::class.java)
                    cb.listener.apply(values)
                }
            }

            else -> {}
        }
    }

    /**
     * Kind 11 reports the click through the VideoAdHolder; other kinds only log it.
     */
    override fun onVideoClicked() {
        when (kind) {
            11 -> {
                ToastUtils.logDebug("onVideoCompleted")
                val cb = target as VideoAdHolder
                cb.onClicked()
            }

            else -> MediationApiLog.i(
                (target as ExpressAdHolder).tag,
                "onVideoClicked"
            )
        }
    }

    companion object {
        /**
         * Volatile so the double-checked locking in getInstance publishes a fully built holder to
         * other threads.
         */
        @Volatile
        @JvmField
        var instance: AdCallbackHolder? = null
        @JvmField
        var appInstance: AdCallbackHolder? = null
        @JvmField
        var context: Context? = null

        @JvmStatic
        fun registerServices() {
            // Locking on GeoLock with the ready check inside the lock means only one caller
            // registers the four requests. Their keys are the ones applyGeoConfig later looks up.
            synchronized(GeoLock::class.java) {
                if (GeoLock.ready) {
                    return
                }
                LocationListener.instance().register("regeo", RegeoRequest("/geocode/regeo"))
                LocationListener.instance().register("placeAround", RegeoRequest("/place/around"))
                LocationListener.instance().register("placeText", GeoRequest("/place/text"))
                LocationListener.instance().register("geo", GeoRequest("/geocode/geo"))
                GeoLock.ready = true
            }
        }

        @JvmStatic
        fun parseConfig(
            json: JSONObject?,
            defGlobal: Boolean,
            base: GeoConfig?
        ): GeoConfig? {
            // A null object gives null, and callers then skip the update.
            if (json == null) return null
            // Set to the default-filled config before the fields are read, so an exception during
            // parsing still returns defaults: able true, timeOffset 86400, num 10, limitDistance
            // 0.0.
            var result: GeoConfig? = null
            try {
                val config: GeoConfig = GeoConfig()
                config.able = true
                config.timeOffset = 86400
                config.num = 10
                config.limitDistance = 0.0
                result = config
                var able: Boolean
                // The top-level flag is parsed from its string form via ValueParser, while per-key
                // objects use optBoolean. Missing fields fall back to base, or to the defaults
                // when base is null.
                if (defGlobal) {
                    able = ValueParser.parseBool(
                        json.optString("able"),
                        (if (base == null) true else base.able)
                    )
                } else {
                    able = json.optBoolean("able", if (base == null) true else base.able)
                }
                // Example: {"num":5} with base null gives able true, timeOffset 86400, num 5 and
                // limitDistance 0.0; with a base, every absent field copies that base field.
                val timeOffset =
                    json.optInt("timeoffset", if (base == null) 86400 else base.timeOffset.toInt())
                val num = json.optInt("num", if (base == null) 10 else base.num)
                val limitDistance =
                    json.optDouble("limitDistance", if (base == null) 0.0 else base.limitDistance)
                config.able = able
                config.timeOffset = timeOffset.toLong()
                config.num = num
                config.limitDistance = limitDistance
                return config
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            return result
        }

        @JvmStatic
        fun applyPoiSettings(json: JSONObject) {
            // Settings written to PoiSettings fall back to true, 25 and 100 when their keys are
            // absent. Any parse error is printed and leaves earlier writes in place.
            try {
                ValueParser.parseBool(json.optString("passAreaAble"), true)
                ValueParser.parseBool(json.optString("truckAble"), true)
                val poiPageAble = ValueParser.parseBool(json.optString("poiPageAble"), true)
                ValueParser.parseBool(json.optString("rideAble"), true)
                ValueParser.parseBool(json.optString("walkAble"), true)
                ValueParser.parseBool(json.optString("passPointAble"), true)
                val keyWordLenAble = ValueParser.parseBool(json.optString("keyWordLenAble"), true)
                val poiPageMaxSize = json.optInt("poiPageMaxSize", 25)
                json.optInt("passAreaMaxCount", 100)
                json.optInt("walkMaxLength", 100)
                json.optInt("passPointMaxCount", 6)
                val poiPageMaxNum = json.optInt("poiPageMaxNum", 100)
                json.optInt("truckMaxLength", 5000)
                json.optInt("rideMaxLength", 1200)
                json.optInt("passAreaMaxArea", 100000000)
                json.optInt("passAreaPointCount", 16)
                val keyWordLenMaxNum = json.optInt("keyWordLenMaxNum", 100)
                PoiSettings.instance().poiPageAble = poiPageAble
                PoiSettings.instance().poiPageMaxNum = poiPageMaxNum
                PoiSettings.instance().poiPageMaxSize = poiPageMaxSize
                PoiSettings.instance().keyWordLenMaxNum = keyWordLenMaxNum
                PoiSettings.instance().keyWordLenAble = keyWordLenAble
            } catch (err: Throwable) {
                err.printStackTrace()
            }
        }

        @JvmStatic
        fun applyGeoConfig(root: JSONObject) {
            try {
                // Nothing changes unless the root has "able". The root is first parsed as the
                // global config and pushed to every registered request.
                if (root.has("able")) {
                    val base: GeoConfig? = parseConfig(root, true, null)
                    val listener: LocationListener = LocationListener.instance()
                    if (base != null) {
                        for (g in listener.listeners.values) {
                            if (g != null) {
                                g.update(base)
                            }
                        }
                    }
                    // When the global flag is off, the per-key overrides are skipped.
                    if (!base!!.able) {
                        return
                    }
                    // Each per-key object is parsed with the global config as base. For
                    // {"num":20,"geo":{"num":5}} every request first gets num 20, then geo gets
                    // num 5 and keeps the other global fields.
                    applyConfig("regeo", root, base)
                    applyConfig("geo", root, base)
                    applyConfig("placeText", root, base)
                    applyConfig("placeAround", root, base)
                }
            } catch (err: Throwable) {
                err.printStackTrace()
            }
        }

        @JvmStatic
        fun applyConfig(key: String, root: JSONObject, base: GeoConfig?) {
            // An absent key leaves the request as the global update set it. A key whose value is
            // not a JSON object yields null from optJSONObject, so no update happens.
            if (!root.has(key)) {
                return
            }
            val config: GeoConfig? = parseConfig(root.optJSONObject(key), false, base)
            val listener: LocationListener =
                LocationListener.instance()
            if (config != null) {
                val request: GeoRequest? = listener.listeners[key]
                if (request != null) {
                    request.update(config)
                }
            }
        }

        @JvmStatic
        fun init(context: Context?) {
            // Once appInstance is set, later calls do nothing. It is assigned even when setup
            // inside the try fails.
            if (appInstance != null) {
                // Already initialized
                return
            }
            val holder: AdCallbackHolder = AdCallbackHolder(19)
            // The worker thread holds the holder, and its target is set to the main-looper handler before
            // the thread starts.
            val worker: Thread = WorkerThread(holder)
            AdCallbackHolder.context = context
            // Error logging is turned off before registration and thread start; failures there are
            // still passed to ErrorLogger.log.
            ErrorLogger.setEnabled(false)
            try {
                registerServices()
                val looper: Looper = Looper.getMainLooper()
                // Messages go to the main looper, and callbackName names the handler method the
                // messages are routed to.
                val handler: MessageHandler = MessageHandler(looper)
                handler.callbackName = "handleMessage"
                holder.target = handler
                worker.start()
            } catch (err: Throwable) {
                ErrorLogger.log(err, "ManifestConfig", "ManifestConfig")
            }
            appInstance = holder
        }

        @JvmStatic
        fun getInstance(): AdCallbackHolder {
            // Double-checked locking: the unlocked check keeps repeat calls cheap, and the check
            // inside the lock stops two threads from each creating a holder.
            if (instance == null) {
                synchronized(AdCallbackHolder::class.java) {
                    if (instance == null) {
                        val ldata: AdCallbackHolder = AdCallbackHolder(0)
                        // Kind 0 with the default MMKV as target is what getVipFlag and the mmkv
                        // property read.
                        ldata.target = MMKV.defaultMMKV()
                        Gson()
                        instance = ldata
                    }
                }
            }
            return instance!!
        }
    }
}
