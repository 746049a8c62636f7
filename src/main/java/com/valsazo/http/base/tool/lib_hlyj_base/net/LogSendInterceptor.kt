package com.valsazo.http.base.tool.lib_hlyj_base.net

import com.valsazo.http.base.tool.lib_hlyj_base.BaseApplication
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Marks a log upload with the sending app's package and the time it was sent.
 */
class LogSendInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("packageName", BaseApplication.getApplication().packageName)
            .header("sendTime", System.currentTimeMillis().toString())
            .build()
    )
}
