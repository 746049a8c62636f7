/*
 * Converts MaskDataInfo to and from a JSON object with keys name, type and list, where list items
 * go through whatever adapter Moshi holds for MaskItemInfo. fromJson reads each known key into a
 * nullable local and skips all others. After the object closes, it builds the value only if all
 * three keys were present. None of the fields has a default, so no mask or reflection is needed.
 * toJson writes the three keys in the same order.
 */
package com.melsavan.camera.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class MaskDataInfoJsonAdapter(moshi: Moshi) : JsonAdapter<MaskDataInfo>() {
    /**
     * Key order fixes the indexes 0, 1 and 2 matched in fromJson.
     */
    private val options = JsonReader.Options.of("name", "type", "list")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "name"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "type"
    )

    /**
     * Built from a parameterized List<MaskItemInfo> type so the element type survives erasure.
     */
    private val listOfMaskItemInfoAdapter: JsonAdapter<List<MaskItemInfo>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, MaskItemInfo::class.java),
        emptySet(), "list"
    )

    override fun fromJson(reader: JsonReader): MaskDataInfo {
        reader.beginObject()

        var name: String? = null
        var type: Int? = null
        var list: List<MaskItemInfo>? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull(
                            "name", "name", reader
                        )
                    }
                }
                1 -> {
                    type = intAdapter.fromJson(reader)
                    // An explicit null throws unexpectedNull; a missing key is caught later by
                    // missingProperty.
                    if (type == null) {
                        throw Util.unexpectedNull(
                            "type", "type", reader
                        )
                    }
                }
                2 -> {
                    list = listOfMaskItemInfoAdapter.fromJson(reader)
                    if (list == null) {
                        throw Util.unexpectedNull(
                            "list", "list", reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // For example, {"name":"a","type":1} fails here with missingProperty for list.
        return MaskDataInfo(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            list = list ?: throw Util.missingProperty("list", "list", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MaskDataInfo?) {
        // Writing null throws; wrap the adapter with nullSafe to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("list")
        listOfMaskItemInfoAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MaskDataInfo)"
}
