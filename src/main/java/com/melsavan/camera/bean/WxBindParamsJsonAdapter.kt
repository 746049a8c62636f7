/*
 * Converts WxBindParams to and from JSON with Moshi, using one String adapter for all five fields.
 * fromJson matches keys through the options table, skips unknown ones, and builds the object after
 * endObject. Every field is required, so a null value throws while reading and an absent key
 * throws at construction. toJson writes the five keys in declaration order, renaming
 * appPackageName to packageName and channel to channelNo.
 */
package com.melsavan.camera.bean

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class WxBindParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WxBindParams>() {
    /**
     * Positions 0 to 4 in this list are the when branches in fromJson, so packageName is 3 and
     * channelNo is 4. The list and the branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code",
            "oaid", "token", "packageName", "channelNo")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "code")

    override fun toString(): String = "GeneratedJsonAdapter(WxBindParams)"

    override fun fromJson(reader: JsonReader): WxBindParams {
        var code: String? = null
        var oaid: String? = null
        var token: String? = null
        var appPackageName: String? = null
        var channel: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: the unmatched name stays pending until skipName
                    // consumes it, and skipValue then drops the whole value.
                    reader.skipValue()
                }
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                        reader)
                1 -> oaid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oaid", "oaid",
                        reader)
                2 ->token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
                        reader)
                3 ->appPackageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appPackageName",
                        "packageName", reader)
                4 ->channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel",
                        "channelNo", reader)
            }
        }
        reader.endObject()
        // For example, {"code":"a","oaid":"b","token":"c","packageName":"d"} passes the loop but
        // throws missingProperty for channel, reported under channelNo.
        return WxBindParams(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            oaid = oaid ?: throw Util.missingProperty("oaid", "oaid", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader),
            appPackageName = appPackageName ?: throw Util.missingProperty("appPackageName", "packageName", reader),
            channel = channel ?: throw Util.missingProperty("channel", "channelNo", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: WxBindParams?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("oaid")
        stringAdapter.toJson(writer, value.oaid)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("packageName")
        stringAdapter.toJson(writer, value.appPackageName)
        writer.name("channelNo")
        stringAdapter.toJson(writer, value.channel)
        writer.endObject()
    }
}
