/*
 * Captures WebJson<NeedReload> as a runtime type for Gson deserialization.
 */
package com.lorvario.ai.fragment

import com.common.base.model.web.NeedReload
import com.common.base.model.web.WebJson
import com.google.gson.reflect.TypeToken

class NeedReloadJsonToken : TypeToken<WebJson<NeedReload>>()
