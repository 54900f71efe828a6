/*
 * Type token preserving WebJson's RedirectApp argument past erasure for Gson.
 */
package com.lorvario.ai.fragment

import com.common.base.model.web.RedirectApp
import com.common.base.model.web.WebJson
import com.google.gson.reflect.TypeToken

class RedirectAppJsonToken : TypeToken<WebJson<RedirectApp>>()
