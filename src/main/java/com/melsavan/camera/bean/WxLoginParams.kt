package com.melsavan.camera.bean

import W2.i_2
import W2.l_2

/**
 * The JSON keys "packageName" and "channelNo" differ from the properties appPackageName and
 * channel.
 */
@l_2(generateAdapter = true)
data class WxLoginParams(
    @i_2(name = "code")
    val code: String,
    @i_2(name = "oaid")
    val oaid: String,
    @i_2(name = "packageName")
    val appPackageName: String,
    @i_2(name = "channelNo")
    val channel: String
)
