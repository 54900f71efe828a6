package com.common.base.model.web;

/**
 * Built by ButtonsBean.parseWebCloseMenu from the type and title params.
 */
public class WebCloseMenu {
    //jumpToGroup 跳转群 gotoDoctor 跳转某个医生个人页面
    public String type;
    public String title;
}
