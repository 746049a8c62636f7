/*
 * Converts VipTypeParams to and from a one-key JSON object, mapping the JSON key packageName to
 * the Kotlin property appPackageName. fromJson skips any other key and throws if packageName is
 * absent or null. toJson refuses a null value.
 */
package com.melsavan.camera.bean

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class VipTypeParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VipTypeParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of("packageName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "appPackageName")

    override fun toString(): String = "GeneratedJsonAdapter(VipTypeParams)"

    override fun fromJson(reader: JsonReader): VipTypeParams {
        var appPackageName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // Errors pass both the Kotlin property name and the JSON key, so either can be
                // traced.
                0 -> appPackageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appPackageName",
                        "packageName", reader)
            }
        }
        // A repeated packageName keeps its last value, and the required check runs only after the
        // object is closed.
        reader.endObject()
        return VipTypeParams(
                appPackageName = appPackageName ?: throw Util.missingProperty("appPackageName", "packageName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VipTypeParams?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("packageName")
        stringAdapter.toJson(writer, value.appPackageName)
        writer.endObject()
    }
}
