package com.common.base.model.ai;

/**
 * API bean (CommonApi / ApiService).
 */
public class AiDmQuestionPostBean {
}
