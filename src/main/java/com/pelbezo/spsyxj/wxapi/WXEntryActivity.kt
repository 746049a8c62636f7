package com.pelbezo.spsyxj.wxapi

import app.camera.event.AccountBindEvent
import app.camera.event.LoginEvent

import helper.WxApiHolder

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

import bus.EventBus

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WxApiHolder.instance.api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A reused instance gets the response through onNewIntent, so both paths hand the intent
        // to the handler.
        WxApiHolder.instance.api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) { }

    override fun onResp(resp: BaseResp?) {
        if (resp == null) {
            finish()
            return
        }

        // Only an auth response is handled; only a granted one (ERR_OK) carries a code, so a
        // cancelled or denied one posts nothing. The state string sent with the request picks
        // login or binding, and any other state is ignored.
        if (resp.type == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            val authResp = resp as SendAuth.Resp
            when (authResp.state) {
                "camera_login" -> {
                    EventBus.post(LoginEvent(authResp.code, authResp.openId))
                }
                "camera_bind" -> {
                    EventBus.post(AccountBindEvent(authResp.code))
                }
            }
        }
        // Finishes in every case, so this screen never stays visible.
        finish()
    }
}
