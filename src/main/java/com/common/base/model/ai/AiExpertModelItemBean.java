/*
 * Holds the large image address for a model introduction page.
 */
package com.common.base.model.ai;

public class AiExpertModelItemBean {
    // 模型介绍页大图
    public String imgUrl;
}
