/*
 * Converts MaskEditInfo to and from a JSON object whose keys match the property names. Reading
 * matches each key against a fixed option list, keeps parsed values in nullable locals, and
 * records in a bitmask which defaulted properties were present. If all four were present, the
 * object is built with the primary constructor; otherwise Kotlin's synthetic defaults constructor
 * is used, found by reflection once and then cached. Writing always emits all eight keys, defaults
 * included.
 */
package com.melsavan.camera.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MaskEditInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MaskEditInfo>() {
    @Volatile
    private var constructorRef: Constructor<MaskEditInfo>? = null

    /**
     * selectName returns indices into this list, so the when branches below depend on this exact
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("maskId", "title", "content", "canHide",
            "isOpen", "vip", "isCustom", "needShow")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), MaskEditInfo::maskId.name)

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            MaskEditInfo::title.name)

    /**
     * One adapter serves all five boolean properties, just as stringAdapter serves both title and
     * content.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), MaskEditInfo::canHide.name)

    override fun fromJson(reader: JsonReader): MaskEditInfo {
        // Defaulted properties start at their declared defaults; required ones start null so their
        // absence can be detected after the loop.
        var maskId: Int? = 0
        var title: String? = null
        var content: String? = null
        var canHide: Boolean? = null
        var isOpen: Boolean? = null
        var vip: Boolean? = false
        var isCustom: Boolean? = false
        var needShow: Boolean? = true
        // A cleared bit marks a property with a default value that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key present with a JSON null throws here rather than falling back to the
                    // default.
                    maskId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maskId", "maskId", reader)
                    // Bit positions follow constructor parameter order: maskId is parameter 0
                    // (0x1), vip is 5 (0x20), isCustom is 6 (0x40) and needShow is 7 (0x80).
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                3 -> canHide = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canHide", "canHide", reader)
                4 -> isOpen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOpen", "isOpen", reader)
                5 -> {
                    vip = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vip", "vip", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    isCustom = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCustom", "isCustom", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    needShow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("needShow", "needShow", reader)
                    mask0 = mask0 and 0x80.inv()
                }

                -1 -> {
                    // selectName returned -1 for an unknown key, so the key and its value are both
                    // skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xe1 is 0x1|0x20|0x40|0x80, so this holds only when all four defaulted keys were read;
        // for example, JSON without vip leaves bit 0x20 set and falls through to the reflective
        // path.
        if (mask0 == 0xe1.inv()) {
            // Every defaulted property was read, so the primary constructor can be used
            return MaskEditInfo(maskId!!, title ?: throw Util.missingProperty("title", "title", reader),
                    content ?: throw Util.missingProperty("content", "content", reader),
                    canHide ?: throw Util.missingProperty("canHide", "canHide", reader),
                    isOpen ?: throw Util.missingProperty("isOpen", "isOpen", reader),
                    vip ?:false,
                    isCustom ?:false,
                    needShow ?: true
                )
        }
        // Otherwise the synthetic defaults constructor fills in the missing properties
        val localConstructor: Constructor<MaskEditInfo> = this.constructorRef
            ?: MaskEditInfo::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask tells the synthetic constructor which parameters to replace with their
        // defaults: a set bit among bits 0 to 7 means the value passed at that position is ignored
        // and the default is used. The final null fills the marker parameter.
        return localConstructor.newInstance(
            maskId,
            title ?: throw Util.missingProperty("title", "title", reader),
            content ?: throw Util.missingProperty("content", "content", reader),
            canHide ?: throw Util.missingProperty("canHide", "canHide", reader),
            isOpen ?: throw Util.missingProperty("isOpen", "isOpen", reader),
            vip,
            isCustom,
            needShow,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: MaskEditInfo?) {
        if (value == null) {
            // Null must be handled by a nullSafe() wrapper; this adapter never writes a JSON null
            // itself.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("maskId")
        intAdapter.toJson(writer, value.maskId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("canHide")
        booleanAdapter.toJson(writer, value.canHide)
        writer.name("isOpen")
        booleanAdapter.toJson(writer, value.isOpen)
        writer.name("vip")
        booleanAdapter.toJson(writer, value.vip)
        writer.name("isCustom")
        booleanAdapter.toJson(writer, value.isCustom)
        writer.name("needShow")
        booleanAdapter.toJson(writer, value.needShow)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MaskEditInfo)"
    }
}
