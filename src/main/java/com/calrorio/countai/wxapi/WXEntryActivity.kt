package com.calrorio.countai.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.jk.fufeicommon.event.FufeiCommonEventBusUtils
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat answers the app here (the package WeChat calls for this app id). The answer to a login
 * request is passed on to the open login screen as LOGIN with the auth code, LOGIN_CANCEL, or
 * LOGIN_ERROR with WeChat's reason; this screen has no view and closes at once.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, FufeiCommonUtil.getWxAppId(this), false)
        // An intent WeChat does not recognise closes the screen straight away.
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Later getIntent calls see the newest intent.
        setIntent(intent)
        if (!api.handleIntent(intent, this)) finish()
    }

    /**
     * Requests from WeChat are not handled; the screen just closes.
     */
    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        // Only login answers are posted; any other response closes the screen without a message.
        if (resp is SendAuth.Resp) {
            val message = when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> FufeiCommonEventMessage<Any>(FufeiCommonEventbusCode.LOGIN, resp.code)
                BaseResp.ErrCode.ERR_USER_CANCEL -> FufeiCommonEventMessage<Any>(FufeiCommonEventbusCode.LOGIN_CANCEL, null)
                else -> FufeiCommonEventMessage<Any>(FufeiCommonEventbusCode.LOGIN_ERROR, resp.errStr ?: "微信登录失败(${resp.errCode})")
            }
            FufeiCommonEventBusUtils.post(message)
        }
        finish()
    }
}
