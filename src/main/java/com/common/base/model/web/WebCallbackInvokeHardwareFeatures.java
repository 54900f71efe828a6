/*
 * Carries one hardware result code string, which is set only through the constructor.
 */
package com.common.base.model.web;

public class WebCallbackInvokeHardwareFeatures {

    public WebCallbackInvokeHardwareFeatures(String result) {
        this.result = result;
    }

    private String result;//0 插入/已连接,1 取出,-1蓝牙未打开,-2未授权
}
