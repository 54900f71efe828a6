package com.common.base.model;

/**
 * One app setting (global_setting/all): its code and its value ("TRUE"/"FALSE" or text).
 */
public class AppSettings {
    public String code;
    public String value;
}
