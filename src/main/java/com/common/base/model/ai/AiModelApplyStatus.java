package com.common.base.model.ai;

/**
 * API bean (CommonApi / ApiService): the AI access application state of an account
 * (10 may apply, 20 applied and waiting, 30/40 settled).
 */
public class AiModelApplyStatus {
    public int applyStatus;
    public String accountCode;
}
