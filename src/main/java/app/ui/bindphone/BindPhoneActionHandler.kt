/*
 * Handles the bind-phone screen's callbacks, choosing a branch by id. Ids 0 and 1 react to the
 * bind and send-code request results, 2 closes the screen, and 3 and any other id handle button
 * taps. Tap branches check the trimmed phone input and, when it passes, launch a task on the view
 * model's scope. Result branches save the user, start the countdown or show a toast.
 */
package app.ui.bindphone

import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import app.viewmodel.task.BindPhoneViewModelTask
import app.viewmodel.task.SendCodeViewModelTask
import bus.EventBus
import com.melsavan.camera.bean.BindPhoneParams
import com.melsavan.camera.bean.SendCodeParams
import com.melsavan.camera.bean.UserInfo
import com.melsavan.camera.biz.other.BindPhoneActivity
import com.melsavan.camera.biz.other.activity.AccountSettingActivity
import com.melsavan.camera.widget.CountdownView
import com.hjq.shape.view.ShapeTextView
import device.DeviceIdUtil
import app.camera.event.UserUpdatedEvent
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.launch
import prefs.PrefsStore
import state.RequestFailure
import state.RequestResult
import state.RequestSuccess
import toast.ToastUtils

/**
 * The expected type of arg depends on id; passing another type throws ClassCastException at the
 * branch's cast.
 */
class BindPhoneActionHandler(activity: BindPhoneActivity, id: Int) : Function1<Any, Unit> {
    val id: Int = id
    val activity: BindPhoneActivity = activity

    override fun invoke(arg: Any) {
        when (this.id) {
            0 -> {
                arg as RequestResult
                if (arg is RequestSuccess) {
                    // Only a non-null user is saved; with null data this branch does nothing.
                    var userInfo: UserInfo? = arg.response.data as UserInfo?
                    if (userInfo != null) {
                        val store = PrefsStore.getInstance()
                        val jsonData = activity.jsonConverter.toJson(userInfo)
                        // The user JSON is written to MMKV under user_info before the event is
                        // posted and the activity finishes.
                        store.mmkv.encode("user_info", jsonData)
                        AccountSettingActivity.keepBound(userInfo)
                        EventBus.post(UserUpdatedEvent())
                        activity.finish()
                    }
                }
                if (arg is RequestFailure) {
                    ToastUtils.show(arg.error.message.toString())
                }
            }
            1 -> {
                arg as RequestResult
                if (arg is RequestSuccess) {
                    ToastUtils.show("验证码已发送")
                    val countdown = activity.binding.sendCodeButton
                    // Start the countdown: keep the label, disable the view and let it tick itself
                    countdown.originalText = countdown.text
                    countdown.isEnabled = false
                    // Resetting remainingCount to totalCount makes each successful send restart
                    // from the full count.
                    countdown.remainingCount = countdown.totalCount
                    // post needs a Runnable, so the view itself is queued to run on the main
                    // thread after this setup.
                    countdown.post(countdown)
                }
                if (arg is RequestFailure) {
                    ToastUtils.show("验证码发送失败" + arg.error.message)
                }
            }
            2 -> {
                arg as ImageView
                activity.finish()
            }
            3 -> {
                arg as CountdownView
                val phone = activity.binding.phoneInput.text.toString().trim()
                if (phone.length == 0) {
                    ToastUtils.show("请输入手机号")
                } else if (phone.length == 11 && phone.startsWith("1", false)) {
                    val viewModel = activity.viewModel
                    val params = SendCodeParams(phone, activity.getPackageName())
                    // Launching on viewModelScope cancels the request when the view model is
                    // cleared.
                    viewModel.viewModelScope.launch(block = SendCodeViewModelTask(viewModel, params))
                } else {
                    ToastUtils.show("请输入正确手机号")
                }
            }
            else -> {
                arg as ShapeTextView
                val phone = activity.binding.phoneInput.text.toString().trim()
                // Submit repeats the phone check from id 3, then also requires a non-empty code.
                if (phone.length == 0) {
                    ToastUtils.show("请输入手机号")
                } else if (phone.length == 11 && phone.startsWith("1", false)) {
                    val code = activity.binding.codeInput.text.toString().trim()
                    if (code.length == 0) {
                        ToastUtils.show("请输入验证码")
                    } else {
                        val viewModel = activity.viewModel
                        // A missing oaid or token is sent as an empty string rather than stopping
                        // the request.
                        val oaid = PrefsStore.getInstance().getString("oaid") ?: ""
                        val userToken = PrefsStore.getInstance().getString("user_token") ?: ""
                        val params = BindPhoneParams(
                            phone,
                            code,
                            oaid,
                            userToken,
                            activity.getPackageName(),
                            DeviceIdUtil.getDeviceId()
                        )
                        viewModel.viewModelScope.launch(block = BindPhoneViewModelTask(viewModel, params))
                    }
                } else {
                    ToastUtils.show("请输入正确手机号")
                }
            }
        }
    }
}
