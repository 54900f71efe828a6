/*
 * Lets Gson deserialize JSON as WebJson<WebUploadImage> with the type argument intact.
 */
package com.lorvario.ai.fragment

import com.common.base.model.web.WebJson
import com.common.base.model.web.WebUploadImage
import com.google.gson.reflect.TypeToken

class WebUploadImageJsonToken : TypeToken<WebJson<WebUploadImage>>()
