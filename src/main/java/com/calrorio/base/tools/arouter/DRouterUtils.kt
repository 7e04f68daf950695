/*
 * Wraps DRouter to open a routed page with an optional bundle and an optional result callback. It
 * can also register a handler for a router key, tied to a lifecycle.
 */
package com.calrorio.base.tools.arouter

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Lifecycle

import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterCallback
import com.didi.drouter.store.RouterKey
import com.calrorio.base.tools.utils.ApplicationUtils

object DRouterUtils {
    fun startAct(
        path: String?,
        bundle: Bundle? = null,
        callback: ((resultCode: Int, data: Intent?) -> Unit)? = null
    ) {
        // The bundle is sent as a single extra named "bundle", so the target page must read it
        // under that key. The page is started from the application context.
        DRouter.build(path)
            .putExtra("bundle", bundle)
            .start(ApplicationUtils.context(), object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    callback?.invoke(resultCode, data)
                }
            })
    }

    fun register(routerKey: String, lifecycle: Lifecycle, callback: (request: Request, result: Result) -> Unit) {
        DRouter.register(
            RouterKey.build(routerKey)
                .setLifecycle(lifecycle)
        ) { request, result -> callback.invoke(request, result) }
    }
}
