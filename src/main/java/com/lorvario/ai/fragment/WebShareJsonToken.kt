/*
 * Gson token for WebJson<WebShare>, keeping the WebShare argument after erasure.
 */
package com.lorvario.ai.fragment

import com.common.base.model.web.WebJson
import com.common.base.model.web.WebShare
import com.google.gson.reflect.TypeToken

class WebShareJsonToken : TypeToken<WebJson<WebShare>>()
