package wechat;

import android.app.Activity;

import com.galbetra.android.lib.util.ToastUtils;

/**
 * Stand-in for the WeChat mini program launch (the WeChat SDK is a closed service, not on Maven
 * Central): there is no WeChat here, so the page's request only tells the user it can't open.
 */
public class MiniProgramLauncher {

    public static void launch(Activity activity, String path, String appId) {
        ToastUtils.showToast("未安装微信，无法打开小程序");
    }
}
