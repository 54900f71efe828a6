/*
 * Lets Gson parse JSON into WebJson<WebInstallModel>, keeping the generic argument.
 */
package com.lorvario.ai.fragment

import com.common.base.model.web.WebInstallModel
import com.common.base.model.web.WebJson
import com.google.gson.reflect.TypeToken

class WebInstallJsonToken : TypeToken<WebJson<WebInstallModel>>()
