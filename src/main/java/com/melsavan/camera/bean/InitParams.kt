/*
 * Moshi-serialised startup values; JSON key channelNo fills channel, and oaid falls back to an
 * empty string.
 */
package com.melsavan.camera.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InitParams(
    @Json(name = "appVersion") val appVersion: String,
    @Json(name = "packageName") val packageName: String,
    @Json(name = "oaid") val oaid: String = "",
    @Json(name = "channelNo") val channel: String,
)
