package com.melsavan.camera.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * OAID ID
 * @property oaid OAID
 * @property appVersion 版本号
 * @property packageName 包名
 * @property channel 渠道号
 */
@JsonClass(generateAdapter = true)
data class OaidParams (
    @Json(name = "oaid")
    val oaid: String = "",

    @Json(name = "appVersion")
    val appVersion: String,

    @Json(name = "packageName")
    val packageName: String,

    @Json(name = "channelNo")
    val channel: String,
)
