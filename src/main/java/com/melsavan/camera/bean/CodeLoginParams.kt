/*
 * Five required string fields mapped to JSON by Moshi, with the keys packageName and channelNo
 * stored as appPackageName and channel.
 */
package com.melsavan.camera.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CodeLoginParams(
    @Json(name = "phone")
    val phone:String,
    @Json(name = "code")
    val code:String,
    @Json(name = "oaid")
    val oaid:String,
    @Json(name = "packageName")
    val appPackageName:String,
    @Json(name = "channelNo")
    val channel:String
)
