package com.melsavan.camera.bean

import W2.i_2
import W2.l_2

/**
 * Properties appPackageName and channel are sent as "packageName" and "channelNo" in JSON.
 */
@l_2(generateAdapter = true)
data class WxBindParams(

    @i_2(name = "code")
    val code: String,
    @i_2(name = "oaid")
    val oaid: String,
    @i_2(name = "token")
    val token: String,
    @i_2(name = "packageName")
    val appPackageName: String,
    @i_2(name = "channelNo")
    val channel: String
)
