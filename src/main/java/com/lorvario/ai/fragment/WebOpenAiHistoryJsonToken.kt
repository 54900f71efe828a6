/*
 * Supplies Gson the generic type WebJson<WebOpenAiHistoryRecord>, which a plain class literal
 * would erase.
 */
package com.lorvario.ai.fragment

import com.common.base.model.web.WebJson
import com.common.base.model.web.WebOpenAiHistoryRecord
import com.google.gson.reflect.TypeToken

class WebOpenAiHistoryJsonToken : TypeToken<WebJson<WebOpenAiHistoryRecord>>()
