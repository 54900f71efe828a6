/*
 * Share listener that ignores every event; start, result, error and cancel callbacks all do
 * nothing, and any error throwable is dropped.
 */
package com.lorvario.ai.fragment

import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class QuietShareListener : UMShareListener {
    override fun onStart(share_media: SHARE_MEDIA?) = Unit

    override fun onResult(share_media: SHARE_MEDIA?) = Unit

    override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) = Unit

    override fun onCancel(share_media: SHARE_MEDIA?) = Unit
}
