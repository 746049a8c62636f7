/*
 * Declares the backend's HTTP endpoints for Retrofit to implement at runtime. The non-suspend
 * functions return a Call that the caller must execute or enqueue. The suspend ones run when
 * awaited and return the whole Response, so a non-2xx status arrives as a value rather than an
 * exception. Every path is relative, so each one resolves against the Retrofit base URL.
 */
package com.valsazo.http.base.tool.lib_hlyj_base.net

import com.melsavan.camera.bean.BindPhoneParams
import com.melsavan.camera.bean.FeedBackParams
import com.melsavan.camera.bean.SendCodeParams
import com.melsavan.camera.bean.UserInfo
import com.melsavan.camera.bean.UserInfoParams
import com.melsavan.camera.bean.WxBindParams
import com.valsazo.http.base.tool.lib_hlyj_base.bean.BaseResult
import com.valsazo.http.base.tool.lib_hlyj_base.camera.LoginBean
import com.valsazo.http.base.tool.lib_hlyj_base.camera.LoginResultBean
import com.valsazo.http.base.tool.lib_hlyj_base.camera.OrderBean
import com.valsazo.http.base.tool.lib_hlyj_base.camera.ShopInfoBean
import com.valsazo.http.base.tool.lib_hlyj_base.camera.UserInfoResultBean
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The backend's endpoints. The Call ones go through GlobalApi (Gson beans), the suspend ones
 * through AppRepository (Moshi beans).
 */
interface MeApi {
    @POST("api/user/login")
    fun login(@Body bean: LoginBean): Call<BaseResult<LoginResultBean>>

    /**
     * Here the token travels in a header named token, while the suspend getUserInfo below sends
     * its parameters as a POST body. The two overloads differ in parameter type, so they can share
     * a name.
     */
    @GET("api/user/vip")
    fun getUserInfo(@Header("token") token: String): Call<BaseResult<UserInfoResultBean>>

    @GET("api/vip/plans")
    fun getShopInfoList(): Call<BaseResult<List<ShopInfoBean>>>

    @POST("api/vip/order")
    fun createPayment(@Header("token") token: String, @Body order: OrderBean): Call<BaseResult<Any>>

    @GET("api/app/adSwitch")
    fun getadswitch(): Call<BaseResult<Any>>

    @POST("api/user/update")
    fun updateUserInfo(@Body info: Map<String, String>): Call<BaseResult<Any>>

    @GET("api/app/riskConfig")
    fun getAppRiskConfig(): Call<BaseResult<AppRiskConfigBean>>

    @POST("api/log/send")
    fun sendLog(@Body list: List<@JvmSuppressWildcards Any?>): Call<BaseResult<Any>>

    @POST("api/user/sendCode")
    suspend fun sendCode(@Body params: SendCodeParams): Response<BaseResult<Any>>

    @POST("api/user/bindPhone")
    suspend fun bindPhone(@Body params: BindPhoneParams): Response<BaseResult<UserInfo>>

    @POST("api/user/bindWx")
    suspend fun wxBind(@Body params: WxBindParams): Response<BaseResult<UserInfo>>

    @POST("api/user/info")
    suspend fun getUserInfo(@Body params: UserInfoParams): Response<BaseResult<UserInfo>>

    @POST("api/feedback")
    suspend fun feedBack(@Body params: FeedBackParams): Response<BaseResult<Any>>
}
