package backend

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.lifecycle.viewModelScope
import app.viewmodel.task.SendCodeViewModelTask
import com.melsavan.camera.bean.SendCodeParams
import com.melsavan.camera.http.viewmodel.AppViewModel
import com.ok.common.api.GlobalApi
import com.pelbezo.spsyxj.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.valsazo.http.base.tool.lib_hlyj_base.bean.BaseResult
import com.valsazo.http.base.tool.lib_hlyj_base.camera.LoginBean
import com.valsazo.http.base.tool.lib_hlyj_base.camera.LoginResultBean
import com.valsazo.http.base.tool.lib_hlyj_base.net.ApiCallback
import com.valsazo.http.base.tool.lib_hlyj_base.utils.MMKVUtils
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import prefs.PrefsStore
import java.time.Duration

/**
 * The backend stand-in that the screens' tests talk to. The app reads its address (api.base.url)
 * once a run, so every test class shares this one server.
 */
object LocalBackend {
    val server: BackendServer by lazy { BackendServer().start().also { System.setProperty("api.base.url", it.url) } }

    private val screens = mutableListOf<ActivityController<*>>()

    /** Opens the screen [type] as the app starts it, with [intent]. */
    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { screens += it }.get()

    /** Closes the screens that a test opened, so that none of them takes a later test's events. */
    fun closeAll() {
        screens.forEach { it.destroy() }
        screens.clear()
    }

    /** Runs the main looper until [done] holds: answers come on OkHttp's threads and are handed to the main one. */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** A user's tap on an enabled [view], past the app's double-tap guard. */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue("the view is disabled", view.isEnabled)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** WeChat's answer to an authorisation request with [state], delivered to the app as WeChat delivers it. */
    fun weChatAnswers(state: String, code: String, openId: String) {
        val app = RuntimeEnvironment.getApplication()
        val answer = Bundle().also { SendAuth.Resp().apply { this.state = state; this.code = code; this.openId = openId }.toBundle(it) }
        answer.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
        MMessageActV2.send(app, MMessageActV2.Args().apply { targetPkgName = app.packageName; content = "weixin://sendresp"; bundle = answer })
        Robolectric.buildActivity(WXEntryActivity::class.java, shadowOf(app).nextStartedActivity).create()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Logs [phone] in at the server with the code it sent (with no phone: the WeChat user [openId]),
     * and keeps the login where the app keeps it.
     */
    fun logIn(phone: String, openId: String = ""): LoginResultBean {
        val model = AppViewModel()
        if (phone.isNotEmpty()) model.viewModelScope.launch(block = SendCodeViewModelTask(model, SendCodeParams(phone, "")))
        await { phone.isEmpty() || model.sendCodeLiveData.value != null }
        var login: LoginResultBean? = null
        GlobalApi.login(LoginBean(phone, server.codeFor(phone) ?: "", openId, ""), object : ApiCallback<Any> {
            override fun onSuccess(t: Any?) { login = (t as BaseResult<*>).data as LoginResultBean }
            override fun onFailure(msg: String?) = throw AssertionError(msg)
            override fun onFinish() {}
        })
        await { login != null }
        MMKVUtils.saveObject("loginResultBean", login)
        PrefsStore.getInstance().prefs.edit().putString("user_token", login!!.token).commit()
        return login!!
    }
}
