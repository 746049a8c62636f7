package request

import android.util.Log
import com.valsazo.http.base.tool.lib_hlyj_base.bean.BaseResult
import com.valsazo.http.base.tool.lib_hlyj_base.net.ApiCallback
import com.valsazo.http.base.tool.lib_hlyj_base.utils.BaseModuleSpUtils

/**
 * Answer of a backend call that the screen doesn't wait for. Kind 15, the user-info update of the
 * start: the backend's answer carries the install's privacy id, which is kept ("privacyId") for
 * the splash screen and the privacy dialog to show. A failure is only logged.
 */
class RequestExecutor(private val kind: Int) : ApiCallback<Any> {
    override fun onSuccess(t: Any?) {
        val data = (t as BaseResult<*>?)?.data as Map<*, *>?
        val privacyId = data?.get("privacyId")?.toString()
        Log.i("dev", "user info updated ($kind): privacyId=$privacyId")
        if (privacyId != null) BaseModuleSpUtils.getInstance().putString("privacyId", privacyId)
    }

    override fun onFailure(msg: String?) {
        Log.e("dev", "request failed ($kind): $msg")
    }

    override fun onFinish() {
    }
}
