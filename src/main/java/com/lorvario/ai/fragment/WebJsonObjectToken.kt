/*
 * Token for WebJson<Any>: Gson decides the concrete type of Any-typed values from the JSON.
 */
package com.lorvario.ai.fragment

import com.common.base.model.web.WebJson
import com.google.gson.reflect.TypeToken

class WebJsonObjectToken : TypeToken<WebJson<Any>>()
