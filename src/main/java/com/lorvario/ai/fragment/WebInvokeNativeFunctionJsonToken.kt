/*
 * Full type WebJson<WebInvokeNativeFunction> for Gson, the same shape PermissionAuthCallback
 * receives as webResult.
 */
package com.lorvario.ai.fragment

import com.common.base.model.web.WebInvokeNativeFunction
import com.common.base.model.web.WebJson
import com.google.gson.reflect.TypeToken

class WebInvokeNativeFunctionJsonToken : TypeToken<WebJson<WebInvokeNativeFunction>>()
