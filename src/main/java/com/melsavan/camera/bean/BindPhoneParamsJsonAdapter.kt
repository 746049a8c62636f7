/*
 * Reads and writes BindPhoneParams as a flat JSON object of six required strings using Moshi.
 * fromJson walks the object's keys, matches each one by index against the options table and keeps
 * the values in local nullable variables. It builds the object only after the closing brace.
 * toJson writes the same six keys back in a fixed order, and one String adapter serves both
 * directions.
 */
package com.melsavan.camera.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BindPhoneParamsJsonAdapter(moshi: Moshi) : JsonAdapter<BindPhoneParams>() {

    /**
     * A name's position in this list is the index selectName returns, so the when branches in
     * fromJson must keep the same order.
     */
    private val options = JsonReader.Options.of(
        "phone",
        "code",
        "oaid",
        "token",
        "packageName",
        "channelNo"
    )


    /**
     * This one String adapter reads and writes all six fields; the trailing "phone" does not limit
     * it to that field.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(), "phone"
    )


    override fun fromJson(reader: JsonReader): BindPhoneParams {
        // Each slot stays null until its key is read, and a repeated key overwrites the earlier
        // value.
        var phone: String? = null
        var code: String? = null
        var oaid: String? = null
        var token: String? = null
        var appPackageName: String? = null
        var channel: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null comes back from the adapter as null and fails at once, with both the
                // property name and the JSON key in the error.
                0 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "phone",
                    "phone",
                    reader
                )
                1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "code",
                    "code",
                    reader
                )
                2 -> oaid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "oaid",
                    "oaid",
                    reader
                )
                3 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "token",
                    "token",
                    reader
                )
                4 -> appPackageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "appPackageName",
                    "packageName",
                    reader
                )
                5 -> channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "channel",
                    "channelNo",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName has to run first because an unmatched selectName leaves the name
                    // unconsumed; skipValue then drops the value, even a nested one.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that never appeared raise a missing-property error, checked in argument order, so
        // an empty object {} fails on phone.
        return BindPhoneParams(
            phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            oaid = oaid ?: throw Util.missingProperty("oaid", "oaid", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader),
            appPackageName = appPackageName ?: throw Util.missingProperty("appPackageName", "packageName", reader),
            channel = channel ?: throw Util.missingProperty("channel", "channelNo", reader)

        )
    }

    override fun toJson(writer: JsonWriter, bindPhoneParams: BindPhoneParams?) {
        // A null value throws here instead of writing JSON null; wrap the adapter with nullSafe()
        // to allow nulls.
        bindPhoneParams ?:
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("phone")
        stringAdapter.toJson(writer, bindPhoneParams.phone)
        writer.name("code")
        stringAdapter.toJson(writer, bindPhoneParams.code)
        writer.name("oaid")
        stringAdapter.toJson(writer, bindPhoneParams.oaid)
        writer.name("token")
        stringAdapter.toJson(writer, bindPhoneParams.token)
        // appPackageName is written as packageName and channel as channelNo, mirroring fromJson so
        // the output reads back in.
        writer.name("packageName")
        stringAdapter.toJson(writer, bindPhoneParams.appPackageName)
        writer.name("channelNo")
        stringAdapter.toJson(writer, bindPhoneParams.channel)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BindPhoneParams)"

}
