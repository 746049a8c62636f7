/*
 * Five required Strings are serialized under JSON keys; appPackageName maps to packageName and
 * channel maps to channelNo.
 */
package com.melsavan.camera.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WxBindParams(

    @Json(name = "code")
    val code: String,
    @Json(name = "oaid")
    val oaid: String,
    @Json(name = "token")
    val token: String,
    @Json(name = "packageName")
    val appPackageName: String,
    @Json(name = "channelNo")
    val channel: String
)
