/*
 * Holds a phone and package name; appPackageName maps to JSON key packageName.
 */
package com.melsavan.camera.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendCodeParams(
    @Json(name = "phone") val phone: String,
    @Json(name = "packageName") val appPackageName: String
)
