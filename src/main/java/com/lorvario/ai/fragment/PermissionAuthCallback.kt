/*
 * Reports a permission request's outcome to the JavaScript callback named by webResult.callback,
 * through the fragment, as a Gson-serialized string result: "authorized", "denied" or
 * "not_determined". Denied and undetermined outcomes also run the base class handling, after the
 * callback is invoked.
 */
package com.lorvario.ai.fragment

import android.app.Activity
import com.common.base.model.web.WebCallBackStringResult
import com.common.base.model.web.WebInvokeNativeFunction
import com.common.base.model.web.WebJson
import com.gavin.permission.PermissionCallback
import com.gavin.permission.PermissionDeniedInfo
import com.google.gson.Gson

class PermissionAuthCallback(
    private val fragment: AiWebFragment,
    private val webResult: WebJson<WebInvokeNativeFunction>,
    private val gson: Gson
) : PermissionCallback() {

    override fun onGranted() {
        fragment.invokeJsCallback(webResult.callback, gson.toJson(WebCallBackStringResult("authorized")))
    }

    override fun onDenied(activity: Activity?, deniedInfo: PermissionDeniedInfo?, vararg permissions: String) {
        fragment.invokeJsCallback(webResult.callback, gson.toJson(WebCallBackStringResult("denied")))
        super.onDenied(activity, deniedInfo, *permissions)
    }

    override fun onUndetermined(activity: Activity?) {
        fragment.invokeJsCallback(webResult.callback, gson.toJson(WebCallBackStringResult("not_determined")))
        super.onUndetermined(activity)
    }

    /**
     * A cancelled request reports the same status as undetermined, but does not call the base
     * class.
     */
    override fun onCancel() {
        fragment.invokeJsCallback(webResult.callback, gson.toJson(WebCallBackStringResult("not_determined")))
    }
}
