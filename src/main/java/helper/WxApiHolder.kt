/*
 * Builds one WeChat API object on first use of instance, from the application context and the
 * app's WeChat id, and registers it under that id.
 */
package helper

import com.pelbezo.spsyxj.R
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.valsazo.http.base.tool.lib_hlyj_base.BaseApplication

/**
 * The app's WeChat API, registered under the app's WeChat id.
 */
class WxApiHolder private constructor() {
    val api: IWXAPI = BaseApplication.getApplication().let { app ->
        val appId = app.getString(R.string.wechat_app_id)
        WXAPIFactory.createWXAPI(app, appId, true).apply { registerApp(appId) }
    }

    companion object {
        /**
         * The lazy default is synchronized, so concurrent first calls still create and register
         * only one API.
         */
        val instance: WxApiHolder by lazy { WxApiHolder() }
    }
}
