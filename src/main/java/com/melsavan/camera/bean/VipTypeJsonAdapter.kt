package com.melsavan.camera.bean

import W2.E_2
import W2.k_2
import W2.n_2
import W2.p_2
import W2.v_2
import X2.f_2

/**
 * Field names in options map by position to the when branches in fromJson. Index 0 is productId
 * and index 6 is productDesc.
 */
class VipTypeJsonAdapter(
  moshi: E_2
) : k_2<VipType>() {
  /**
   * Reordering or inserting a name here shifts every index after it, so the when branches must be
   * renumbered to match.
   */
  private val options: n_2 = n_2.a("productId",
      "productName", "productType", "productPrice", "salePrice", "specialPrice", "productDesc")

  /**
   * This one Int adapter serves productId, productType, productPrice, salePrice and specialPrice.
   */
  private val intAdapter: k_2<Int> = moshi.c(Int::class.javaPrimitiveType,
      emptySet(), "productId")

  private val stringAdapter: k_2<String> = moshi.c(String::class.java, emptySet(),
      "productName")

  private val nullableStringAdapter: k_2<String?> = moshi.c(String::class.java,
      emptySet(), "productDesc")

  override fun toString(): String = "GeneratedJsonAdapter(VipType)"

  override fun fromJson(reader: p_2): VipType {
    var productId: Int? = null
    var productName: String? = null
    var productType: Int? = null
    var productPrice: Int? = null
    var salePrice: Int? = null
    var specialPrice: Int? = null
    var productDesc: String? = null
    reader.g()
    while (reader.j()) {
      // If a key appears twice, the later value overwrites the earlier one. Names not in options
      // come back as -1 and are skipped.
      when (reader.z(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.B()
          reader.C()
        }
        0 -> {
          // An explicit null for a required field throws here. A key that never appears throws
          // only after the loop, when VipType is built.
          productId = intAdapter.fromJson(reader) ?: throw f_2.j("productId",
              "productId", reader)
        }
        1 -> {
          productName = stringAdapter.fromJson(reader) ?: throw f_2.j("productName",
              "productName", reader)
        }
        2 -> {
          productType = intAdapter.fromJson(reader) ?: throw f_2.j("productType",
              "productType", reader)
        }
        3 -> {
          productPrice = intAdapter.fromJson(reader) ?: throw f_2.j("productPrice",
              "productPrice", reader)
        }
        4 -> {
          salePrice = intAdapter.fromJson(reader) ?: throw f_2.j("salePrice", "salePrice",
              reader)
        }
        5 -> {
          specialPrice = intAdapter.fromJson(reader) ?: throw f_2.j("specialPrice",
              "specialPrice", reader)
        }
        6 -> {
          // productDesc is the only optional field. An explicit null and an absent key both leave
          // it null.
          productDesc = nullableStringAdapter.fromJson(reader)
        }
      }
    }
    reader.i()
    return VipType(
        productId = productId ?: throw f_2.e("productId", "productId", reader),
        productName = productName ?: throw f_2.e("productName", "productName", reader),
        productType = productType ?: throw f_2.e("productType", "productType", reader),
        productPrice = productPrice ?: throw f_2.e("productPrice", "productPrice", reader),
        salePrice = salePrice ?: throw f_2.e("salePrice", "salePrice", reader),
        specialPrice = specialPrice ?: throw f_2.e("specialPrice", "specialPrice", reader),
        productDesc = productDesc
    )
  }

  override fun toJson(writer: v_2, value: VipType?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.g()
    writer.k("productId")
    intAdapter.toJson(writer, value.productId)
    writer.k("productName")
    stringAdapter.toJson(writer, value.productName)
    writer.k("productType")
    intAdapter.toJson(writer, value.productType)
    writer.k("productPrice")
    intAdapter.toJson(writer, value.productPrice)
    writer.k("salePrice")
    intAdapter.toJson(writer, value.salePrice)
    writer.k("specialPrice")
    intAdapter.toJson(writer, value.specialPrice)
    writer.k("productDesc")
    // The productDesc key is written every time, and its value is passed on even when it is null.
    nullableStringAdapter.toJson(writer, value.productDesc)
    writer.j()
  }
}
