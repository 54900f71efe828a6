/*
 * Token for WebJson<*>; the star projection reaches Gson as a wildcard type.
 */
package com.lorvario.ai.fragment

import com.common.base.model.web.WebJson
import com.google.gson.reflect.TypeToken

class WebJsonWildcardToken : TypeToken<WebJson<*>>()
