package com.ok.common.api

import com.google.gson.Gson
import com.valsazo.http.base.tool.lib_hlyj_base.net.MeApi
import com.valsazo.http.base.tool.lib_hlyj_base.net.SSLSocketClient
import com.valsazo.http.base.tool.lib_hlyj_base.net.TimeHttpLoggingInterceptor
import com.valsazo.http.base.tool.lib_hlyj_base.weather.MyLoggingInterceptor
import m4.T
import m4.j_2
import o4.a_2
import okhttp3.OkHttpClient
import java.net.Proxy
import java.util.concurrent.TimeUnit

object HttpHelper_weather {

    private const val BASE_URL = "http://gfeljm.tianqiapi.com/"

    private val okHttpClient = OkHttpClient.Builder()
        .proxy(Proxy.NO_PROXY)
        .addInterceptor(TimeHttpLoggingInterceptor())
        .addInterceptor(MyLoggingInterceptor())
        .retryOnConnectionFailure(true).hostnameVerifier(SSLSocketClient.getHostnameVerifier())
        .connectTimeout(15, TimeUnit.SECONDS)//连接、读、写超时都设置15秒
        .readTimeout(15, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        .build()

    private val retrofit = T().let { builder ->
        builder.b(BASE_URL)
        builder.d(okHttpClient)
        // 添加 Gson 转换
        builder.c.add(a_2(0, Gson()))
        builder.a(j_2(1))
        builder.c()
    }

    val api: MeApi = retrofit.b(MeApi::class.java)
}
