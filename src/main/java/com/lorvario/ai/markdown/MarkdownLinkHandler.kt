/*
 * Sends every Markdown link click to DeepLinkRouter.openLink, using the clicked view's context.
 */
package com.lorvario.ai.markdown

import android.view.View
import com.common.base.base.util.DeepLinkRouter
import io.noties.markwon.LinkResolverDef

/**
 * 普通链接点击交给 [DeepLinkRouter] 处理。
 */
class MarkdownLinkHandler : LinkResolverDef() {

    override fun resolve(view: View, link: String) {
        DeepLinkRouter.openLink(view.context, link)
    }
}
