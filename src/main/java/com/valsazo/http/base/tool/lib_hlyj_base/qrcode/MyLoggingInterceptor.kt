package com.valsazo.http.base.tool.lib_hlyj_base.qrcode

import com.valsazo.http.base.tool.lib_hlyj_base.net.TimeHttpLoggingInterceptor
import okhttp3.Interceptor

/** Logs the calls to this outside API. */
class MyLoggingInterceptor : Interceptor by TimeHttpLoggingInterceptor()
