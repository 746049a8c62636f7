package common

import util.ToastUtils

/** The ad code's toast and log lines; the same as [ToastUtils]. */
object Feedback {

    fun log(message: String) = ToastUtils.logDebug(message)

    fun toast(message: String?) = ToastUtils.showToast(message)
}
