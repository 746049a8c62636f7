package com.valsazo.http.base.tool.lib_hlyj_base

/**
 * Outcome of the ad SDK's start.
 */
interface InitSdkListener {
    fun onSuccess()

    fun onFailed(code: Int, msg: String)
}
