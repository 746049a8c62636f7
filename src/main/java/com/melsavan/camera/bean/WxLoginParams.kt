/*
 * Four required Strings, with appPackageName serialized under packageName and channel under
 * channelNo.
 */
package com.melsavan.camera.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WxLoginParams(
    @Json(name = "code")
    val code: String,
    @Json(name = "oaid")
    val oaid: String,
    @Json(name = "packageName")
    val appPackageName: String,
    @Json(name = "channelNo")
    val channel: String
)
