package com.common.base.model.ai;

/**
 * One AI model entry; isSelected is local UI state and starts false until set.
 */
public class AiModelItemBean {

    // 是否选中
    public boolean isSelected;

    // 图片地址
    public String headImgUrl;
    // 模型图片地址
    public String modelInfoImgUrl;
    // 模型欢迎语图片地址
    public String modelGreetImgUrl;
    // 模型名称
    public String modelName;
    // 描述信息
    public String description;
    // 科室
    public String modelSubject;
    // ai类别
    public int model;
    // 擅长
    public String modelSkilled;
    // 原生模块地址
    public String nativeJumpLink;
    // 网页跳转地址
    public String h5JumpLink;
    // 会话id
    public String conversationCode;


}
