/*
 * Describes a request from a web page for the app to run a native function: type names the
 * function, while value and url carry its arguments. TYPE lists the recognised type strings. As
 * interface fields they are implicitly public static final, so unlike plain static fields they
 * cannot be reassigned.
 */
package com.common.base.model.web;

public class WebInvokeNativeFunction {
    /**
     * 1开启健康数据提醒
     * 2关闭健康数据提醒
     * 3调用外部浏览器
     * 4调用微信号或小程序
     * 5保存图片
     */
    public String value;
    /**
     * Compared against the TYPE strings; any other string is not one of the listed functions.
     */
    public String type;
    /**
     * Holds an address argument and stays null when not set.
     */
    public String url;


    /**
     * The constants differ in form: most values are camelCase, but check_authority uses an
     * underscore and X_DZJ_IDC_ZONE holds a header-style name, so compare against the constants
     * rather than retyping the values.
     */
    public interface TYPE {
        /**
         * 调用页面外部浏览器
         */
        String OPEN_SYSTEM_BROWSER = "openSystemBrowser";
        /**
         * 调用微信号或小程序
         */
        String JUMP_TO_WX = "jumpToWx";
        /**
         * 保存图片
         */
        String SAVE_IMG_TO_LOCAL = "saveImgToLocal";

        /**
         * 将图片直接保存至本地
         */
        String NATIVE_SAVE_IMG_TO_LOCAL = "saveImgToLocalBySrc";
        /**
         * 检查权限
         */
        String check_authority = "check_authority";
        /**
         * web掉用h5上传图片
         */
        String UPLOAD_IMAGE = "uploadImage";

        /**
         * post方法透传地区code到post头
         */
        String X_DZJ_IDC_ZONE = "X-DZJ-IDC-ZONE";

        /**
         * 一体机----血压设备
         * 监听指纹识别接口
         */
        String PROCESSING_FINGERPRINT = "checkFingerprintAuthority";

        /**
         * 开启/关闭系统通知权限
         * value值传on/off
         */
        String CHECK_NOTIFY_AUTHORITY = "checkNotifyAuthority";

        /**
         * 请求音频权限
         */
        String REQUEST_AUDIO_AUTHORITY = "requestAudioAuthority";

        /**
         * 检查手机静音
         */
        String CHECK_AUDIO_AUTHORITY = "checkAudioAuthority";

        /**
         * 跳转app设置
         */
        String OPEN_APP_SETTING = "openAppSetting";

        /**
         * 上传设备数据
         */
        String POST_DEVICES_DATA = "postDevicesData";

        /**
         * 校验相机权限
         */
        String CHECK_CAMERA_AUTHORITY = "checkCameraAuthority";

        /**
         * 获取地理位置
         */
        String getGeographicLocation = "getGeographicLocation";
    }
}
