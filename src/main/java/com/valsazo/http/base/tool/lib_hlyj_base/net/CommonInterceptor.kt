package com.valsazo.http.base.tool.lib_hlyj_base.net

import com.valsazo.http.base.tool.lib_hlyj_base.BaseApplication
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the headers that every call to the backend carries: the app's package and version.
 */
class CommonInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val app = BaseApplication.getApplication()
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
        return chain.proceed(
            chain.request().newBuilder()
                .header("packageName", app.packageName)
                .header("appVersion", version)
                .build()
        )
    }
}
