/*
 * Runs the app's network calls end to end against the in-process backend from LocalBackend.
 * Callback-based GlobalApi methods report into an Answer. View-model tasks are launched in an
 * AppViewModel's scope, and their LiveData is read back. Every wait polls by draining the main
 * looper and sleeping briefly until a flag or value appears, and it fails after ten seconds. The
 * server is shared by all tests and is read directly for the codes it issued, stored feedback,
 * orders and logs. Each test uses its own phone number, so one test's codes or accounts don't meet
 * another's.
 */
package com.ok.common.api

import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.viewmodel.task.BindPhoneViewModelTask
import app.viewmodel.task.FeedBackViewModelTask
import app.viewmodel.task.SendCodeViewModelTask
import app.viewmodel.task.UserInfoViewModelTask
import backend.BackendServer
import backend.LocalBackend
import com.melsavan.camera.bean.BindPhoneParams
import com.melsavan.camera.bean.FeedBackParams
import com.melsavan.camera.bean.SendCodeParams
import com.melsavan.camera.bean.UserInfo
import com.melsavan.camera.bean.UserInfoParams
import com.melsavan.camera.bean.WxBindParams
import com.melsavan.camera.http.viewmodel.AppViewModel
import com.valsazo.http.base.tool.lib_hlyj_base.bean.BaseResult
import com.valsazo.http.base.tool.lib_hlyj_base.camera.LoginBean
import com.valsazo.http.base.tool.lib_hlyj_base.camera.LoginResultBean
import com.valsazo.http.base.tool.lib_hlyj_base.camera.OrderBean
import com.valsazo.http.base.tool.lib_hlyj_base.camera.ShopInfoBean
import com.valsazo.http.base.tool.lib_hlyj_base.camera.UserInfoResultBean
import com.valsazo.http.base.tool.lib_hlyj_base.net.ApiCallback
import com.valsazo.http.base.tool.lib_hlyj_base.net.AppRiskConfigBean
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import state.RequestFailure
import state.RequestResult
import state.RequestSuccess
import androidx.lifecycle.LiveData

/** The app's backend jobs, from GlobalApi and the view-model tasks to the stand-in server and back. */
@RunWith(RobolectricTestRunner::class)
class BackendJobsTest {
    companion object {
        /**
         * Set once per class, so the same server and its stored state serve every test here.
         */
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = LocalBackend.server
        }
    }

    /**
     * Records what each callback delivered; finished is the flag call waits on, so a request whose
     * onFinish never runs fails the ten-second check.
     */
    private class Answer : ApiCallback<Any> {
        var success: Any? = null
        var failure: String? = null
        var finished = false
        override fun onSuccess(t: Any?) { success = t }
        override fun onFailure(msg: String?) { failure = msg }
        override fun onFinish() { finished = true }
    }

    /**
     * Each pass checks the deadline first, then runs everything queued on the main looper, then
     * sleeps 5 ms so work on other threads can post its result.
     */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /**
     * Creates a fresh Answer, hands it to start and blocks until onFinish has run; success or
     * failure is then read from the returned Answer.
     */
    private fun call(start: (Answer) -> Unit): Answer = Answer().also { start(it); awaitMain { it.finished } }

    /**
     * Launches the task in the model's viewModelScope and returns the first non-null LiveData
     * value seen. A LiveData that already holds a value returns at once, which is why the bind
     * test clears it between runs.
     */
    private fun <T> AppViewModel.run(task: suspend (kotlinx.coroutines.CoroutineScope) -> Unit, result: LiveData<T>): T {
        viewModelScope.launch(block = task)
        awaitMain { result.value != null }
        return result.value!!
    }

    /**
     * Because of erasure the cast checks only BaseResult; a data value of another type fails
     * later, where it is used as T.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Answer.data() = (success as BaseResult<T>).data

    /**
     * Sends a code through the view-model task, then logs in with the code the server issued for
     * that phone, and returns the token.
     */
    private fun logIn(phone: String): String {
        val model = AppViewModel()
        assertTrue(model.run(SendCodeViewModelTask(model, SendCodeParams(phone, "pkg")), model.sendCodeLiveData) is RequestSuccess)
        val answer = call { GlobalApi.login(LoginBean(phone, server.codeFor(phone)!!, "", "oaid"), it) }
        return answer.data<LoginResultBean>().token
    }

    @Test
    fun logInByPhoneCode() {
        val phone = "13800000001"
        val model = AppViewModel()
        model.run(SendCodeViewModelTask(model, SendCodeParams(phone, "pkg")), model.sendCodeLiveData)
        // Chooses a code that cannot match: 0000 unless that is the issued code, otherwise 1111.
        val wrong = call { GlobalApi.login(LoginBean(phone, "0000".takeIf { it != server.codeFor(phone) } ?: "1111", "", "oaid"), it) }
        assertEquals("验证码错误", wrong.failure)
        val right = call { GlobalApi.login(LoginBean(phone, server.codeFor(phone)!!, "", "oaid"), it) }
        val login = right.data<LoginResultBean>()
        assertEquals(phone, login.phone)
        assertTrue(login.token.isNotEmpty())
        // A five-digit number is refused, with the message carried as the RequestFailure's error.
        val badPhone = AppViewModel().let { it.run(SendCodeViewModelTask(it, SendCodeParams("12345", "pkg")), it.sendCodeLiveData) }
        assertEquals("手机号格式不正确", (badPhone as RequestFailure).error.message)
    }

    @Test
    fun userInfoAndVipState() {
        val token = logIn("13800000002")
        assertEquals(0, call { GlobalApi.getUserInfo(token, it) }.data<UserInfoResultBean>().isVip())
        val model = AppViewModel()
        val info = model.run(UserInfoViewModelTask(model, UserInfoParams(token)), model.userInfoLiveData) as RequestSuccess
        val user = info.response.data as UserInfo
        assertEquals("13800000002", user.phone)
        assertTrue(user.userName!!.isNotEmpty())
        // An unknown token gives a failure message rather than user data.
        assertEquals("请先登录", call { GlobalApi.getUserInfo("no-such-token", it) }.failure)
    }

    @Test
    fun bindPhoneAndWeChat() {
        val token = call { GlobalApi.login(LoginBean("", "", "wx-code-1", "oaid"), it) }.data<LoginResultBean>().token
        val model = AppViewModel()
        model.run(SendCodeViewModelTask(model, SendCodeParams("13900000003", "pkg")), model.sendCodeLiveData)
        val wrong = model.run(BindPhoneViewModelTask(model, BindPhoneParams("13900000003", "x", "o", token, "pkg", "ch")), model.bindPhoneLiveData)
        assertEquals("验证码错误", (wrong as RequestFailure).error.message)
        // Clears the earlier failure so the next run waits for the new result instead of returning
        // the old one.
        model.bindPhoneLiveData.value = null
        val code = server.codeFor("13900000003")!!
        val bound = model.run(BindPhoneViewModelTask(model, BindPhoneParams("13900000003", code, "o", token, "pkg", "ch")), model.bindPhoneLiveData)
        assertEquals("13900000003", ((bound as RequestSuccess).response.data as UserInfo).phone)

        // bindWx is a suspend call launched directly; its outcome shows up in loginLiveData, not
        // bindPhoneLiveData.
        model.viewModelScope.launch { model.bindWx(WxBindParams("wx-code-2", "o", token, "pkg", "ch")) }
        awaitMain { model.loginLiveData.value != null }
        assertTrue(model.loginLiveData.value is RequestSuccess)
    }

    @Test
    fun feedbackIsKept() {
        val model = AppViewModel()
        val sent = model.run(FeedBackViewModelTask(model, FeedBackParams("pkg", "相机", "13800000004", "水印太小")), model.sendBackBack)
        assertTrue(sent is RequestSuccess)
        assertEquals("水印太小", server.feedback.last().get("suggestInfo").asString)
        // A fresh model, so no earlier value is returned; an empty phone and a whitespace-only
        // suggestion are refused.
        val empty = AppViewModel().let { it.run(FeedBackViewModelTask(it, FeedBackParams("pkg", "相机", "", " ")), it.sendBackBack) }
        assertEquals("反馈内容不能为空", (empty as RequestFailure).error.message)
    }

    @Test
    fun plansAndAnOrderThatStaysUnpaid() {
        val plans = call { GlobalApi.getShopInfoList(it) }.data<List<ShopInfoBean>>()
        // Four plans are expected; the second costs 28.0, compared with zero tolerance.
        assertEquals(4, plans.size)
        assertEquals(28.0, plans[1].currentPrice, 0.0)
        val token = logIn("13800000005")
        val order = call { GlobalApi.createPayment(token, OrderBean(plans[1].id), it) }
        assertTrue(order.success != null)
        // Creating an order only records it as UNPAID, so the user's VIP flag stays 0 afterwards.
        assertEquals("UNPAID", server.orders.last().status)
        assertEquals(0, call { GlobalApi.getUserInfo(token, it) }.data<UserInfoResultBean>().isVip)
        // Plan id 99 does not exist, so createPayment reports a failure instead of an order.
        assertEquals("套餐不存在", call { GlobalApi.createPayment(token, OrderBean(99), it) }.failure)
    }

    @Test
    fun configAndLogs() {
        val risk = call { GlobalApi.getAppRiskConfig(it) }.data<AppRiskConfigBean>()
        assertEquals("com.tencent.mm", risk.whiteList[0].dictValue)
        // Only the status of the raw BaseResult is checked here; its data is not read.
        assertEquals(200, (call { GlobalApi.getadswitch(it) }.success as BaseResult<*>).status)
        val before = server.logs.size
        // sendLog takes no callback, so the test waits for the server's log count to grow past its
        // earlier size.
        GlobalApi.sendLog(listOf(mapOf("type" to "B0101", "seq" to 1)))
        awaitMain { server.logs.size > before }
        val device = call { GlobalApi.updateUserInfo(RuntimeEnvironment.getApplication(), it) }
        // updateUserInfo with the application context must return a map holding a non-empty
        // privacyId.
        assertTrue(device.data<Map<String, String>>()["privacyId"]!!.isNotEmpty())
    }
}
