/*
 * Wraps one Retrofit MeApi, built on the shared OkHttp client with a Moshi converter. Every
 * account call hands its reply to result(), which turns an HTTP error with a readable body into an
 * ordinary result instead of an exception.
 */
package app.network.request

import com.melsavan.camera.bean.BindPhoneParams
import com.melsavan.camera.bean.FeedBackParams
import com.melsavan.camera.bean.SendCodeParams
import com.melsavan.camera.bean.UserInfoParams
import com.melsavan.camera.bean.WxBindParams
import com.ok.common.api.HttpHelper
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.valsazo.http.base.tool.lib_hlyj_base.bean.BaseResult
import com.valsazo.http.base.tool.lib_hlyj_base.net.MeApi
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The account calls whose bodies are Moshi beans. A failure status comes back as the server's
 * own result, with its message.
 */
class AppRepository {
    private val moshi = Moshi.Builder().build()
    private val api: MeApi = Retrofit.Builder()
        .baseUrl(HttpHelper.BASE_URL)
        .client(HttpHelper.okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(MeApi::class.java)

    suspend fun sendCode(params: SendCodeParams) = api.sendCode(params).result()

    suspend fun bindPhone(params: BindPhoneParams) = api.bindPhone(params).result()

    suspend fun wxBind(params: WxBindParams) = api.wxBind(params).result()

    suspend fun getUserInfo(params: UserInfoParams) = api.getUserInfo(params).result()

    suspend fun feedBack(params: FeedBackParams) = api.feedBack(params).result()

    /**
     * Returns the body only when the reply is 2xx and has a body. Otherwise it parses the error
     * body as a BaseResult whose data is untyped, so a 400 that carries a server message reaches
     * RepositoryRequest as a failed result. An unreadable error body, or a 2xx with no body,
     * throws HttpException.
     */
    private fun <T> Response<BaseResult<T>>.result(): BaseResult<T> {
        body()?.let { if (isSuccessful) return it }
        val type = Types.newParameterizedType(BaseResult::class.java, Any::class.java)
        val error = errorBody()?.string()?.let { runCatching { moshi.adapter<BaseResult<T>>(type).fromJson(it) }.getOrNull() }
        return error ?: throw retrofit2.HttpException(this)
    }
}
