package com.ok.common.api

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.valsazo.http.base.tool.lib_hlyj_base.net.CommonInterceptor
import com.valsazo.http.base.tool.lib_hlyj_base.net.MeApi
import com.valsazo.http.base.tool.lib_hlyj_base.net.SSLSocketClient
import com.valsazo.http.base.tool.lib_hlyj_base.net.TimeHttpLoggingInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.Proxy
import java.util.concurrent.TimeUnit

object HttpHelper {

    // The backend's address: the "api.base.url" system property, else the app's own host.
    val BASE_URL: String = System.getProperty("api.base.url") ?: "https://tools.example/"

    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .proxy(Proxy.NO_PROXY)
        .addInterceptor(TimeHttpLoggingInterceptor())
        .addInterceptor(CommonInterceptor())
        .retryOnConnectionFailure(true).hostnameVerifier(SSLSocketClient.getHostnameVerifier())
        .connectTimeout(15, TimeUnit.SECONDS)//连接、读、写超时都设置15秒
        .readTimeout(15, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        .build()

    private val retrofit = Retrofit.Builder().let { builder ->
        builder.baseUrl(BASE_URL)
        builder.client(okHttpClient)
        // Answers reach their callbacks on the main thread, as Retrofit hands them over on Android.
        builder.callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        // 添加 Gson 转换
        builder.addConverterFactory(GsonConverterFactory.create(Gson()))
        builder.build()
    }

    val api: MeApi = retrofit.create(MeApi::class.java)
}
