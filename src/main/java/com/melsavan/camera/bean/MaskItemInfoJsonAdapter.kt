/*
 * Reads and writes MaskItemInfo as a JSON object with the keys type, id and drawable, all of them
 * required. fromJson collects values into nullable locals and skips unknown keys. After the object
 * ends, it throws a missing-property error for any key that never appeared; toJson writes the
 * three keys in a fixed order.
 */
package com.melsavan.camera.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MaskItemInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MaskItemInfo>() {
    /**
     * selectName returns 0, 1 or 2 by position in this list, matching the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "drawable")

    /**
     * Shared by both int properties, type and id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), MaskItemInfo::type.name)

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            MaskItemInfo::drawable.name)

    override fun fromJson(reader: JsonReader): MaskItemInfo {
        var type: Int? = null
        var id: Int? = null
        var drawable: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null throws here, unlike a missing key, which is
                // reported after the loop.
                0 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> drawable = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drawable", "drawable", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the later value wins, because each branch simply overwrites its
        // local.
        return MaskItemInfo(
            type ?: throw Util.missingProperty("type", "type", reader),
            id ?: throw Util.missingProperty("id", "id", reader),
            drawable ?: throw Util.missingProperty("drawable", "drawable", reader))
    }

    override fun toJson(writer: JsonWriter, value: MaskItemInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("drawable")
        stringAdapter.toJson(writer, value.drawable)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MaskItemInfo)"
    }
}
