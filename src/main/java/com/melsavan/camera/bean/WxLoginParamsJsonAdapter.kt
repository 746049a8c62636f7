/*
 * Converts WxLoginParams to and from a four-key JSON object with Moshi, through a single String
 * adapter. fromJson stores each matched key in a nullable local and discards keys outside the
 * options table. It checks that all four were set only after closing the object. toJson refuses
 * null and writes the keys in a fixed order.
 */
package com.melsavan.camera.bean

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class WxLoginParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WxLoginParams>() {
    /**
     * Branch numbers in fromJson are positions in this list. Any key not listed here, such as
     * token, is skipped like every other unknown key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code",
            "oaid", "packageName", "channelNo")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "code")

    override fun toString(): String = "GeneratedJsonAdapter(WxLoginParams)"

    override fun fromJson(reader: JsonReader): WxLoginParams {
        var code: String? = null
        var oaid: String? = null
        var appPackageName: String? = null
        var channel: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                        reader)
                1 -> oaid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oaid", "oaid",
                        reader)
                // A JSON null for any field throws here with both names, for example
                // appPackageName and packageName, instead of reaching the constructor.
                2 ->appPackageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appPackageName",
                        "packageName", reader)
                3 ->channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel",
                        "channelNo", reader)
            }
        }
        reader.endObject()
        return WxLoginParams(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            oaid = oaid ?: throw Util.missingProperty("oaid", "oaid", reader),
            appPackageName = appPackageName ?: throw Util.missingProperty("appPackageName", "packageName", reader),
            channel = channel ?: throw Util.missingProperty("channel", "channelNo", reader)
        )
    }

    /**
     * Null input throws NullPointerException; wrap the adapter with nullSafe() to write null
     * instead.
     */
    override fun toJson(writer: JsonWriter, value: WxLoginParams?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("oaid")
        stringAdapter.toJson(writer, value.oaid)
        writer.name("packageName")
        stringAdapter.toJson(writer, value.appPackageName)
        writer.name("channelNo")
        stringAdapter.toJson(writer, value.channel)
        writer.endObject()
    }
}
