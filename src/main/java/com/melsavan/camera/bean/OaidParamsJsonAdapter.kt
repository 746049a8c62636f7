/*
 * Converts OaidParams to and from a JSON object with the string keys oaid, appVersion, packageName
 * and channelNo. fromJson gathers each key into a local and then builds the object directly when
 * oaid was read, or through a cached reflective constructor that applies oaid's default when it
 * was not. toJson writes all four keys in fixed order, the channel property under channelNo.
 */
package com.melsavan.camera.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OaidParamsJsonAdapter(moshi: Moshi) : JsonAdapter<OaidParams>() {
    /**
     * Index order for selectName: 0 oaid, 1 appVersion, 2 packageName, 3 channelNo; any other key
     * gives -1 and is skipped.
     */
    private val options = JsonReader.Options.of("oaid", "appVersion", "packageName", "channelNo")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "oaid")
    @Volatile
    private var constructorRef: Constructor<OaidParams>? = null


    override fun fromJson(reader: JsonReader): OaidParams {
        reader.beginObject()
        var oaid: String? = null
        var appVersion: String? = null
        var packageName: String? = null
        var channelNo: String? = null
        // Starts with all bits set, each meaning a default applies; only bit 0, for oaid, is
        // cleared below.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    oaid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oaid", "oaid", reader)
                    // oaid was present, so its default value is not needed
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVersion", "appVersion", reader)
                }
                2 -> {
                    packageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("packageName", "packageName", reader)
                }
                3 -> {
                    channelNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel", "channelNo", reader)
                }
            }
        }
        reader.endObject()
        // With oaid read, -1 and 0xfffffffe gives -2, matching this test; without it the mask
        // stays -1 and the else branch runs.
        return if (mask == 0xfffffffe.toInt()) {
            OaidParams(
                oaid=oaid as String,
                appVersion=appVersion ?: throw Util.missingProperty("appVersion", "appVersion", reader),
                packageName=packageName ?: throw Util.missingProperty("packageName", "packageName", reader),
                channel=channelNo ?: throw Util.missingProperty("channel", "channelNo", reader)
            )
        } else {
            // This constructor takes the four strings, the int mask and a marker; oaid goes in as
            // null with bit 0 set, while the other three still throw when missing.
            val localConstructor = this.constructorRef 
                ?: OaidParams::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                oaid,
                appVersion ?: throw Util.missingProperty("appVersion", "appVersion", reader),
                packageName ?: throw Util.missingProperty("packageName", "packageName", reader),
                channelNo ?: throw Util.missingProperty("channel", "channelNo", reader),
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: OaidParams?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("oaid")
        stringAdapter.toJson(writer, value_.oaid)
        writer.name("appVersion")
        stringAdapter.toJson(writer, value_.appVersion)
        writer.name("packageName")
        stringAdapter.toJson(writer, value_.packageName)
        writer.name("channelNo")
        stringAdapter.toJson(writer, value_.channel)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(OaidParams)"
}
