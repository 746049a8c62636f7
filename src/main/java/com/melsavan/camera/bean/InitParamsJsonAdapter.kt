/*
 * Reads and writes InitParams as a JSON object of four string fields. fromJson walks the object
 * once, matching keys by index through options and keeping each field in a local. A bit mask
 * records whether oaid was seen. After the object closes, the three required fields are checked.
 * The value is then built either through the plain constructor when oaid arrived, or through a
 * reflectively found defaults constructor that fills oaid itself. toJson writes all four keys back
 * in a fixed order.
 */
package com.melsavan.camera.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class InitParamsJsonAdapter(moshi: Moshi) : JsonAdapter<InitParams>() {
    /**
     * Key order here is what selectName returns, so cases 0 to 3 in fromJson depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appVersion", "packageName", "oaid", "channelNo")

    /**
     * One String adapter serves all four fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "appVersion")

    /**
     * The defaults constructor is looked up on the first read that lacks oaid and reused after
     * that.
     */
    @Volatile
    private var constructorRef: Constructor<InitParams>? = null

    override fun fromJson(reader: JsonReader): InitParams {
        var appVersion: String? = null
        var packageName: String? = null
        var oaid: String? = null
        var channel: String? = null
        // Starts with all bits set; bit 2 (value 4) stands for oaid and is cleared once oaid has
        // been read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    appVersion = stringAdapter.fromJson(reader)
                    if (appVersion == null) {
                        // An explicit JSON null fails here, which is reported differently from a
                        // key that is absent.
                        throw Util.unexpectedNull(
                            "appVersion", "appVersion", reader
                        )
                    }
                }

                1 -> {
                    packageName = stringAdapter.fromJson(reader)
                    if (packageName == null) {
                        throw Util.unexpectedNull(
                            "packageName", "packageName", reader
                        )
                    }
                }

                2 -> {
                    oaid = stringAdapter.fromJson(reader)
                    if (oaid == null) {
                        throw Util.unexpectedNull(
                            "oaid", "oaid", reader
                        )
                    }
                    // For example, -1 and 0xFFFFFFFB gives 0xFFFFFFFB, marking oaid as supplied; a
                    // duplicate key repeats this and the last value wins.
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    channel = stringAdapter.fromJson(reader)
                    if (channel == null) {
                        throw Util.unexpectedNull(
                            "channel", "channelNo", reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // The mask equals 0xFFFFFFFB only when oaid was read, so oaid is non-null here and the
        // cast on the constructor call cannot fail.
        return if (mask == 0xFFFFFFFB.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            if (appVersion == null) {
                throw Util.missingProperty(
                    "appVersion", "appVersion", reader
                )
            }
            if (packageName == null) {
                throw Util.missingProperty(
                    "packageName", "packageName", reader
                )
            }
            if (channel == null) {
                throw Util.missingProperty(
                    "channel", "channelNo", reader
                )
            }
            InitParams(appVersion, packageName, oaid as String, channel)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: InitParams::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // In this branch the mask stays -1, and the set bit 2 makes the defaults constructor
            // use the empty-string oaid, while the three required fields must still be present.
            if (appVersion == null) {
                throw Util.missingProperty(
                    "appVersion", "appVersion", reader
                )
            }
            if (packageName == null) {
                throw Util.missingProperty(
                    "packageName", "packageName", reader
                )
            }
            if (channel == null) {
                throw Util.missingProperty(
                    "channel", "channelNo", reader
                )
            }
            // Arguments follow the looked-up signature: four strings, the int mask, then a null
            // marker.
            localConstructor.newInstance(
                appVersion, packageName, oaid, channel,
                mask, /*DefaultConstructorMarker*/null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: InitParams?) {
        // Null cannot be written; callers that need null must wrap the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appVersion")
        stringAdapter.toJson(writer, value.appVersion)
        writer.name("packageName")
        stringAdapter.toJson(writer, value.packageName)
        writer.name("oaid")
        // oaid is always written, even when it holds its default.
        stringAdapter.toJson(writer, value.oaid)
        writer.name("channelNo")
        stringAdapter.toJson(writer, value.channel)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InitParams)"
}
