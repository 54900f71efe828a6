/*
 * Describes the same WebJson<RedirectApp> type as RedirectAppJsonToken for Gson.
 */
package com.lorvario.ai.fragment

import com.common.base.model.web.RedirectApp
import com.common.base.model.web.WebJson
import com.google.gson.reflect.TypeToken

class RedirectAppSecondJsonToken : TypeToken<WebJson<RedirectApp>>()
