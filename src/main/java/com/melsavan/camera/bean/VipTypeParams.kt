package com.melsavan.camera.bean

import W2.i_2
import W2.l_2

/**
 * The JSON key is "packageName", while the Kotlin property is appPackageName.
 */
@l_2(generateAdapter = true)
data class VipTypeParams(
    @i_2(name = "packageName")
    val appPackageName: String
)
