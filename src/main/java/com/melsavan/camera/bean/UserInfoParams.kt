/*
 * Holds one non-null token, serialized under the JSON key token.
 */
package com.melsavan.camera.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfoParams(
    @Json(name = "token")
    val token: String
)
