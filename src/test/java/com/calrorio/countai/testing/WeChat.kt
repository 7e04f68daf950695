package com.calrorio.countai.testing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.robolectric.Shadows.shadowOf

/**
 * WeChat's part of a login: the intent WeChat sends the app's WXEntryActivity with its answer
 * [resp], made by the WeChat SDK's own sender (WeChat is not installed here).
 */
fun weChatAnswer(context: Context, resp: BaseResp): Intent {
    val bundle = Bundle()
    resp.toBundle(bundle)
    // The SDK's token key travels alongside the response, as WeChat's own intent carries it.
    bundle.putString("wx_token_key", "com.tencent.mm.openapi.token")
    // send starts the app's activity, which Robolectric only records. The intent is taken from the
    // application's records below.
    MMessageActV2.send(context, MMessageActV2.Args().apply {
        targetPkgName = context.packageName
        content = "weixin://sendresp"
        this.bundle = bundle
    })
    return shadowOf(context.applicationContext as android.app.Application).nextStartedActivity
}
