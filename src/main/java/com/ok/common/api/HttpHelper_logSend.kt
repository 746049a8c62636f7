/*
 * Builds a MeApi proxy for log uploads on the same base address as HttpHelper, with shorter
 * timeouts and a lenient Gson.
 */
package com.ok.common.api

import com.google.gson.GsonBuilder
import com.valsazo.http.base.tool.lib_hlyj_base.net.LogSendInterceptor
import com.valsazo.http.base.tool.lib_hlyj_base.net.MeApi
import com.valsazo.http.base.tool.lib_hlyj_base.net.SSLSocketClient
import com.valsazo.http.base.tool.lib_hlyj_base.net.TimeHttpLoggingInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.Proxy
import java.util.concurrent.TimeUnit

object HttpHelper_logSend {

    /**
     * Reading this property initializes HttpHelper, so its client and proxy are built as well,
     * even if they go unused.
     */
    private val BASE_URL = HttpHelper.BASE_URL

    private val okHttpClient = OkHttpClient.Builder()
        .proxy(Proxy.NO_PROXY)
        .addInterceptor(TimeHttpLoggingInterceptor())
        .addInterceptor(LogSendInterceptor())
        .retryOnConnectionFailure(true).hostnameVerifier(SSLSocketClient.getHostnameVerifier())
        .connectTimeout(10, TimeUnit.SECONDS)//连接、读、写超时都设置10秒
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .build()


    /**
     * Lenient parsing accepts malformed JSON such as unquoted names or single-quoted strings; the
     * instance is public, so other code can share the same settings.
     */
    val gson = GsonBuilder().setLenient().create()
    private val retrofit = Retrofit.Builder().let { builder ->
        builder.baseUrl(BASE_URL)
        builder.client(okHttpClient)
        // 添加 Gson 转换
        builder.addConverterFactory(GsonConverterFactory.create(gson))
        builder.build()
    }

    val api: MeApi = retrofit.create(MeApi::class.java)
}
