/*
 * Four required string fields serialized by Moshi, with the JSON key packageName read into
 * appPackageName and the other keys unchanged.
 */
package com.melsavan.camera.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedBackParams(
    @Json(name = "packageName")
    val appPackageName:String,
    @Json(name = "appName")
    val appName:String,
    @Json(name = "suggestWay")
    val suggestWay:String,
    @Json(name = "suggestInfo")
    val suggestInfo:String
)
