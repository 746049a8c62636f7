package handlers

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.viewmodel.task.FeedBackViewModelTask
import com.melsavan.camera.bean.FeedBackParams
import com.melsavan.camera.biz.other.activity.FeedBackActivity
import com.melsavan.camera.http.viewmodel.AppViewModel
import com.pelbezo.spsyxj.R
import com.valsazo.http.base.tool.lib_hlyj_base.camera.LoginResultBean
import com.valsazo.http.base.tool.lib_hlyj_base.utils.MMKVUtils
import kotlinx.coroutines.launch
import state.RequestFailure
import state.RequestSuccess
import toast.ToastUtils

/**
 * The feedback screen's actions: [kind] 0 adds an image (the gallery picker), 1 submits the text,
 * 2 takes the submit result from the view model.
 */
class FeedbackClickListener(private val activity: FeedBackActivity, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                activity.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE)
            }
            1 -> {
                val text = activity.binding.etContent.text.toString().trim()
                if (text.isEmpty()) {
                    ToastUtils.show("请输入反馈内容")
                } else {
                    // The same view model the screen observes.
                    val viewModel = ViewModelProvider(activity).get(AppViewModel::class.java)
                    // The way back to the user: the phone of the login, if there is one.
                    val contact = MMKVUtils.getObject("loginResultBean", LoginResultBean::class.java)?.phone ?: ""
                    val params = FeedBackParams(activity.packageName, activity.getString(R.string.app_name), contact, text)
                    viewModel.viewModelScope.launch(block = FeedBackViewModelTask(viewModel, params))
                }
            }
            else -> {
                if (arg is RequestSuccess) {
                    ToastUtils.show("提交成功，感谢您的反馈")
                    activity.finish()
                }
                if (arg is RequestFailure) {
                    ToastUtils.show("提交失败：" + arg.error.message)
                }
            }
        }
        return Unit
    }

    companion object {
        const val REQUEST_IMAGE = 1
    }
}
