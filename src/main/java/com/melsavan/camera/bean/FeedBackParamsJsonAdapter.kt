/*
 * Turns FeedBackParams into a JSON object of four required strings and back. fromJson matches each
 * key against the options table and collects the values in nullable locals. It constructs the
 * result only after the object closes, and a missing field or a null field is an error. toJson
 * writes the keys in a fixed order with a single shared String adapter.
 */
package com.melsavan.camera.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeedBackParamsJsonAdapter(moshi: Moshi) : JsonAdapter<FeedBackParams>() {

    /**
     * Indices 0 to 3 in the when inside fromJson follow this order, so new names must be appended
     * in step with new branches.
     */
    private val options = JsonReader.Options.of(
        "packageName",
        "appName",
        "suggestWay",
        "suggestInfo"
    )


    /**
     * The "appPackageName" label aside, this adapter handles every one of the four fields.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(), "appPackageName"
    )


    override fun fromJson(reader: JsonReader): FeedBackParams {
        // Null marks a key not yet seen; a repeated key keeps the last value read.
        var appPackageName: String? = null
        var appName: String? = null
        var suggestWay: String? = null
        var suggestInfo: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                // A JSON null is rejected here with both the property name and its JSON key,
                // packageName.
                0 -> appPackageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "appPackageName",
                    "packageName",
                    reader
                )
                1 -> appName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "appName",
                    "appName",
                    reader
                )
                2 -> suggestWay = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "suggestWay",
                    "suggestWay",
                    reader
                )
                3 -> suggestInfo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "suggestInfo",
                    "suggestInfo",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName runs before this because an unmatched selectName does not consume
                    // the name, and the key and its value must both be dropped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any field still null means its key never appeared, and the error names the first such
        // field in argument order.
        return FeedBackParams(
            appPackageName = appPackageName ?: throw Util.missingProperty("appPackageName", "packageName", reader),
            appName = appName ?: throw Util.missingProperty("appName", "appName", reader),
            suggestWay = suggestWay ?: throw Util.missingProperty("suggestWay", "suggestWay", reader),
            suggestInfo = suggestInfo ?: throw Util.missingProperty("suggestInfo", "suggestInfo", reader)

        )
    }

    override fun toJson(writer: JsonWriter, feedBackParams: FeedBackParams?) {
        // Null input throws instead of writing JSON null; use nullSafe() for nullable writes.
        feedBackParams ?:
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // appPackageName is written under packageName so the output parses back through fromJson.
        writer.name("packageName")
        stringAdapter.toJson(writer, feedBackParams.appPackageName)
        writer.name("appName")
        stringAdapter.toJson(writer, feedBackParams.appName)
        writer.name("suggestWay")
        stringAdapter.toJson(writer, feedBackParams.suggestWay)
        writer.name("suggestInfo")
        stringAdapter.toJson(writer, feedBackParams.suggestInfo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeedBackParams)"

}
