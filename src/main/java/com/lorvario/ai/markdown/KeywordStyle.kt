package com.lorvario.ai.markdown

/**
 * 关键词规则
 */
data class KeywordStyle(
    val keyword: String,
    val highlightColor: Int = 0xFFFFFF00.toInt(),
    val textColor: Int = 0xFF000000.toInt(),
    val underlineColor: Int = 0xFFFF0000.toInt(),
    val underlineThickness: Float = 2f,     // px
    val underlineSpacing: Float = 4f,       // 文本到线的距离
    val onClick: (() -> Unit)? = null       // 点击回调
)
