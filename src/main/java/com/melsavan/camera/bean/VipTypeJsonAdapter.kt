/*
 * Converts a seven-key JSON object to and from VipType with Moshi. fromJson matches each key
 * against the options table and reads its value with one of three adapters, which are looked up
 * once at construction. It builds VipType only after the object is closed. Six fields must be
 * present and non-null; productDesc alone may be absent or null. toJson writes all seven keys in a
 * fixed order.
 */
package com.melsavan.camera.bean

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class VipTypeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VipType>() {
  /**
   * selectName returns a position in this list, so branch 0 is productId and branch 6 is
   * productDesc. Reordering the keys without renumbering the when branches would store values in
   * the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId",
      "productName", "productType", "productPrice", "salePrice", "specialPrice", "productDesc")

  /**
   * One adapter serves all five Int fields, for both reading and writing.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "productId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "productName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "productDesc")

  override fun toString(): String = "GeneratedJsonAdapter(VipType)"

  override fun fromJson(reader: JsonReader): VipType {
    var productId: Int? = null
    var productName: String? = null
    var productType: Int? = null
    var productPrice: Int? = null
    var salePrice: Int? = null
    var specialPrice: Int? = null
    var productDesc: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unmatched name has not been consumed yet, so skipName consumes it and skipValue
          // drops its value, including any nested content.
          reader.skipValue()
        }
        0 -> {
          // A null result throws a JsonDataException naming the field at once. A repeated key
          // simply overwrites the earlier value.
          productId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
              "productId", reader)
        }
        1 -> {
          productName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productName",
              "productName", reader)
        }
        2 -> {
          productType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productType",
              "productType", reader)
        }
        3 -> {
          productPrice = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productPrice",
              "productPrice", reader)
        }
        4 -> {
          salePrice = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("salePrice", "salePrice",
              reader)
        }
        5 -> {
          specialPrice = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("specialPrice",
              "specialPrice", reader)
        }
        6 -> {
          // There is no null check here, so an explicit null and an absent key both leave
          // productDesc null.
          productDesc = nullableStringAdapter.fromJson(reader)
        }
      }
    }
    // Required fields are checked only after the object is closed. For example, {"productId":1}
    // with the other keys missing fails below on productName, the first missing field checked.
    reader.endObject()
    return VipType(
        productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
        productName = productName ?: throw Util.missingProperty("productName", "productName", reader),
        productType = productType ?: throw Util.missingProperty("productType", "productType", reader),
        productPrice = productPrice ?: throw Util.missingProperty("productPrice", "productPrice", reader),
        salePrice = salePrice ?: throw Util.missingProperty("salePrice", "salePrice", reader),
        specialPrice = specialPrice ?: throw Util.missingProperty("specialPrice", "specialPrice", reader),
        productDesc = productDesc
    )
  }

  override fun toJson(writer: JsonWriter, value: VipType?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    intAdapter.toJson(writer, value.productId)
    writer.name("productName")
    stringAdapter.toJson(writer, value.productName)
    writer.name("productType")
    intAdapter.toJson(writer, value.productType)
    writer.name("productPrice")
    intAdapter.toJson(writer, value.productPrice)
    writer.name("salePrice")
    intAdapter.toJson(writer, value.salePrice)
    writer.name("specialPrice")
    intAdapter.toJson(writer, value.specialPrice)
    writer.name("productDesc")
    nullableStringAdapter.toJson(writer, value.productDesc)
    writer.endObject()
  }
}
