package com.common.base.model.peopleCenter;

/**
 * API bean (CommonApi / ApiService): a FAQ entry.
 */
public class Question {
    public String code;
    public String title;
}
