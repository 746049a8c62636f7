/*
 * Routes a wide set of callbacks through one class: each instance holds a `kind` code and a
 * `target` object, and each method casts `target` to the type it needs, sometimes after branching
 * on `kind`. Splash callbacks build key/value lists from the ad's `showEcpm` data and send them
 * with `GlobalApi.sendLog`. Native, video and interstitial callbacks become `SparseArray` events
 * handed to the ad's bridge or loader. Generic ad callbacks are forwarded to a wrapped
 * `AdListener`. The same instance type also carries helpers for building encrypted request
 * parameters, a bit-rule tag, disk-cache commits and device-id lookup. Calling a method whose cast
 * does not match the stored target throws `ClassCastException`.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.camera.event.LogoutEvent
import app.log.LogUtils
import app.ads.loader.AdController
import app.ads.loader.AdRecord
import app.ads.loader.AdListener
import app.async.Emitter
import app.async.Producer
import app.async.ProducerHandle
import app.bitmaps.BitmapUtils
import app.bits.BitRule
import app.bits.LongBitSet
import app.bytes.ByteUtils
import splash.SplashCallback
import app.collections.CollectionUtils
import app.common.CommonUtils
import app.config.ConfigHolder
import app.ad.DeviceIdProvider
import app.device.DeviceManager
import app.dialog.DialogResultListener
import app.dialog.PickerDialog
import app.dialog.PickerScrollListener
import app.diskcache.DiskStore
import app.diskcache.DiskStoreEntry
import app.diskcache.SnapshotView
import app.diskedit.EditSession
import bus.EventBus
import adn.AdErrorWrapper
import app.gdt.GdtInterstitialAd
import app.gdt.GdtNativeAd
import app.gdt.GdtNativeVideoAd
import app.gdtadapter.GdtFullVideoLoader
import app.gdtadapter.GdtNativeAdBridge
import app.hotsplash.AdConfigHandler
import app.ui.bindphone.FunctionObserver
import app.log.LogConfig
import app.memcache.CacheValue
import app.memcache.StrongCache
import app.pay.PayLoadingCallback
import app.report.ReportUtils
import app.sdk.BitBuffer
import app.sdk.DataCodec
import app.sdk.Digests
import app.sdk.Encoding
import app.sdk.KeyUtils
import app.sdk.SdkConfig
import app.sdk.SdkSession
import app.sdk.SdkStore
import app.ad.StringCodec
import app.session.UserSession
import app.splash.SplashEventListener
import app.splashsteps.SplashStep
import prefs.PrefsStore
import app.tuple.KeyValue
import app.typeinfo.TypeProvider
import app.weakcache.WeakCache
import coil.memory.MemoryCache
import com.alipay.sdk.app.PayTask
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge
import com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.melsavan.camera.biz.other.activity.AccountSettingActivity
import com.melsavan.camera.biz.other.activity.EditImageActivity
import com.melsavan.camera.biz.other.activity.HotSplashActivity
import com.melsavan.camera.widget.dialog.adapter.PickerAdapter
import com.valsazo.http.base.tool.lib_hlyj_base.utils.BaseModuleSpUtils
import com.valsazo.http.base.tool.lib_hlyj_base.utils.JsonUtil
import com.valsazo.http.base.tool.lib_hlyj_base.utils.MMKVUtils
import com.bravanix.ad.mds.utils.AdHelper
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.ok.common.api.GlobalApi
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.comm.util.AdError
import java.lang.reflect.Type
import java.net.URLEncoder
import java.security.PublicKey
import java.security.SecureRandom
import java.util.Arrays
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import gdtadapter.BridgeParams
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

/**
 * Most callbacks ignore `kind` and rely only on the type of `target`. Only `onADClicked`,
 * `onADExposed`, `onError`, `onVideoComplete`, `onVideoError`, `onVideoPause` and `onVideoStart`
 * branch on it. The values they test are 5, 7, 8 and 9; the constructors also set 0, 6 and 18.
 */
class AdEventBridge : PayLoadingCallback, DialogResultListener, OnResultCallbackListener<LocalMedia>,
    SplashEventListener, AdListener, NativeADMediaListener, UnifiedInterstitialMediaListener,
    NativeADEventListener, PickerScrollListener, StrongCache, Producer, TypeProvider, LogConfig {

    companion object {
        @Volatile
        @JvmField
        var instance: AdEventBridge? = null

        @JvmStatic
        fun parseBody(context: Context?, body: String?): String {
            try {
                val json = JSONObject(body)
                // `optInt` yields 0 when the field is missing or not numeric, so such a body skips
                // straight to the "" return.
                if (json.optInt(StringCodec.decode("UY29kZQ")) == 1) {
                    val data = json.optString(StringCodec.decode("FZGF0YQ"))
                    // `optString` returns "" for a missing field, and parsing "" as a `JSONObject`
                    // throws `JSONException`, which the catch below absorbs.
                    val value = JSONObject(data).optString(StringCodec.decode("FYWRpdQ"))
                    if (!TextUtils.isEmpty(value)) {
                        // The store is looked up from the session's own context, not the context
                        // passed in.
                        val session = SdkSession.get(context)
                        val sessionContext = session.context as Context
                        // The token is copied onto the store before `save`, so both writes go to
                        // the same store instance returned for that context.
                        SdkStore.get(sessionContext).token = session.token as String?
                        SdkStore.get(sessionContext).save(value, 273)
                        return value
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // Reached when the code is not 1, the extracted value is empty, or parsing failed.
            return ""
        }
    }

    /**
     * Branch selector for the callbacks that switch on it; fixed at construction.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the object each method works on; its runtime type must match the cast in whichever
     * method is called.
     */
    @JvmField
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 0 stores the context wrapped in `ContextData` rather than the raw context.
     */
    constructor(context: Context) {
        kind = 0
        target = ContextData(context)
    }

    /**
     * Kind 18 keeps a wrapped copy of the config's values, not the `ConfigHolder` itself.
     */
    constructor(config: ConfigHolder) {
        kind = 18
        target = CollectionUtils.wrap(config.values)
    }

    /**
     * Kind 6 forwards the AdListener callbacks to this listener. A null listener makes those callbacks
     * do nothing.
     */
    constructor(listener: AdListener?, logConfig: LogConfig?) {
        kind = 6
        target = listener
    }

    /**
     * Requires `target` to be a `PayTask`.
     */
    override fun dismissLoading() {
        (target as PayTask).dismissLoading()
    }

    /**
     * The bitmap's byte count is computed here and passed along, so the weak cache can account for
     * the entry's size.
     */
    override fun put(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>) {
        val size = BitmapUtils.byteCount(bitmap)
        (target as WeakCache).put(key, bitmap, extras, size)
    }

    /**
     * When `AdHelper`'s mode is anything other than 1, an ad load is started and observed. The
     * activity is finished right after that, without waiting for the load to deliver.
     */
    override fun onFinish() {
        val callback = SplashCallback(7)
        val activity: Activity = target as HotSplashActivity
        if (AdHelper.getInstance().getMode() != 1) {
            // These `Ref` holders are shared by `SplashStep` and `AdConfigHandler`, so both read
            // and write the same mutable slot and flag.
            val ref = Ref.ObjectRef<Any?>()
            val flag = Ref.BooleanRef()
            val step = SplashStep(5, ref, activity)
            val data: LiveData<*> = AdController.loadAd(activity, 21)
            val handler = AdConfigHandler(step, activity, 21, ref, flag, callback)
            // `observeForever` is not tied to a lifecycle, so the observer stays attached after
            // the activity finishes until something removes it.
            data.observeForever(FunctionObserver(0, handler))
        }
        activity.finish()
    }

    /**
     * Builds a ten-field report of type B0103: the type, a sequence number, the stored hardware
     * info, the ad format, placement, ad source, ocode, show id, eCPM and a timestamp. It then
     * sends the report; `onSplashShow`, `onSplashB0104` and `onSplashB0106` build the same shape.
     */
    override fun onSplashB0103(ad: CSJSplashAd, adUnitId: String?) {
        val entries = arrayOfNulls<KeyValue>(10)
        // ocode comes from stored preferences with a default of 0; `onSplashShow` takes it as a
        // parameter instead.
        val ocode = BaseModuleSpUtils.getInstance().getInt("ocode", 0)
        entries[0] = KeyValue("type", "B0103")
        val seq = CommonUtils.nextSeq(1, "seq")
        val seqEntry = KeyValue("seq", seq)
        val hardwareInfo = BaseModuleSpUtils.getInstance().getString("hardwareinfo")
        val hardwareEntry = KeyValue("hardwareinfo", hardwareInfo)
        val formatEntry = KeyValue("adformat", "splash")
        val placementEntry = KeyValue("placementid", adUnitId)
        // The slot id, request id and eCPM all come from the mediation manager's `showEcpm` of the
        // ad being reported.
        val slotId = ad.mediationManager.showEcpm.slotId
        val sourceEntry = KeyValue("adsourceid", slotId)
        val ocodeEntry = KeyValue("ocode", ocode)
        val requestId = ad.mediationManager.showEcpm.requestId
        val showEntry = KeyValue("showid", requestId)
        val ecpm = ad.mediationManager.showEcpm.ecpm
        val ecpmEntry = KeyValue("ecpm", ecpm)
        // Milliseconds since the epoch, sent as a string.
        val time = System.currentTimeMillis().toString()
        val timeEntry = KeyValue("time", time)
        entries[1] = seqEntry
        entries[2] = hardwareEntry
        entries[3] = formatEntry
        entries[4] = placementEntry
        entries[5] = sourceEntry
        entries[6] = ocodeEntry
        entries[7] = showEntry
        entries[8] = ecpmEntry
        entries[9] = timeEntry
        // All ten array slots are filled before conversion; adding a field means growing the array
        // size as well as assigning the new slot.
        val list = ReportUtils.toList(CollectionUtils.toMap(entries))
        GlobalApi.sendLog(list)
    }

    /**
     * Requires `target` to be a `java.lang.reflect.Type`.
     */
    override fun getType(): Type {
        return target as Type
    }

    /**
     * Same report as the other splash events, but typed B0102, with ocode taken from the caller,
     * and also logged at error level.
     */
    override fun onSplashShow(ad: CSJSplashAd, adUnitId: String?, ocode: Int) {
        Log.e("splash", "onAdShow" + ocode)
        val entries = arrayOfNulls<KeyValue>(10)
        entries[0] = KeyValue("type", "B0102")
        val seq = CommonUtils.nextSeq(1, "seq")
        val seqEntry = KeyValue("seq", seq)
        val hardwareInfo = BaseModuleSpUtils.getInstance().getString("hardwareinfo")
        val hardwareEntry = KeyValue("hardwareinfo", hardwareInfo)
        val formatEntry = KeyValue("adformat", "splash")
        val placementEntry = KeyValue("placementid", adUnitId)
        val slotId = ad.mediationManager.showEcpm.slotId
        val sourceEntry = KeyValue("adsourceid", slotId)
        val ocodeEntry = KeyValue("ocode", ocode)
        val requestId = ad.mediationManager.showEcpm.requestId
        val showEntry = KeyValue("showid", requestId)
        val ecpm = ad.mediationManager.showEcpm.ecpm
        val ecpmEntry = KeyValue("ecpm", ecpm)
        val time = System.currentTimeMillis().toString()
        val timeEntry = KeyValue("time", time)
        entries[1] = seqEntry
        entries[2] = hardwareEntry
        entries[3] = formatEntry
        entries[4] = placementEntry
        entries[5] = sourceEntry
        entries[6] = ocodeEntry
        entries[7] = showEntry
        entries[8] = ecpmEntry
        entries[9] = timeEntry
        val list = ReportUtils.toList(CollectionUtils.toMap(entries))
        GlobalApi.sendLog(list)
    }

    /**
     * Typed B0104; unlike the sibling methods, `adUnitId` is non-nullable here.
     */
    override fun onSplashB0104(ad: CSJSplashAd, adUnitId: String) {
        val entries = arrayOfNulls<KeyValue>(10)
        val ocode = BaseModuleSpUtils.getInstance().getInt("ocode", 0)
        entries[0] = KeyValue("type", "B0104")
        val seq = CommonUtils.nextSeq(1, "seq")
        val seqEntry = KeyValue("seq", seq)
        val hardwareInfo = BaseModuleSpUtils.getInstance().getString("hardwareinfo")
        val hardwareEntry = KeyValue("hardwareinfo", hardwareInfo)
        val formatEntry = KeyValue("adformat", "splash")
        val placementEntry = KeyValue("placementid", adUnitId)
        val slotId = ad.mediationManager.showEcpm.slotId
        val sourceEntry = KeyValue("adsourceid", slotId)
        val ocodeEntry = KeyValue("ocode", ocode)
        val requestId = ad.mediationManager.showEcpm.requestId
        val showEntry = KeyValue("showid", requestId)
        val ecpm = ad.mediationManager.showEcpm.ecpm
        val ecpmEntry = KeyValue("ecpm", ecpm)
        val time = System.currentTimeMillis().toString()
        val timeEntry = KeyValue("time", time)
        entries[1] = seqEntry
        entries[2] = hardwareEntry
        entries[3] = formatEntry
        entries[4] = placementEntry
        entries[5] = sourceEntry
        entries[6] = ocodeEntry
        entries[7] = showEntry
        entries[8] = ecpmEntry
        entries[9] = timeEntry
        val list = ReportUtils.toList(CollectionUtils.toMap(entries))
        GlobalApi.sendLog(list)
    }

    /**
     * Wraps the emitter in a `ProducerHandle` and registers a cancel action bound to that handle,
     * so cancelling the emitter reaches the handle returned here.
     */
    override fun produce(emitter: Emitter): Any {
        val handle = ProducerHandle(emitter)
        emitter.onCancel(AdHelper(17, handle))
        return handle
    }

    fun onStatus(code: Int) {
    }

    /**
     * Builds a JSON object holding `value` and three empty fields, then generates a fresh random
     * session key. It encodes the JSON text with that key through `DataCodec` and encrypts the key
     * with the configured public key. The result joins a prefix, the URL-encoded encrypted key, a
     * second prefix and the URL-encoded data. Returns null if key generation fails, the encoded
     * data is empty, or public-key parsing throws.
     */
    fun encryptParams(value: String?): String? {
        val config = target as SdkConfig
        val json = JSONObject()
        try {
            json.put(StringCodec.decode("LdGlk"), value)
            json.put(StringCodec.decode("FZGl1"), "")
            json.put(StringCodec.decode("AZGl1Mg"), "")
            json.put(StringCodec.decode("EZGl1Mw"), "")
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        val jsonText = json.toString()
        val empty = TextUtils.isEmpty(jsonText)
        var result: String? = null
        if (!empty) {
            val random = SecureRandom()
            var sessionKey: String? = null
            try {
                val generator = KeyGenerator.getInstance(StringCodec.decode("EQUVT"))
                // A 128-bit key seeded from `SecureRandom`, so each call produces a different
                // session key.
                generator.init(128, random)
                // From here on the key's encoded text form is used, not the raw key bytes; both
                // `DataCodec` and the cipher receive the bytes of this text.
                sessionKey = Encoding.encode(generator.generateKey().encoded)
            } catch (e: Throwable) {
            }
            if (!TextUtils.isEmpty(sessionKey)) {
                // A trailing NUL character is appended to the JSON text and becomes part of the
                // encoded payload.
                val encryptedData = Encoding.encode(DataCodec.encode((jsonText + "\u0000").toByteArray(), sessionKey!!.toByteArray()))
                if (!TextUtils.isEmpty(encryptedData)) {
                    try {
                        val publicKey: PublicKey = KeyUtils.parsePublicKey(config.getPublicKeyText())
                        val keyBytes = sessionKey.toByteArray(charset("utf-8"))
                        var encryptedKey: ByteArray? = null
                        try {
                            val cipher = Cipher.getInstance(StringCodec.decode("CUlNBL0VDQi9QS0NTMVBhZGRpbmc"))
                            // Only the session key goes through the
                            // public-key cipher; the data was already encoded with that key.
                            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
                            // If the cipher step throws, the error is swallowed and `encryptedKey`
                            // stays null.
                            encryptedKey = cipher.doFinal(keyBytes)
                        } catch (e: Throwable) {
                        }
                        val keyText = Encoding.encode(encryptedKey)
                        // URL-encoding makes both encoded values safe to embed in the query-style
                        // string assembled here.
                        result = StringCodec.decode("Fa2V5PQ") + URLEncoder.encode(keyText) + StringCodec.decode("SJmRhdGE9") + URLEncoder.encode(encryptedData)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
        return result
    }

    override fun onSelected(recyclerView: RecyclerView, position: Int) {
        // Requires `target` to be a `PickerDialog`. The adapter item at `position` must be a
        // `Number`, and an out-of-range position throws.
        val dialog = target as PickerDialog
        dialog.selectedIndex = position
        val value = (dialog.adapterLazy.value as PickerAdapter).items[position]
        // The picked item's integer value is applied together with the dialog's current paired
        // value, so only one side of the pair changes.
        dialog.update((value as Number).toInt(), dialog.pairedValue)
    }

    /**
     * Always returns null, so every lookup through this instance misses.
     */
    override fun get(key: MemoryCache.Key): CacheValue? {
        return null
    }

    /**
     * Logout sequence: clears the stored login result, sets the watermark flag to true and removes
     * the user token. It then posts `LogoutEvent` and closes the account screen. The stored state
     * is cleared before the event is posted, so subscribers see the logged-out state.
     */
    override fun onConfirm(result: String?) {
        MMKVUtils.removeObject("loginResultBean")
        UserSession.instance
        PrefsStore.getInstance().mmkv.encode("key_logo_water_mark", true)
        // `commit()` writes synchronously, so the token is gone from preferences before the event
        // below is posted.
        PrefsStore.getInstance().prefs.edit().remove("user_token").commit()
        EventBus.post(LogoutEvent())
        (target as AccountSettingActivity).finish()
    }

    // Runs every rule over a 40-bit state, writing the state into the padded data after each step,
    // and returns the first five bytes of the final state.
    fun computeTag(data: ByteArray): ByteArray {
        // The buffer wraps a bit set, and `toBytes()` serializes its current bits; every state
        // snapshot below comes from it.
        val buffer = BitBuffer(1)
        val initialBits = LongBitSet(40)
        buffer.bits = initialBits
        var highestBit = 0
        LongBitSet.checkRange(0, 40)
        if (initialBits.wordsInUse < 1) {
            initialBits.ensureCapacity(1)
            initialBits.wordsInUse = 1
        }
        // 0xffffffffff sets the low 40 bits, so the state starts with all 40 bits on.
        initialBits.words[0] = initialBits.words[0] or 0xffffffffffL
        val length = data.size
        val rules = target as Array<BitRule>
        // Leaves room for the data plus one 5-byte state slot for the initial state and one for
        // each rule. For example, 10 data bytes and 2 rules give 25: data at 0–9, the initial
        // state at 10, and rule results at 15 and 20.
        val paddedSize = (rules.size + 1) * 5 + length
        if (data.size == 0) {
            throw IllegalArgumentException("original array should not be null or empty")
        }
        // A negative size can only come from int overflow with a very large rule count.
        if (paddedSize < 0) {
            throw IllegalArgumentException("length should be more than zero!")
        }
        val padded = Arrays.copyOf(data, paddedSize)
        val state = buffer.toBytes()
        // The initial state is written right after the original data, so the first rule's `derive`
        // can see it.
        ByteUtils.put(padded, data.size, state)
        var index = 0
        while (index < rules.size) {
            val rule = rules[index]
            val dataLength = data.size
            // `end` equals `index * 5` plus the data length after the increment; for rule 0 with
            // 10 data bytes it is 15.
            index++
            val end = index * 5 + dataLength
            // `derive` gets the padded array and the offset where this step's state will be
            // stored. At that point the array holds the data and every earlier state.
            val derived = rule.derive(end, padded)
            val from = rule.offset
            val count = rule.length
            val op = rule.op
            var to = from + count
            val bits = buffer.bits as LongBitSet
            LongBitSet.checkRange(from, to)
            // Computes the state's logical length, one past its highest set bit. With only the
            // initial 40 bits set, `numberOfLeadingZeros` is 24, giving 64 - 24 = 40.
            var lastWord = bits.wordsInUse
            if (lastWord != 0) {
                // An empty set leaves `highestBit` at 0, which is why it is reset after every
                // rule.
                lastWord--
                highestBit = 64 - java.lang.Long.numberOfLeadingZeros(bits.words[lastWord]) + lastWord * 64
            }
            val slice: LongBitSet
            // Extracts bits [from, to) of the state into `slice`; the slice is empty when `from`
            // is at or past the highest set bit or the range is empty.
            if (highestBit > from && from != to) {
                // Bits above the highest set bit are all clear, so the range is clamped there.
                if (to > highestBit) {
                    to = highestBit
                }
                val sliceLength = to - from
                slice = LongBitSet(sliceLength)
                // Index of the slice's last word; a 40-bit slice gives `lastIndex` 0 and
                // `wordCount` 1.
                val lastIndex = (sliceLength - 1) shr 6
                val wordCount = lastIndex + 1
                val shift = from and 0x3f
                val aligned = shift == 0
                var targetIndex = 0
                var sourceIndex = 0
                while (targetIndex < lastIndex) {
                    val sourceWords = bits.words
                    // Kotlin masks shift counts to six bits, so `shl -from` shifts by 64 minus
                    // `(from and 63)` and brings in the next word's low bits.
                    slice.words[targetIndex] = if (aligned) sourceWords[sourceIndex] else (sourceWords[sourceIndex] ushr from) or (sourceWords[sourceIndex + 1] shl -from)
                    targetIndex++
                    sourceIndex++
                }
                // Keeps the bits of `to`'s word below position `to`. For `to` = 40, `-1L ushr 24`
                // leaves the low 40 bits; for a multiple of 64 it keeps the whole word.
                val lastMask = -1L ushr -to
                val sliceWords = slice.words
                to--
                val lastValue: Long
                // When the last wanted bit's position within its word is lower than the start
                // shift, the final slice word spans two source words and both are combined.
                if ((to and 0x3f) < shift) {
                    val sourceWords = bits.words
                    val low = sourceWords[sourceIndex] ushr from
                    sourceIndex++
                    lastValue = low or ((sourceWords[sourceIndex] and lastMask) shl -from)
                } else {
                    lastValue = (bits.words[sourceIndex] and lastMask) ushr from
                }
                sliceWords[lastIndex] = lastValue
                slice.wordsInUse = wordCount
                slice.recalculateWordsInUse()
            } else {
                slice = LongBitSet(0)
            }
            // Combines the slice with the derived set: 0 is AND, 1 is XOR, 2 is AND NOT, 3 is OR,
            // and any other op falls back to XOR.
            when (op) {
                0 -> {
                    // For AND, words of the slice beyond the derived set's length are zeroed and
                    // dropped first, since ANDing with absent words gives zero.
                    if (slice !== derived) {
                        while (true) {
                            var inUse = slice.wordsInUse
                            if (inUse <= derived.wordsInUse) {
                                break
                            }
                            val sliceWords = slice.words
                            inUse--
                            slice.wordsInUse = inUse
                            sliceWords[inUse] = 0L
                        }
                        for (i in 0 until slice.wordsInUse) {
                            slice.words[i] = slice.words[i] and derived.words[i]
                        }
                        slice.recalculateWordsInUse()
                    }
                }
                1 -> slice.xor(derived)
                2 -> {
                    // Only words present in both sets can clear bits; slice words past the derived
                    // length are kept unchanged.
                    for (i in Math.min(slice.wordsInUse, derived.wordsInUse) - 1 downTo 0) {
                        slice.words[i] = slice.words[i] and derived.words[i].inv()
                    }
                    slice.recalculateWordsInUse()
                }
                3 -> {
                    if (slice !== derived) {
                        val common = Math.min(slice.wordsInUse, derived.wordsInUse)
                        val sliceInUse = slice.wordsInUse
                        val derivedInUse = derived.wordsInUse
                        // For OR, the slice grows to the derived length, and the derived words
                        // past the common part are copied in as they are.
                        if (sliceInUse < derivedInUse) {
                            slice.ensureCapacity(derivedInUse)
                            slice.wordsInUse = derived.wordsInUse
                        }
                        for (i in 0 until common) {
                            slice.words[i] = slice.words[i] or derived.words[i]
                        }
                        if (common < derived.wordsInUse) {
                            System.arraycopy(derived.words, common, slice.words, common, slice.wordsInUse - common)
                        }
                    }
                }
                else -> slice.xor(derived)
            }
            // Writes the combined result back into bits [from, from + count) of the state, setting
            // or clearing each bit. `count` is the rule's unclamped length, so slice bits past its
            // end count as clear.
            for (bit in 0 until count) {
                val targetBit = from + bit
                if (bit < 0) {
                    throw IndexOutOfBoundsException(CommonUtils.concat(bit, "bitIndex < 0: "))
                }
                val wordIndex = bit shr 6
                if (wordIndex < slice.wordsInUse && (slice.words[wordIndex] and (1L shl bit)) != 0L) {
                    if (targetBit < 0) {
                        throw IndexOutOfBoundsException(CommonUtils.concat(targetBit, "bitIndex < 0: "))
                    }
                    val targetWord = targetBit shr 6
                    val required = targetWord + 1
                    // Setting a bit beyond the current words grows the array and marks the new
                    // words in use.
                    if (bits.wordsInUse < required) {
                        bits.ensureCapacity(required)
                        bits.wordsInUse = required
                    }
                    bits.words[targetWord] = bits.words[targetWord] or (1L shl targetBit)
                } else {
                    if (targetBit < 0) {
                        throw IndexOutOfBoundsException(CommonUtils.concat(targetBit, "bitIndex < 0: "))
                    }
                    val targetWord = targetBit shr 6
                    // Clearing only touches words in use; bits past them are already clear.
                    if (targetWord < bits.wordsInUse) {
                        val bitWords = bits.words
                        bitWords[targetWord] = (1L shl targetBit).inv() and bitWords[targetWord]
                        bits.recalculateWordsInUse()
                    }
                }
            }
            // The state after this rule is stored at `end`, where the next rule's `derive` can
            // read it.
            ByteUtils.put(padded, end, buffer.toBytes())
            highestBit = 0
        }
        // `Arrays.copyOf` pads with zero bytes if the serialized state is shorter than five bytes.
        return Arrays.copyOf(buffer.toBytes(), 5)
    }

    /**
     * Kind 9 notifies a `GdtNativeAd`; every other kind treats `target` as a `GdtNativeAdBridge`.
     */
    override fun onADClicked() {
        when (kind) {
            9 -> {
                LogUtils.debug("onADClicked")
                (target as GdtNativeAd).notifyClick()
            }
            else -> (target as GdtNativeAdBridge).notifyOnClickAd()
        }
    }

    override fun onADError(error: AdError?) {
    }

    /**
     * Kind 9 sends an exposure event to the native ad's bridge, and does nothing if no bridge is
     * attached; other kinds call `notifyOnShowAd` on a `GdtNativeAdBridge`.
     */
    override fun onADExposed() {
        when (kind) {
            9 -> {
                LogUtils.debug("onADExposed")
                val ad = target as GdtNativeAd
                if (ad.bridge != null) {
                    val array = SparseArray<Any>()
                    BridgeParams.putEvent(60009, array, -99999987, -99999985, Void::class.java)
                    ad.bridge.apply(array)
                }
            }
            else -> (target as GdtNativeAdBridge).notifyOnShowAd()
        }
    }

    override fun onADStatusChanged() {
    }

    /**
     * Forwarding callbacks like this one cast to a nullable `AdListener`: a null target makes the
     * call a no-op, while a non-null target of another type throws.
     */
    override fun onAdClick(adView: AdRecord) {
        (target as AdListener?)?.onAdClick(adView)
    }

    override fun onAdClose(adView: AdRecord) {
        (target as AdListener?)?.onAdClose(adView)
    }

    override fun onAdShow(adView: AdRecord) {
        (target as AdListener?)?.onAdShow(adView)
    }

    override fun onCancel() {
    }

    /**
     * Kind 5 sends a seven-field B0105 error report with the message converted by `JsonUtil` and
     * no ad-specific fields; every other kind forwards the message to the wrapped listener.
     */
    override fun onError(msg: String) {
        when (kind) {
            5 -> {
                val entries = arrayOfNulls<KeyValue>(7)
                val ocode = BaseModuleSpUtils.getInstance().getInt("ocode", 0)
                entries[0] = KeyValue("type", "B0105")
                val seq = CommonUtils.nextSeq(1, "seq")
                val seqEntry = KeyValue("seq", seq)
                val hardwareInfo = BaseModuleSpUtils.getInstance().getString("hardwareinfo")
                val hardwareEntry = KeyValue("hardwareinfo", hardwareInfo)
                val formatEntry = KeyValue("adformat", "splash")
                val ocodeEntry = KeyValue("ocode", ocode)
                val message = JsonUtil.parseStringToJsonWithMsg(msg)
                val dataEntry = KeyValue("data", message)
                val time = System.currentTimeMillis().toString()
                val timeEntry = KeyValue("time", time)
                entries[1] = seqEntry
                entries[2] = hardwareEntry
                entries[3] = formatEntry
                entries[4] = ocodeEntry
                entries[5] = dataEntry
                entries[6] = timeEntry
                val list = ReportUtils.toList(CollectionUtils.toMap(entries))
                GlobalApi.sendLog(list)
            }
            else -> {
                (target as AdListener?)?.onError(msg)
            }
        }
    }

    override fun onLoad(adView: AdRecord) {
        (target as AdListener?)?.onLoad(adView)
    }

    override fun onLoadError(adView: AdRecord) {
        (target as AdListener?)?.onLoadError(adView)
    }

    /**
     * Only the first picked item is used; an empty list throws on `result[0]`.
     */
    override fun onResult(result: ArrayList<LocalMedia>) {
        val media: LocalMedia? = result[0]
        if (media != null) {
            val path = media.path
            val isContent = path.startsWith("content://", false)
            val activity = target as EditImageActivity
            if (isContent) {
                activity.imageUri = Uri.parse(media.path)
            } else {
                activity.imageRealPath = media.path
            }
            EditImageActivity.DEFAULT_INDEX
            activity.loadNoMaskFiles()
            activity.loadImageIntoView()
        }
    }

    override fun onSkipped() {
        (target as AdListener?)?.onSkipped()
    }

    override fun onSuccess(adView: AdRecord) {
        (target as AdListener?)?.onSuccess(adView)
    }

    /**
     * Sends a six-field B0101 report. Only the placement is known at this point, so no ad source,
     * show id, eCPM or ocode is included.
     */
    override fun onTrigger(adUnitId: String) {
        val entries = arrayOfNulls<KeyValue>(6)
        entries[0] = KeyValue("type", "B0101")
        val seq = CommonUtils.nextSeq(1, "seq")
        val seqEntry = KeyValue("seq", seq)
        val hardwareInfo = BaseModuleSpUtils.getInstance().getString("hardwareinfo")
        val hardwareEntry = KeyValue("hardwareinfo", hardwareInfo)
        val formatEntry = KeyValue("adformat", "splash")
        val placementEntry = KeyValue("placementid", adUnitId)
        val time = System.currentTimeMillis().toString()
        val timeEntry = KeyValue("time", time)
        entries[1] = seqEntry
        entries[2] = hardwareEntry
        entries[3] = formatEntry
        entries[4] = placementEntry
        entries[5] = timeEntry
        val list = ReportUtils.toList(CollectionUtils.toMap(entries))
        GlobalApi.sendLog(list)
    }

    /**
     * Has no kind check; `target` must be a `GdtNativeVideoAd`.
     */
    override fun onVideoClicked() {
        LogUtils.debug("onVideoClicked")
        (target as GdtNativeVideoAd).notifyClick()
    }

    /**
     * Kind 8 sends a completion event to a `GdtInterstitialAd`'s bridge; every other kind sends a
     * different event code to a `GdtFullVideoLoader`'s `mGMAd`. Both paths skip when nothing is
     * attached.
     */
    override fun onVideoComplete() {
        when (kind) {
            8 -> {
                LogUtils.debug("onVideoComplete")
                val ad = target as GdtInterstitialAd
                if (ad.bridge != null) {
                    val array = SparseArray<Any>()
                    BridgeParams.putEvent(60005, array, -99999987, -99999985, Void::class.java)
                    ad.bridge.apply(array)
                }
            }
            else -> {
                MediationApiLog.i("TMe", "GdtFullVideoLoader onVideoComplete")
                val loader: MediationBaseAdBridge = target as GdtFullVideoLoader
                if (loader.mGMAd != null) {
                    val array = SparseArray<Any>()
                    BridgeParams.putEvent(1026, array, -99999987, -99999985, Void::class.java)
                    loader.mGMAd.apply(array)
                }
            }
        }
    }

    /**
     * Sends the same completion event code as kind 8 above, but to a native video ad's bridge,
     * with no kind check.
     */
    override fun onVideoCompleted() {
        LogUtils.debug("onVideoCompleted")
        val ad = target as GdtNativeVideoAd
        if (ad.bridge != null) {
            val array = SparseArray<Any>()
            BridgeParams.putEvent(60005, array, -99999987, -99999985, Void::class.java)
            ad.bridge.apply(array)
        }
    }

    /**
     * Kinds 7 and 8 fill the event array directly and attach the error wrapped in
     * `AdErrorWrapper`, even when the error is null. Every other kind forwards only when both the
     * loader's `mGMAd` and the error are present, adding the error's message and code.
     */
    override fun onVideoError(error: AdError?) {
        when (kind) {
            7 -> {
                LogUtils.debug("onVideoError adError = " + error)
                val ad = target as GdtNativeVideoAd
                if (ad.bridge != null) {
                    val array = SparseArray<Any>()
                    array.put(-99999987, 60010)
                    array.put(-99999985, Void::class.java)
                    array.put(50006, AdErrorWrapper(error))
                    ad.bridge.apply(array)
                }
            }
            8 -> {
                LogUtils.debug("onVideoError adError = " + error)
                val ad = target as GdtInterstitialAd
                if (ad.bridge != null) {
                    val array = SparseArray<Any>()
                    array.put(-99999987, 60010)
                    array.put(-99999985, Void::class.java)
                    array.put(50006, AdErrorWrapper(error))
                    ad.bridge.apply(array)
                }
            }
            else -> {
                MediationApiLog.i("TMe", "GdtFullVideoLoader onVideoError")
                val loader: MediationBaseAdBridge = target as GdtFullVideoLoader
                if (loader.mGMAd != null && error != null) {
                    val array = SparseArray<Any>()
                    BridgeParams.putEvent(1021, array, -99999987, -99999985, Void::class.java)
                    array.put(8015, error.errorMsg)
                    array.put(8014, error.errorCode)
                    loader.mGMAd.apply(array)
                }
            }
        }
    }

    override fun onVideoInit() {
    }

    override fun onVideoLoaded(duration: Int) {
    }

    override fun onVideoLoading() {
    }

    override fun onVideoPageClose() {
    }

    override fun onVideoPageOpen() {
    }

    /**
     * Only kind 7 reports a pause; any other kind ignores it.
     */
    override fun onVideoPause() {
        when (kind) {
            7 -> {
                LogUtils.debug("onVideoPause")
                val ad = target as GdtNativeVideoAd
                if (ad.bridge != null) {
                    val array = SparseArray<Any>()
                    BridgeParams.putEvent(60019, array, -99999987, -99999985, Void::class.java)
                    ad.bridge.apply(array)
                }
            }
            else -> {
            }
        }
    }

    override fun onVideoReady() {
    }

    /**
     * Has no kind check; `target` must be a `GdtNativeVideoAd`.
     */
    override fun onVideoResume() {
        LogUtils.debug("onVideoResume")
        val ad = target as GdtNativeVideoAd
        if (ad.bridge != null) {
            val array = SparseArray<Any>()
            BridgeParams.putEvent(60020, array, -99999987, -99999985, Void::class.java)
            ad.bridge.apply(array)
        }
    }

    /**
     * Only kind 7 reports a start; any other kind ignores it.
     */
    override fun onVideoStart() {
        when (kind) {
            7 -> {
                LogUtils.debug("onVideoStart")
                val ad = target as GdtNativeVideoAd
                if (ad.bridge != null) {
                    val array = SparseArray<Any>()
                    BridgeParams.putEvent(60018, array, -99999987, -99999985, Void::class.java)
                    ad.bridge.apply(array)
                }
            }
            else -> {
            }
        }
    }

    override fun onVideoStop() {
    }

    // Returns the init parameters on the first call only; later calls get null.
    fun buildInitParams(): HashMap<String, String?>? {
        // The check and the set of `initialized` happen inside one `synchronized` block, so
        // callers locking the same config object cannot both build the parameters.
        val params = synchronized(target as SdkConfig) {
            if (SdkConfig.initialized) {
                null
            } else {
                SdkConfig.initialized = true
                val map = HashMap<String, String?>()
                map[StringCodec.decode("FZW50")] = StringCodec.decode("FMg")
                val firstPrefix = StringCodec.decode("SY2hhbm5lbD0")
                val primary = SdkConfig.primaryValue
                val secondPrefix = StringCodec.decode("SJmRpdj0")
                val secondary = SdkConfig.secondaryValue
                // The digest covers the primary value, the secondary value, a separator and the
                // sign secret, in that order.
                val digest = Digests.hash(StringBuffer().append(primary).append(secondary).append(StringCodec.decode("FQA")).append(SdkConfig.signSecret).toString())
                // `Locale.US` keeps the uppercased digest independent of the device locale. The
                // assembled text ends with a NUL character before `DataCodec` encodes it with the
                // config's key.
                val bytes = DataCodec.encode((firstPrefix + primary + secondPrefix + secondary + StringCodec.decode("FJnNpZ249") + digest.uppercase(Locale.US)
                        + StringCodec.decode("SJt37sYR2yG9mx22i") + "\u0000").toByteArray(), SdkConfig.encryptKey.toByteArray())
                map[StringCodec.decode("FaW4")] = Encoding.encode(bytes)
                map[StringCodec.decode("Sa2V5dA")] = SdkConfig.keyValue
                map
            }
        }
        return params
    }

    /**
     * The bare cast still runs, so a `target` that is not a `LogConfig` throws before anything is
     * printed. Lines go to standard output as timestamp, level and tag, then the message.
     */
    override fun println(s: String) {
        target as LogConfig
        val line = java.lang.Long.toString(System.currentTimeMillis()) + "|E|X-LOG|" + s
        System.out.println(line)
    }

    fun commitAndGet(): SnapshotView? {
        val session = target as EditSession
        val store = session.store as DiskStore
        // Completing the edit and reading the entry back happen under the store's lock, so another
        // thread holding that lock cannot change the entry between the two steps.
        val snapshot = synchronized(store) {
            session.complete(true)
            store.get((session.entry as DiskStoreEntry).key)
        }
        // Returns null when the store has no entry for the key after the commit.
        return if (snapshot != null) SnapshotView(0, snapshot) else null
    }

    fun getDeviceId(): String? {
        // The provider's id wins unless it is empty or "0"; "0" is treated as "no id" here, and is
        // also the fallback default below.
        val id = (DeviceManager.instance.provider as DeviceIdProvider).getDeviceId()
        if (!TextUtils.isEmpty(id) && "0" != id) {
            return id
        }
        return (target as SharedPreferences).getString("device_id", "0")
    }

    /**
     * Same report shape as the other splash events, with type B0106 and ocode read from
     * preferences.
     */
    override fun onSplashB0106(ad: CSJSplashAd, adUnitId: String?) {
        val entries = arrayOfNulls<KeyValue>(10)
        val ocode = BaseModuleSpUtils.getInstance().getInt("ocode", 0)
        entries[0] = KeyValue("type", "B0106")
        val seq = CommonUtils.nextSeq(1, "seq")
        val seqEntry = KeyValue("seq", seq)
        val hardwareInfo = BaseModuleSpUtils.getInstance().getString("hardwareinfo")
        val hardwareEntry = KeyValue("hardwareinfo", hardwareInfo)
        val formatEntry = KeyValue("adformat", "splash")
        val placementEntry = KeyValue("placementid", adUnitId)
        val slotId = ad.mediationManager.showEcpm.slotId
        val sourceEntry = KeyValue("adsourceid", slotId)
        val ocodeEntry = KeyValue("ocode", ocode)
        val requestId = ad.mediationManager.showEcpm.requestId
        val showEntry = KeyValue("showid", requestId)
        val ecpm = ad.mediationManager.showEcpm.ecpm
        val ecpmEntry = KeyValue("ecpm", ecpm)
        val time = System.currentTimeMillis().toString()
        val timeEntry = KeyValue("time", time)
        entries[1] = seqEntry
        entries[2] = hardwareEntry
        entries[3] = formatEntry
        entries[4] = placementEntry
        entries[5] = sourceEntry
        entries[6] = ocodeEntry
        entries[7] = showEntry
        entries[8] = ecpmEntry
        entries[9] = timeEntry
        val list = ReportUtils.toList(CollectionUtils.toMap(entries))
        GlobalApi.sendLog(list)
    }

    override fun onVideoReady(videoDuration: Long) {
    }

    /**
     * Unlike `onTrigger(String)`, which sends a report, this overload forwards the trigger to the
     * wrapped listener.
     */
    override fun onTrigger(adView: AdRecord?) {
        (target as AdListener?)?.onTrigger(adView)
    }
}
