/*
 * Carries one String serialized under the JSON key packageName.
 */
package com.melsavan.camera.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VipTypeParams(
    @Json(name = "packageName")
    val appPackageName: String
)
