/*
 * Converts SendCodeParams to and from a JSON object whose keys phone and packageName are both
 * required non-null strings.
 */
package com.melsavan.camera.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SendCodeParamsJsonAdapter(moshi: Moshi) : JsonAdapter<SendCodeParams>() {
    /**
     * selectName returns 0 for phone, 1 for packageName and -1 for any other key, which is skipped
     * with its value.
     */
    private val options = JsonReader.Options.of("phone", "packageName")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "phone")

    override fun fromJson(reader: JsonReader): SendCodeParams {
        reader.beginObject()
        var phone: String? = null
        var appPackageName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws unexpectedNull, while a key that never appears is
                // caught after the loop as missingProperty.
                0 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone", reader)
                1 -> appPackageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appPackageName", "packageName", reader)
            }
        }
        reader.endObject()
        // A duplicate key keeps its last value, since each read overwrites the local.
        return SendCodeParams(
            phone=phone ?: throw Util.missingProperty("phone", "phone", reader),
            appPackageName=appPackageName ?: throw Util.missingProperty("appPackageName", "packageName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SendCodeParams?) {
        // Null throws rather than writing JSON null; nullSafe wraps the adapter to allow it.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.name("packageName")
        stringAdapter.toJson(writer, value_.appPackageName)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(SendCodeParams)"
}
