/*
 * Captures the full generic type WebJson<BPDevicesInfoEvent> so Gson can deserialize it.
 */
package com.lorvario.ai.fragment

import com.common.base.event.BPDevicesInfoEvent
import com.common.base.model.web.WebJson
import com.google.gson.reflect.TypeToken

class BPDevicesInfoJsonToken : TypeToken<WebJson<BPDevicesInfoEvent>>()
