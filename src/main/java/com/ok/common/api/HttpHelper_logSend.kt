package com.ok.common.api

import com.google.gson.GsonBuilder
import com.valsazo.http.base.tool.lib_hlyj_base.net.LogSendInterceptor
import com.valsazo.http.base.tool.lib_hlyj_base.net.MeApi
import com.valsazo.http.base.tool.lib_hlyj_base.net.SSLSocketClient
import com.valsazo.http.base.tool.lib_hlyj_base.net.TimeHttpLoggingInterceptor
import m4.T
import m4.j_2
import o4.a_2
import okhttp3.OkHttpClient
import java.net.Proxy
import java.util.concurrent.TimeUnit

object HttpHelper_logSend {

    private const val BASE_URL = "https://tools.example/"

    private val okHttpClient = OkHttpClient.Builder()
        .proxy(Proxy.NO_PROXY)
        .addInterceptor(TimeHttpLoggingInterceptor())
        .addInterceptor(LogSendInterceptor())
        .retryOnConnectionFailure(true).hostnameVerifier(SSLSocketClient.getHostnameVerifier())
        .connectTimeout(10, TimeUnit.SECONDS)//连接、读、写超时都设置10秒
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .build()


    val gson = GsonBuilder().setLenient().create()
    private val retrofit = T().let { builder ->
        builder.b(BASE_URL)
        builder.d(okHttpClient)
        if (gson == null) {
            throw NullPointerException("gson == null")
        }
        // 添加 Gson 转换
        builder.c.add(a_2(0, gson))
        builder.a(j_2(1))
        builder.c()
    }

    val api: MeApi = retrofit.b(MeApi::class.java)
}
