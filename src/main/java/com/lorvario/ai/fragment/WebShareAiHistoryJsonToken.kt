/*
 * Subclassing TypeToken records WebJson<WebShareAiHistoryRecord> as its superclass type, which
 * Gson reads for deserialization.
 */
package com.lorvario.ai.fragment

import com.common.base.model.web.WebJson
import com.common.base.model.web.WebShareAiHistoryRecord
import com.google.gson.reflect.TypeToken

class WebShareAiHistoryJsonToken : TypeToken<WebJson<WebShareAiHistoryRecord>>()
