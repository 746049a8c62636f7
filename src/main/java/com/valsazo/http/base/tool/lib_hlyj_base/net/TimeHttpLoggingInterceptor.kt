/*
 * Times each request from just before it proceeds until the response or failure, and logs both
 * ends under the tag http.
 */
package com.valsazo.http.base.tool.lib_hlyj_base.net

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request and its answer with the time it took.
 */
class TimeHttpLoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        Log.d("http", "--> ${request.method} ${request.url}")
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            Log.d("http", "<-- failed ${request.url}: $e")
            // The failure is logged and then rethrown, so callers still receive the exception.
            throw e
        }
        // Integer division truncates: 2_700_000 ns logs as 2 ms.
        Log.d("http", "<-- ${response.code} ${request.url} (${(System.nanoTime() - start) / 1_000_000} ms)")
        return response
    }
}
