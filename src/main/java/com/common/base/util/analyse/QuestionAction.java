/*
 * Source-only annotation listing the actions taken on a question: add, reject, refer, answer.
 */
package com.common.base.util.analyse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface QuestionAction {

    /**
     * 提交回答给平台
     */
    String ADD = "ADD";
    /**
     * 拒绝
     */
    String REJECT = "REJECT";
    /**
     * 转诊
     */
    String REFER = "REFER";
    /**
     * 返回答案给医生
     */
    String ANSWER = "ANSWER";
}
