/*
 * Describes a VIP product's id, name, type and prices for Moshi; only productDesc may be null.
 */
package com.melsavan.camera.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VipType(
    val productId: Int,
    val productName: String,
    val productType : Int,
    val productPrice : Int,
    val salePrice : Int,
    val specialPrice : Int,
    val productDesc : String?,
)
