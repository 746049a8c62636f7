/*
 * Turns each backend request into an asynchronous Retrofit call. The public methods take a Call
 * from HttpHelper.api and hand it to the private answer extension, which enqueues it and maps the
 * outcome onto the ApiCallback. sendLog alone goes through HttpHelper_logSend and ignores both
 * outcomes. answer calls onFinish after success or failure, so callers can put their cleanup
 * there.
 */
package com.ok.common.api

import android.content.Context
import com.google.gson.Gson
import com.valsazo.http.base.tool.lib_hlyj_base.bean.BaseResult
import com.valsazo.http.base.tool.lib_hlyj_base.camera.LoginBean
import com.valsazo.http.base.tool.lib_hlyj_base.camera.OrderBean
import com.valsazo.http.base.tool.lib_hlyj_base.net.ApiCallback
import com.valsazo.http.base.tool.lib_hlyj_base.utils.BaseModuleSpUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The app's calls to its backend. Each answers on the main thread through the callback:
 * onSuccess with the result, or onFailure with the server's message, then onFinish.
 */
object GlobalApi {

    /** Uploads a batch of ad-event reports; nothing waits for the answer. */
    fun sendLog(list: List<*>) {
        // Both handlers are empty, so a failed upload is neither retried nor reported.
        HttpHelper_logSend.api.sendLog(list).enqueue(object : Callback<BaseResult<Any>> {
            override fun onResponse(call: Call<BaseResult<Any>>, response: Response<BaseResult<Any>>) {}
            override fun onFailure(call: Call<BaseResult<Any>>, t: Throwable) {}
        })
    }

    fun login(bean: LoginBean, callback: ApiCallback<Any>) = HttpHelper.api.login(bean).answer(callback)

    fun getUserInfo(token: String, callback: ApiCallback<Any>) = HttpHelper.api.getUserInfo(token).answer(callback)

    fun getShopInfoList(callback: ApiCallback<Any>) = HttpHelper.api.getShopInfoList().answer(callback)

    fun createPayment(token: String, order: OrderBean, callback: ApiCallback<Any>) =
        HttpHelper.api.createPayment(token, order).answer(callback)

    fun getadswitch(callback: ApiCallback<Any>) = HttpHelper.api.getadswitch().answer(callback)

    /** Reports this install (its package and OAID) to the backend. */
    fun updateUserInfo(context: Context, callback: ApiCallback<Any>) = HttpHelper.api.updateUserInfo(
        mapOf("packageName" to context.packageName, "oaid" to BaseModuleSpUtils.getInstance().getString("oaid"))
    ).answer(callback)

    fun getAppRiskConfig(callback: ApiCallback<Any>) = HttpHelper.api.getAppRiskConfig().answer(callback)

    private fun <T : BaseResult<*>> Call<T>.answer(callback: ApiCallback<Any>) = enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            // A 2xx status with no body also goes to onFailure, so onSuccess never receives null.
            if (response.isSuccessful && body != null) {
                callback.onSuccess(body)
            } else {
                val error = response.errorBody()?.string()
                // Malformed or non-JSON error text becomes null here instead of throwing, and so
                // does an absent error body, which leaves the fallback below.
                val message = runCatching { Gson().fromJson(error, BaseResult::class.java)?.message }.getOrNull()
                // For example, a 500 whose body has no readable message reports "HTTP 500".
                callback.onFailure(message ?: "HTTP ${response.code()}")
            }
            callback.onFinish()
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            // Network and conversion errors land here; a throwable without a message reports its
            // toString instead.
            callback.onFailure(t.message ?: t.toString())
            callback.onFinish()
        }
    })
}
