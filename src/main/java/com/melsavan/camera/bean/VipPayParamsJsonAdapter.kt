/*
 * Converts VipPayParams to and from JSON, mapping the property appPackageName to the key
 * packageName. fromJson gathers keys into nullable locals and records in mask0 whether the
 * optional special key was seen. If it was, the primary constructor is called directly; otherwise
 * Kotlin's default-argument constructor is looked up by reflection, cached in constructorRef, and
 * told through the mask to use special's default. toJson always writes all five keys.
 */
package com.melsavan.camera.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VipPayParamsJsonAdapter(moshi: Moshi) : JsonAdapter<VipPayParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of("packageName", "userId", "productId", "special",
            "channelNo")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "appPackageName")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
            "userId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "productId")

    @Volatile
    private var constructorRef: Constructor<VipPayParams>? = null

    override fun toString(): String = "GeneratedJsonAdapter(VipPayParams)"

    override fun fromJson(reader: JsonReader): VipPayParams {
        var appPackageName_: String? = null
        var userId_: Long? = null
        var productId_: Int? = null
        // Starts at 0 as a placeholder of the right type; when special is absent the constructor
        // substitutes the declared default for it.
        var special_: Int? = 0
        var channelNo_: String? = null
        // All bits set means every defaultable parameter still takes its default; bit 3 stands for
        // special, the fourth constructor parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> appPackageName_ = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("appPackageName", "packageName", reader)
                1 -> {
                    userId_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                }
                2 -> {
                    productId_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId",
                            reader)
                }
                3 -> {
                    special_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("special", "special",
                            reader)
                    // Clearing bit 3 (value 8) records that special came from the input: -1 and
                    // 0xfffffff7 gives 0xfffffff7.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> channelNo_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelNo", "channelNo",
                        reader)
            }
        }
        reader.endObject()
        // Equal only when special was read, so no default is needed and special_ is known to be
        // non-null.
        if (mask0 == 0xfffffff7.toInt()) {
            return VipPayParams(
                appPackageName = appPackageName_ ?: throw Util.missingProperty("appPackageName", "packageName",
                        reader),
                userId = userId_ ?: throw Util.missingProperty("userId", "userId", reader),
                productId = productId_ ?: throw Util.missingProperty("productId", "productId", reader),
                special = special_!!,
                channelNo = channelNo_ ?: throw Util.missingProperty("channelNo", "channelNo", reader)
            )
        }
        // The parameter list is the five properties, then the int mask, then the marker type,
        // matching Kotlin's default-argument constructor.
        val localConstructor: Constructor<VipPayParams> = this.constructorRef ?:
        VipPayParams::class.java.getDeclaredConstructor(String::class.java, Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // With mask0 still -1, the constructor ignores the passed special_ and uses special's
        // default; the trailing null fills the marker slot. Input
        // {"packageName":"a","userId":1,"productId":2,"channelNo":"c"} takes this path.
        return localConstructor.newInstance(
            appPackageName_ ?: throw Util.missingProperty("appPackageName", "packageName", reader),
            userId_ ?: throw Util.missingProperty("userId", "userId", reader),
            productId_ ?: throw Util.missingProperty("productId", "productId", reader),
            special_,
            channelNo_ ?: throw Util.missingProperty("channelNo", "channelNo", reader),
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: VipPayParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("packageName")
        stringAdapter.toJson(writer, value_.appPackageName)
        writer.name("userId")
        longAdapter.toJson(writer, value_.userId)
        writer.name("productId")
        intAdapter.toJson(writer, value_.productId)
        writer.name("special")
        intAdapter.toJson(writer, value_.special)
        writer.name("channelNo")
        stringAdapter.toJson(writer, value_.channelNo)
        writer.endObject()
    }
}
