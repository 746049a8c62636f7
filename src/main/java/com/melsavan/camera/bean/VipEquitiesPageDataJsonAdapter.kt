/*
 * Converts VipEquitiesPageData to and from a JSON object with the keys position, title, des and
 * image. fromJson reads keys in any order into nullable locals and builds the object only after
 * the JSON object closes, so a missing or null key fails rather than taking a default. toJson
 * writes all four keys in fixed order through the shared int and string adapters.
 */
package com.melsavan.camera.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VipEquitiesPageDataJsonAdapter(moshi: Moshi) : JsonAdapter<VipEquitiesPageData>() {
    /**
     * Each key's index here is the branch number matched in fromJson, so adding or reordering keys
     * means updating both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("position", "title", "des", "image")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "position")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String = "GeneratedJsonAdapter(VipEquitiesPageData)"

    override fun fromJson(reader: JsonReader): VipEquitiesPageData {
        var position: Int? = null
        var title: String? = null
        var des: String? = null
        var image: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values; a repeated key keeps
            // its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> des = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("des", "des", reader)
                3 -> image = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
            }
        }
        reader.endObject()
        // A key absent from the input leaves its local null and throws here, after the whole
        // object has been read.
        return VipEquitiesPageData(
            position = position ?: throw Util.missingProperty("position", "position", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            des = des ?: throw Util.missingProperty("des", "des", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null; callers that need nulls wrap the adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: VipEquitiesPageData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("des")
        stringAdapter.toJson(writer, value_.des)
        writer.name("image")
        intAdapter.toJson(writer, value_.image)
        writer.endObject()
    }
}
