/*
 * Captures WebJson<WebJumpToWx> at runtime so Gson keeps the type argument.
 */
package com.lorvario.ai.fragment

import com.common.base.model.web.WebJson
import com.common.base.model.web.WebJumpToWx
import com.google.gson.reflect.TypeToken

class WebJumpToWxJsonToken : TypeToken<WebJson<WebJumpToWx>>()
