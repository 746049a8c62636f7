/*
 * Routes callbacks from ad SDK listeners, HTTP calls, POI searches, a flow collector, a camera, an
 * agreement dialog and an identifier reader through one class, where the integer type picks the
 * branch a shared method takes and what target must be. Each callback casts target to the object
 * it expects, so a handler built with the wrong kind or target fails with ClassCastException on
 * first use. Ad events become SparseArray maps of an event code, a marker and an optional payload,
 * passed to a loader's load callback or an ad's event callback. Companion factories build kind 8
 * packet holders, kind 14 starters and kind 15 handler-task lists.
 */
package app.ads

import adn.AdErrorWrapper
import adn.BannerAd
import adn.BannerLoader
import adn.InterstitialAdWrapper
import adn.InterstitialLoader
import adn.NativeAdWrapper
import adn.RewardVideoLoader
import android.content.SharedPreferences
import android.os.Handler
import android.os.IBinder
import android.os.RemoteException
import android.util.SparseArray
import androidx.lifecycle.lifecycleScope
import app.AppContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import async.ResumableTask
import app.ad.AdCallbackHub
import org.wysaid.camera.CameraInstance.CameraOpenCallback
import collections.ListUtils
import collector.SafeEmitter
import com.melsavan.camera.bean.LocationInfo
import com.melsavan.camera.biz.other.activity.LocationSelectActivity
import com.melsavan.camera.biz.vip.VipCenterActivity
import com.lanbera.camera.biz.SplashActivity
import com.valsazo.http.base.tool.lib_hlyj_base.bean.BaseResult
import com.valsazo.http.base.tool.lib_hlyj_base.camera.UserInfoResultBean
import com.valsazo.http.base.tool.lib_hlyj_base.net.ApiCallback
import com.valsazo.http.base.tool.lib_hlyj_base.utils.MMKVUtils
import prefs.PrefsStore as MmkvHolder
import com.ok.common.api.GlobalApi
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError
import com.tencent.mmkv.MMKV
import continuation.BaseContinuation
import kotlin.coroutines.Continuation
import dialogs.AgreementCallback
import app.dialog.LoadingDialog
import errors.IdException
import handlers.HandlerTask
import http.CallFuture
import http.HttpCall
import http.HttpCallback
import http.HttpResponse
import http.ResponseAdapter
import identifier.BinderIdReader
import identifier.IdProvider
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import app.log.LogUtils
import mediation.GdtNativeBridge
import poisearch.PoiSearchListener
import poisearch.PoiSearchResult
import prefs.PrefsStore
import app.task.TaskRunnable
import random.SecureRandomHolder
import results.ResultUtils
import sign.PacketSignature
import splash.AgreementBlock
import location.LocationTask
import version.VersionInfo

import java.io.UnsupportedEncodingException
import java.lang.reflect.Type
import java.util.Arrays

import org.wysaid.view.CameraRecordGLSurfaceView

// One handler class serving several callback roles; `type` selects the role and `target` holds its state.
class AdCallbackHandler @JvmOverloads constructor(@JvmField val type: Int, @JvmField var target: Any? = null) :
    DataFlow, PoiSearchListener, ApiCallback<Any>,
    UnifiedBannerADListener, NativeADMediaListener, UnifiedInterstitialADListener,
    RewardVideoADListener, NativeADEventListener, AgreementCallback, CameraOpenCallback, HttpCallback, ResponseAdapter, IdProvider {
    /**
     * Wraps a two-argument function as a kind 0 handler; invokeSuspend later casts target back to
     * Function2 and calls it with the emitter and the continuation.
     */
    constructor(function: Function2<*, *, *>) : this(0, function)

    companion object {
    // Concatenates a fixed header byte, the id, random filler and the version fields into one packet.
    @JvmStatic
    @Throws(UnsupportedEncodingException::class)
    fun encodePacket(id: String, longValue: Long, version: VersionInfo, shortValue: Short, signature: PacketSignature): AdCallbackHandler {
        // The packet always opens with the single byte 1.
        val header = byteArrayOf(1)
        // Only the first two characters are encoded, so an id shorter than two characters throws
        // StringIndexOutOfBoundsException; each character keeps its low 8 bits, e.g. 'A' gives
        // 0x41.
        val idBytes = byteArrayOf(
            (id[0].code and 0xFF).toByte(),
            (id[1].code and 0xFF).toByte()
        )
        // Little-endian, low byte first. `longValue` = 0x0102 gives 02 01 00 00 00 00 00 00.
        val longBytes = byteArrayOf(
            longValue.toByte(),
            (longValue shr 8).toByte(),
            (longValue shr 16).toByte(),
            (longValue shr 24).toByte(),
            (longValue shr 32).toByte(),
            (longValue shr 40).toByte(),
            (longValue shr 48).toByte(),
            (longValue shr 56).toByte()
        )
        // Random bytes from the shared SecureRandom, so two packets built from identical inputs
        // still differ here, in salt and in tail.
        val filler = ByteArray(2)
        SecureRandomHolder.get().nextBytes(filler)
        // Runs before any version field is read, so anything validate throws leaves no packet
        // built.
        version.validate()
        val versionMajor = byteArrayOf(version.major)
        val versionMinor = byteArrayOf(version.minor)
        // Cloned so later changes to version.fix cannot alter this packet; its length is the only
        // variable-length part of the layout.
        val versionFix = version.fix.clone()
        // Little-endian like `longBytes`. 0x0203 gives 03 02.
        val shortBytes = byteArrayOf(shortValue.toByte(), (shortValue.toInt() shr 8).toByte())
        // Two more random bytes placed after the short value.
        val salt = ByteArray(2)
        SecureRandomHolder.get().nextBytes(salt)
        // contentType stays empty and is not itself a segment; extendContent is its empty clone,
        // so it adds zero bytes.
        val contentType = ByteArray(0)
        // Log mode is always the single byte 0.
        val logMode = byteArrayOf(0)
        val extendContent = contentType.clone()
        // Four random bytes close the packet.
        val tail = ByteArray(4)
        SecureRandomHolder.get().nextBytes(tail)

        // The array order is the byte order of the packet.
        val packetSegments = arrayOf<ByteArray>(
            header,
            idBytes,
            longBytes,
            filler,
            versionMajor,
            versionMinor,
            versionFix,
            shortBytes,
            salt,
            logMode,
            extendContent,
            tail
        )

        // Total is 24 bytes plus version.fix.size: 1+2+8+2+1+1+2+2+1+0+4 = 24, so a 3-byte fix
        // gives 27.
        var totalLength = 0
        for (segment in packetSegments) {
            totalLength += segment.size
        }

        var encodedPacket: ByteArray? = null
        var offset = 0
        for (segment in packetSegments) {
            // The first segment, the non-empty header, both allocates the full-length buffer via
            // copyOf and fills its first bytes; later segments are copied in at the running
            // offset.
            if (encodedPacket == null) {
                encodedPacket = Arrays.copyOf(segment, totalLength)
                offset = segment.size
            } else {
                System.arraycopy(segment, 0, encodedPacket, offset, segment.size)
                offset += segment.size
            }
        }

        // The finished packet is carried as the target of a kind 8 handler.
        return AdCallbackHandler(8, encodedPacket)
    }

        /** A kind-14 handler over [target] (the agreement opener), which [start] starts. */
        @JvmStatic
        fun from(target: Any?): AdCallbackHandler = AdCallbackHandler(14, target)

        @JvmStatic
        fun createWithHandler(handler: Handler): AdCallbackHandler {
            // Builds a kind 15 handler whose target is a task list that flushPending later walks.
            val wrapper = AdCallbackHandler(15)
            val tasks = ArrayList<HandlerTask>(3)
            wrapper.target = tasks
            // A single HandlerTask bound to the given Handler is the list's only entry.
            val task = HandlerTask()
            task.handler = handler
            tasks.add(task)
            return wrapper
        }
    }

    /**
     * Kind with a BinderIdReader target: IdException and RemoteException pass through unchanged,
     * while any other failure, including a ClassCastException from a wrong target, is wrapped in
     * an IdException.
     */
    @Throws(RemoteException::class)
    override fun parseBinder(binder: IBinder): String {
        return try {
            val reader = target as BinderIdReader
            reader.readId(binder)
        } catch (e: IdException) {
            throw e
        } catch (e: RemoteException) {
            throw e
        } catch (e: Exception) {
            throw IdException(e)
        }
    }

    private fun clearState() {
    }

    /** Kind 14: starts the target's work, when the target is a task that can run. */
    fun start() {
        (target as? Runnable)?.run()
    }

    /**
     * Requires `target` to be a `TaskRunnable` whose `cameraView` is a
     * `CameraRecordGLSurfaceView`; otherwise the cast throws.
     */
    override fun cameraReady() {
        ((target as TaskRunnable).cameraView as CameraRecordGLSurfaceView).resumePreview()
    }

    /**
     * Hand-built suspend state machine for a kind 0 handler: label 0 is the first entry and runs
     * the wrapped function, label 1 is the resume after it suspended, and any other label is
     * rejected.
     */
    public override fun invokeSuspend(collector: FlowCollector<Any?>, completion: Continuation<*>): Any? {
        val continuation: CollectContinuation
        // A CollectContinuation with the sign bit of its label set is reused after clearing that
        // bit; otherwise a fresh one wraps completion.
        if (completion is CollectContinuation && (completion.label and Int.MIN_VALUE) != 0) {
            completion.label -= Int.MIN_VALUE
            continuation = completion
        } else {
            continuation = CollectContinuation(this, completion)
        }
        val pendingResult = continuation.result
        val safeCollector: BaseContinuation
        // Resume path: the collector saved on first entry is released whether the resumed result
        // is a failure or not; a failure is rethrown after release.
        if (continuation.label != 0) {
            if (continuation.label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            safeCollector = continuation.collector
            try {
                ResultUtils.throwOnFailure(pendingResult)
            } catch (th: Throwable) {
                safeCollector.releaseIntercepted()
                throw th
            }
        } else {
            // First entry: a failed result passed in is thrown before any collector is created.
            ResultUtils.throwOnFailure(pendingResult)
            val emitter = SafeEmitter(collector, continuation.context)
            val outcome: Any?
            try {
                // Collector and label are stored before the call so that, if the function
                // suspends, the resume finds label 1 and the same emitter.
                continuation.collector = emitter
                continuation.label = 1
                outcome = (target as Function2<Any?, Any?, Any?>).invoke(emitter, continuation)
            } catch (th: Throwable) {
                emitter.releaseIntercepted()
                throw th
            }
            // A suspension is passed straight up; release then happens on the resume path instead.
            if (outcome == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            safeCollector = emitter
        }
        // Both completed paths release the collector once and finish with Unit.
        safeCollector.releaseIntercepted()
        return Unit
    }

    /**
     * Kind with a SplashActivity target: declining finishes the activity; agreeing stores the
     * is_agreement flag and then launches AgreementBlock on the activity's lifecycle scope.
     */
    override fun onAgreementResult(agreed: Boolean) {
        val splash = target as SplashActivity
        if (agreed) {
            PrefsStore.getInstance().putBoolean("is_agreement", true)
            // The block is launched only when the store reads the flag back as true.
            if (PrefsStore.getInstance().getBoolean("is_agreement")) {
                val scope = splash.lifecycleScope
                scope.launch(block = AgreementBlock(splash, null))
            }
        } else {
            splash.finish()
        }
    }

    /**
     * Kind with a Type target; any other target throws ClassCastException here.
     */
    override fun getType(): Type {
        return target as Type
    }

    /**
     * Acts only when code is 1000 and a result exists; any other code or a null result leaves the
     * list and the header text untouched.
     */
    override fun onPoiSearched(result: PoiSearchResult?, code: Int) {
        if (code == 1000 && result != null) {
            val activity = target as LocationSelectActivity
            // The list is cleared first, so a successful search with null pois leaves it empty.
            activity.getLocationList().clear()
            val poiItems = result.pois
            if (poiItems != null) {
                for (poiItem in poiItems) {
                    val location = LocationInfo(
                        poiItem.provinceName,
                        poiItem.cityName,
                        poiItem.adName,
                        poiItem.title,
                        poiItem.snippet
                    )
                    activity.getLocationList().add(location)
                }
            }
            val adapter = activity.adapterLazy.value
            adapter.notifyDataSetChanged()
            val tvCurrentCity =
                activity.getBinding().tvCurrentCity
            // The header joins the first entry's province, city, district and street with no
            // separator; with an empty list every part falls back to "" and the text becomes
            // empty.
            val p = activity.getLocationList().firstOrNull()?.province ?: ""
            val c = activity.getLocationList().firstOrNull()?.city ?: ""
            val d = activity.getLocationList().firstOrNull()?.district ?: ""
            val s = activity.getLocationList().firstOrNull()?.street ?: ""
            tvCurrentCity.text = "$p$c$d$s"
            // Two seconds after each successful search, a kind 1 LocationTask for the activity is
            // posted on the list view.
            activity.getBinding().rvLocationList.postDelayed(
                LocationTask(activity, 1),
                2000
            )
        }
    }

    /**
     * Returns the future at once. The call's outcome reaches it through the type 16
     * `AdCallbackHub`.
     */
    override fun enqueueCall(call: HttpCall): Any {
        val future = CallFuture(call)
        call.enqueue(AdCallbackHub(16, future))
        return future
    }

    /**
     * Kind with a ResumableTask target: resumes it with a failure result wrapping the exception.
     */
    override fun onCallFailure(call: HttpCall, e: Throwable) {
        val result = ResultUtils.createFailure(e)
        val cont = target as ResumableTask
        cont.resumeWith(result)
    }

    /**
     * Resumes the same kind of target with the response itself as the value, whatever its status.
     */
    override fun onCallResponse(call: HttpCall, response: HttpResponse) {
        val result = response
        val cont = target as ResumableTask
        cont.resumeWith(result)
    }

    /**
     * Kind 15: posts every stored task to its own Handler; a throw from one post is swallowed so
     * the remaining tasks are still posted.
     */
    fun flushPending() {
        val tasks = target as ArrayList<HandlerTask>
        val iterator = tasks.iterator()
        val appContext = AppContext.context

        while (iterator.hasNext()) {
            val task = iterator.next()
            try {
                task.handler.post(task)
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Reward video click: sends event code 60004 to the reward ad's event callback; nothing is
     * sent until a reward ad with an event callback exists.
     */
    override fun onADClick() {
        LogUtils.debug("adn onADClick")
        val loader = target as RewardVideoLoader
        val callback = loader.rewardAd
        if (callback != null && callback.eventCallback != null) {
            val map = SparseArray<Any>()
            gdtadapter.BridgeParams.putEvent(
                60004,
                map,
                -99999987,
                -99999985,
                Void::class.java
            )
            callback.eventCallback.apply(map)
        }
    }

    override fun onADClicked() {
        // Kind 4 targets a BannerLoader and kind 6 an InterstitialLoader; every other kind treats
        // target as a GdtNativeBridge.
        when (this.type) {
            4 -> {
                LogUtils.debug("onADClicked ")
                val callback = (target as BannerLoader).bannerAd
                if (callback != null && callback.eventCallback != null) {
                    val map = SparseArray<Any>()
                    gdtadapter.BridgeParams.putEvent(
                        60004,
                        map,
                        -99999987,
                        -99999985,
                        Void::class.java
                    )
                    callback.eventCallback.apply(map)
                }
            }

            6 -> {
                LogUtils.debug("onADClicked")
                val callback = (target as InterstitialLoader).adWrapper
                if (callback != null && callback.eventCallback != null) {
                    val map = SparseArray<Any>()
                    gdtadapter.BridgeParams.putEvent(
                        60004,
                        map,
                        -99999987,
                        -99999985,
                        Void::class.java
                    )
                    callback.eventCallback.apply(map)
                }
            }

            else -> {
                // Native click uses event code 1009 and goes to mGMAd rather than an event
                // callback; nothing is sent while mGMAd is null.
                val gdt = target as GdtNativeBridge
                if (gdt.mGMAd != null) {
                    val map = SparseArray<Any>()
                    gdtadapter.BridgeParams.putEvent(
                        1009,
                        map,
                        -99999987,
                        -99999985,
                        Void::class.java
                    )
                    gdt.mGMAd.apply(map)
                }
            }
        }
    }

    /**
     * Reward video close: event code 60006 to the reward ad's event callback, when both exist.
     */
    override fun onADClose() {
        LogUtils.debug("adn onADClose")
        val loader = target as RewardVideoLoader
        val callback = loader.rewardAd
        if (callback != null && callback.eventCallback != null) {
            val sparseArray = SparseArray<Any>()
            gdtadapter.BridgeParams.putEvent(
                60006,
                sparseArray,
                -99999987,
                -99999985,
                Void::class.java
            )
            callback.eventCallback.apply(sparseArray)
        }
    }

    /**
     * Kind 4 closes go to the banner ad; every other kind treats target as an InterstitialLoader,
     * both with event code 60006.
     */
    override fun onADClosed() {
        when (this.type) {
            4 -> {
                LogUtils.debug("onADClosed ")
                val bannerAd = target as BannerLoader
                val callback = bannerAd.bannerAd
                if (callback != null && callback.eventCallback != null) {
                    val map = SparseArray<Any>()
                    gdtadapter.BridgeParams.putEvent(
                        60006,
                        map,
                        -99999987,
                        -99999985,
                        Void::class.java
                    )
                    callback.eventCallback.apply(map)
                }
            }

            else -> {
                LogUtils.debug("onADClose")
                val loader = target as InterstitialLoader
                val callback = loader.adWrapper
                if (callback != null && callback.eventCallback != null) {
                    val map = SparseArray<Any>()
                    gdtadapter.BridgeParams.putEvent(
                        60006,
                        map,
                        -99999987,
                        -99999985,
                        Void::class.java
                    )
                    callback.eventCallback.apply(map)
                }
            }
        }
    }

    override fun onADError(adError: AdError?) {
    }

    override fun onADExpose() {
    }

    /**
     * Native exposure: event code 1008 to mGMAd, skipped while it is null.
     */
    override fun onADExposed() {
        val unified = target as GdtNativeBridge
        if (unified.mGMAd != null) {
            val sparseArray = SparseArray<Any>()
            gdtadapter.BridgeParams.putEvent(
                1008,
                sparseArray,
                -99999987,
                -99999985,
                Void::class.java
            )
            unified.mGMAd.apply(sparseArray)
        }
    }

    /**
     * Exposure uses event code 60009; kind 4 goes to the banner ad, any other kind to the
     * interstitial wrapper.
     */
    override fun onADExposure() {
        when (this.type) {
            4 -> {
                LogUtils.debug("onADExposure ")
                val bannerAd = target as BannerLoader
                val callback = bannerAd.bannerAd
                if (callback != null && callback.eventCallback != null) {
                    val map = SparseArray<Any>()
                    gdtadapter.BridgeParams.putEvent(
                        60009,
                        map,
                        -99999987,
                        -99999985,
                        Void::class.java
                    )
                    callback.eventCallback.apply(map)
                }
            }

            else -> {
                LogUtils.debug("onADExposure")
                val loader = target as InterstitialLoader
                val callback = loader.adWrapper
                if (callback != null && callback.eventCallback != null) {
                    val map = SparseArray<Any>()
                    gdtadapter.BridgeParams.putEvent(
                        60009,
                        map,
                        -99999987,
                        -99999985,
                        Void::class.java
                    )
                    callback.eventCallback.apply(map)
                }
            }
        }
    }

    /**
     * Leaving the application uses event code 60012, split between banner (kind 4) and
     * interstitial like the other shared events.
     */
    override fun onADLeftApplication() {
        when (this.type) {
            4 -> {
                LogUtils.debug("onADLeftApplication ")
                val bannerAd = target as BannerLoader
                val callback = bannerAd.bannerAd
                if (callback != null && callback.eventCallback != null) {
                    val map = SparseArray<Any>()
                    gdtadapter.BridgeParams.putEvent(
                        60012,
                        map,
                        -99999987,
                        -99999985,
                        Void::class.java
                    )
                    callback.eventCallback.apply(map)
                }
            }

            else -> {
                LogUtils.debug("onADLeftApplication")
                val loader = target as InterstitialLoader
                val callback = loader.adWrapper
                if (callback != null && callback.eventCallback != null) {
                    val map = SparseArray<Any>()
                    gdtadapter.BridgeParams.putEvent(
                        60012,
                        map,
                        -99999987,
                        -99999985,
                        Void::class.java
                    )
                    callback.eventCallback.apply(map)
                }
            }
        }
    }

    /**
     * Reward video load: reported under code 60000 with the reward ad under key 50005, only when a
     * load callback is set.
     */
    override fun onADLoad() {
        LogUtils.debug("adn onADLoad")
        val loader = target as RewardVideoLoader
        val callback = loader.loadCallback
        if (callback != null) {
            // The reward ad is created before the map is built so key 50005 holds the new ad, not
            // a stale or null one.
            loader.createAd()
            val sparseArray = SparseArray<Any>()
            sparseArray.put(-99999987, 60000)
            sparseArray.put(-99999985, null)
            sparseArray.put(50005, loader.rewardAd)
            callback.apply(sparseArray)
        }
    }

    /**
     * Interstitial open: event code 60011 to the interstitial wrapper's event callback.
     */
    override fun onADOpened() {
        LogUtils.debug("onADOpened")
        val loader = target as InterstitialLoader
        val callback = loader.adWrapper
        if (callback != null && callback.eventCallback != null) {
            val map = SparseArray<Any>()
            gdtadapter.BridgeParams.putEvent(
                60011,
                map,
                -99999987,
                -99999985,
                Void::class.java
            )
            callback.eventCallback.apply(map)
        }
    }

    /**
     * Both branches report code 60008 with the ad under key 50005 to the load callback, and do
     * nothing when no load callback is set.
     */
    override fun onADReceive() {
        when (this.type) {
            4 -> {
                LogUtils.debug("onADReceive")
                val bannerAd = target as BannerLoader
                val callback = bannerAd.loadCallback
                if (callback != null) {
                    // A fresh BannerAd replaces the old one only when a banner view exists;
                    // otherwise the previous bannerAd, possibly null, is reported.
                    val view = bannerAd.bannerView
                    if (view != null) {
                        val newAd = BannerAd()
                        newAd.bannerView = view
                        bannerAd.bannerAd = newAd
                    }
                    val sparseArray = SparseArray<Any>()
                    sparseArray.put(-99999987, 60008)
                    sparseArray.put(-99999985, null)
                    sparseArray.put(50005, bannerAd.bannerAd)
                    callback.apply(sparseArray)
                }
            }

            else -> {
                LogUtils.debug("adn onADReceive")
                val loader = target as InterstitialLoader
                val callback = loader.loadCallback
                if (callback != null) {
                    // The interstitial wrapper is created once; later receives reuse it instead of
                    // wrapping the unified ad again.
                    if (loader.adWrapper == null) {
                        val unifiedAd = loader.unifiedAd
                        val wrapper = InterstitialAdWrapper()
                        wrapper.unifiedAd = unifiedAd
                        loader.adWrapper = wrapper
                    }
                    val sparseArray = SparseArray<Any>()
                    sparseArray.put(-99999987, 60008)
                    sparseArray.put(-99999985, null)
                    sparseArray.put(50005, loader.adWrapper)
                    callback.apply(sparseArray)
                }
            }
        }
    }

    /**
     * Reward video show: event code 60002 to the reward ad's event callback.
     */
    override fun onADShow() {
        LogUtils.debug("adn onADShow")
        val loader = target as RewardVideoLoader
        val callback = loader.rewardAd
        if (callback != null && callback.eventCallback != null) {
            val map = SparseArray<Any>()
            gdtadapter.BridgeParams.putEvent(
                60002,
                map,
                -99999987,
                -99999985,
                Void::class.java
            )
            callback.eventCallback.apply(map)
        }
    }

    override fun onADStatusChanged() {
    }

    /**
     * Reward video error: code 60001 with the SDK error wrapped under key 50006, sent to the load
     * callback when one is set.
     */
    override fun onError(adError: AdError) {
        LogUtils.debug("adnOnError adError = $adError")
        val loader = target as RewardVideoLoader
        val callback = loader.loadCallback
        if (callback != null) {
            val map = SparseArray<Any>()
            map.put(-99999987, 60001)
            map.put(-99999985, null as Any?)
            map.put(50006, AdErrorWrapper(adError))
            callback.apply(map)
        }
    }

    /**
     * Kind 3 with a VipCenterActivity target: while retryCount is below 3 it is raised and user
     * info is requested again with a new kind 3 handler; from 3 on, the loading dialog is
     * dismissed instead.
     */
    override fun onFailure(message: String) {
        LogUtils.error(message)
        val vipActivity = target as VipCenterActivity
        // Starting from 0, three failures make three new requests and the fourth dismisses the
        // dialog; the count still rises when no login result or token is present, though no
        // request is sent.
        if (vipActivity.retryCount < 3) {
            vipActivity.retryCount++
            val loginInfo = vipActivity.loginResult
            if (loginInfo != null) {
                val token = loginInfo.token
                if (token != null) {
                    GlobalApi.getUserInfo(token, AdCallbackHandler(3, vipActivity))
                }
            }
        } else {
            (vipActivity.loadingDialogLazy.value as LoadingDialog).dismiss()
        }
    }

    override fun onFinish() {
    }

    /**
     * Kind 4 hands the error to BannerLoader.notifyLoadFailed; any other kind reports code 60001
     * with the wrapped error to the interstitial load callback.
     */
    override fun onNoAD(adError: AdError) {
        when (this.type) {
            4 -> {
                LogUtils.debug("onNoAD adError = $adError")
                BannerLoader.notifyLoadFailed(target as BannerLoader, adError)
            }

            else -> {
                LogUtils.debug("adnOnError adError = $adError")
                val loader = target as InterstitialLoader
                val callback = loader.loadCallback
                if (callback != null) {
                    val map = SparseArray<Any>()
                    map.put(-99999987, 60001)
                    map.put(-99999985, null as Any?)
                    map.put(50006, AdErrorWrapper(adError))
                    callback.apply(map)
                }
            }
        }
    }

    override fun onRenderFail() {
    }

    override fun onRenderSuccess() {
    }

    /**
     * Reward event: code 60007, plus the SDK's reward map, possibly null, under key 50010.
     */
    override fun onReward(map: Map<String, Any>?) {
        LogUtils.logValue("adn onReward map = ", map)
        val loader = target as RewardVideoLoader
        val callback = loader.rewardAd
        if (callback != null && callback.eventCallback != null) {
            val sparseArray = SparseArray<Any>()
            gdtadapter.BridgeParams.putEvent(
                60007,
                sparseArray,
                -99999987,
                -99999985,
                Void::class.java
            )
            sparseArray.put(50010, map)
            callback.eventCallback.apply(sparseArray)
        }
    }

    /**
     * A result counts as VIP only when its data is present and isVip() returns exactly 1; any
     * other value, null data or a null result takes the retry path of onFailure.
     */
    override fun onSuccess(data: Any?) {
        val result = data as BaseResult<UserInfoResultBean>?
        val hasVip = result?.getData() != null &&
            result != null &&
            result.getData() != null &&
            result.getData() != null &&
            result.getData().isVip() == 1

        if (hasVip) {
            MMKVUtils.saveObject("usetInfoResult", result!!.getData())
            val userInfo = result.getData()
            if (userInfo != null) {
                val vip = userInfo.isVip()
                // The MMKV instance is written through the SharedPreferences.Editor interface, and
                // commit writes the isVip value before returning.
                val editor: SharedPreferences.Editor = MmkvHolder.getInstance().mmkv as MMKV
                editor.putInt("isVip", vip)
                editor.commit()
            }
        } else {
            val activity = target as VipCenterActivity
            if (activity.retryCount < 3) {
                activity.retryCount++
                val loginInfo = activity.loginResult
                if (loginInfo != null) {
                    val token = loginInfo.token
                    if (token != null) {
                        GlobalApi.getUserInfo(token, AdCallbackHandler(3, activity))
                    }
                }
            } else {
                (activity.loadingDialogLazy.value as LoadingDialog).dismiss()
            }
        }
    }

    /**
     * Kind 6 ignores the cache event; any other kind treats target as a RewardVideoLoader, creates
     * the ad and reports code 60003 with it under key 50005.
     */
    override fun onVideoCached() {
        when (this.type) {
            6 -> {
            }

            else -> {
                LogUtils.debug("adn onVideoCached")
                val loader = target as RewardVideoLoader
                val callback = loader.loadCallback
                if (callback != null) {
                    loader.createAd()
                    val map = SparseArray<Any>()
                    map.put(-99999987, 60003)
                    map.put(-99999985, null as Any?)
                    map.put(50005, loader.rewardAd)
                    callback.apply(map)
                }
            }
        }
    }

    /**
     * Native video click is handed to the wrapper's own handleVideoClick rather than sent as an
     * event map.
     */
    override fun onVideoClicked() {
        LogUtils.debug("onVideoCompleted")
        val nativeAd = target as NativeAdWrapper
        nativeAd.handleVideoClick()
    }

    /**
     * Reward video completion: event code 60005 to the reward ad's event callback.
     */
    override fun onVideoComplete() {
        LogUtils.debug("adn onVideoComplete")
        val loader = target as RewardVideoLoader
        val callback = loader.rewardAd
        if (callback != null && callback.eventCallback != null) {
            val map = SparseArray<Any>()
            gdtadapter.BridgeParams.putEvent(
                60005,
                map,
                -99999987,
                -99999985,
                Void::class.java
            )
            callback.eventCallback.apply(map)
        }
    }

    /**
     * Native video completion: the same code 60005, sent to the native wrapper's event callback.
     */
    override fun onVideoCompleted() {
        LogUtils.debug("onVideoCompleted")
        val nativeAd = target as NativeAdWrapper
        val callback = nativeAd.eventCallback
        if (callback != null) {
            val map = SparseArray<Any>()
            gdtadapter.BridgeParams.putEvent(
                60005,
                map,
                -99999987,
                -99999985,
                Void::class.java
            )
            callback.apply(map)
        }
    }

    /**
     * Native video error: code 60010 is put directly, with Void::class.java in place of the null
     * marker used by load errors, and the wrapped error under key 50006.
     */
    override fun onVideoError(adError: AdError) {
        LogUtils.debug("onVideoError adError = $adError")
        val nativeAd = target as NativeAdWrapper
        val callback = nativeAd.eventCallback
        if (callback != null) {
            val map = SparseArray<Any>()
            map.put(-99999987, 60010)
            map.put(-99999985, Void::class.java)
            map.put(50006, AdErrorWrapper(adError))
            callback.apply(map)
        }
    }

    override fun onVideoInit() {
    }

    override fun onVideoLoaded(progress: Int) {
    }

    override fun onVideoLoading() {
    }

    /**
     * Native video pause: event code 60019, only when the wrapper has an event callback.
     */
    override fun onVideoPause() {
        LogUtils.debug("onVideoPause")
        val nativeAd = target as NativeAdWrapper
        val callback = nativeAd.eventCallback
        if (callback != null) {
            val map = SparseArray<Any>()
            gdtadapter.BridgeParams.putEvent(
                60019,
                map,
                -99999987,
                -99999985,
                Void::class.java
            )
            callback.apply(map)
        }
    }

    override fun onVideoReady() {
    }

    /**
     * Native video resume: event code 60020.
     */
    override fun onVideoResume() {
        LogUtils.debug("onVideoResume")
        val nativeAd = target as NativeAdWrapper
        val callback = nativeAd.eventCallback
        if (callback != null) {
            val map = SparseArray<Any>()
            gdtadapter.BridgeParams.putEvent(
                60020,
                map,
                -99999987,
                -99999985,
                Void::class.java
            )
            callback.apply(map)
        }
    }

    /**
     * Native video start: event code 60018.
     */
    override fun onVideoStart() {
        LogUtils.debug("onVideoStart")
        val nativeAd = target as NativeAdWrapper
        val callback = nativeAd.eventCallback
        if (callback != null) {
            val map = SparseArray<Any>()
            gdtadapter.BridgeParams.putEvent(
                60018,
                map,
                -99999987,
                -99999985,
                Void::class.java
            )
            callback.apply(map)
        }
    }

    override fun onVideoStop() {
    }
}
