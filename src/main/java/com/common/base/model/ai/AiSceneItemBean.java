package com.common.base.model.ai;

/**
 * One scene of the conversation (AiSceneResolver matches it by name).
 */
public class AiSceneItemBean {
    public String sceneName;

    public String getSceneName() {
        return sceneName;
    }
}
