package com.common.base.model.ai;

import java.util.List;

/**
 * The subjects (departments) a model covers.
 */
public class AiModelSubjectsBean {
    public List<AiModelSubjectsItemBean> subjects;
}
