package com.common.base.model;

/**
 * One app setting (global_setting/all): its code and its value ("TRUE"/"FALSE" or text).
 */
public class AppSettings {
    public String code;
    public String value;

    public AppSettings() {
    }

    public AppSettings(String code, String value) {
        this.code = code;
        this.value = value;
    }
}
