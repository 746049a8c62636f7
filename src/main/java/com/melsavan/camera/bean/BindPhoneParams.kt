package com.melsavan.camera.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body for binding a phone number: appPackageName and channel are sent as "packageName"
 * and "channelNo".
 */
@JsonClass(generateAdapter = true)
data class BindPhoneParams(
    @Json(name = "phone")
    val phone: String,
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
