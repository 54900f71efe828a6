package com.common.base.model.ai;

/**
 * One model tab of the AI home, read from the settings' JSON list.
 */
public class AiTabModelItemBean {
    public String modelName;
    public int model;
}
