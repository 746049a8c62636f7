/*
 * Request body for a VIP payment, sent and read through Moshi under the JSON names shown; special
 * falls back to 0 when absent.
 */
package com.melsavan.camera.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VipPayParams(
    @Json(name = "packageName")
    val appPackageName: String,
    @Json(name = "userId")
    val userId: Long,
    @Json(name = "productId")
    val productId: Int,
    @Json(name = "special")
    val special: Int = 0,
    @Json(name = "channelNo")
    val channelNo: String
)
