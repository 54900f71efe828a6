package com.lorvario.ai.markdown

import android.view.View
import com.lorvario.ai.utils.AiOpenLinkUtil
import io.noties.markwon.d_2

/**
 * 普通链接点击交给 [AiOpenLinkUtil] 处理。
 */
class MarkdownLinkHandler : d_2() {

    /**
     * The clicked view's context is passed along with the raw link text.
     */
    override fun a(view: View, link: String) {
        AiOpenLinkUtil.openLink(view.context, link)
    }
}
