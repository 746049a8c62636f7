/*
 * Converts CodeLoginParams to and from a JSON object holding five required strings. fromJson scans
 * keys in any order, skips keys it does not recognise and fills nullable locals. It then checks
 * that every field arrived before it calls the constructor. toJson emits the five keys in a fixed
 * order through the same shared String adapter.
 */
package com.melsavan.camera.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CodeLoginParamsJsonAdapter(moshi: Moshi) : JsonAdapter<CodeLoginParams>() {

    /**
     * The when branches in fromJson depend on this order, because selectName returns the index of
     * the matched name.
     */
    private val options = JsonReader.Options.of(
        "phone",
        "code",
        "oaid",
        "packageName",
        "channelNo"
    )


    /**
     * Shared by all five fields for both reading and writing.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(), "phone"
    )


    override fun fromJson(reader: JsonReader): CodeLoginParams {
        // A slot stays null until its key appears, and a later duplicate key replaces the earlier
        // value.
        var phone: String? = null
        var code: String? = null
        var oaid: String? = null
        var appPackageName: String? = null
        var channel: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null value fails here, separately from a key
                // that is absent altogether.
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
                3 -> appPackageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "appPackageName",
                    "packageName",
                    reader
                )
                4 -> channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "channel",
                    "channelNo",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the value of an unknown key whatever its shape, so extra server
                    // fields such as token do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields are checked in argument order, so for {"code":"1"} the error names phone, the
        // first missing one.
        return CodeLoginParams(
            phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            oaid = oaid ?: throw Util.missingProperty("oaid", "oaid", reader),
            appPackageName = appPackageName ?: throw Util.missingProperty("appPackageName", "packageName", reader),
            channel = channel ?: throw Util.missingProperty("channel", "channelNo", reader)

        )
    }

    override fun toJson(writer: JsonWriter, codeLoginParams: CodeLoginParams?) {
        // Passing null throws; callers that need to write nulls must use nullSafe().
        codeLoginParams ?:
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("phone")
        stringAdapter.toJson(writer, codeLoginParams.phone)
        writer.name("code")
        stringAdapter.toJson(writer, codeLoginParams.code)
        writer.name("oaid")
        stringAdapter.toJson(writer, codeLoginParams.oaid)
        // The Kotlin names appPackageName and channel go out under the JSON keys packageName and
        // channelNo.
        writer.name("packageName")
        stringAdapter.toJson(writer, codeLoginParams.appPackageName)
        writer.name("channelNo")
        stringAdapter.toJson(writer, codeLoginParams.channel)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CodeLoginParams)"

}
