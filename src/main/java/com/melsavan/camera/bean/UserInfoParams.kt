package com.melsavan.camera.bean

import moshi.Json
import moshi.JsonClass

/**
 * Holds the single required key "token".
 */
@JsonClass(generateAdapter = true)
data class UserInfoParams(
    @Json(name = "token")
    val token: String
)
