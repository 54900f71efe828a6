package app.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.common.base.init.AppSessionStore;
import com.galbetra.android.lib.util.file.AppFileUtil;
import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class Router {

    private static final String SCHEME = "dzj://";
    private static Navigator navigator = new RouterNavigator();

    public static Intent resolveIntent(Context context, String path) {
        return Routers.resolve(context, SCHEME + path);
    }

    // 从路由文件读取该路径配置的跳转地址，无可用配置时返回空字符串
    public static String getCachedRoute(String path) {



        // Before privacy agreement v2 is accepted, no file is read and every path reports no
        // override.
        if(!AppSessionStore.getInstance().isPrivacyAgreementV2()){
            return  "";
        }
        Context context = AppSessionStore.getInstance().getContext();

        File dir = new File(context.getFilesDir(), "dzj");
        if (!dir.exists()) {
            return "";
        }
        File file = new File(dir, "router_file");
        if (!file.exists()){
            return "";
        }
        String json = AppFileUtil.readFileToString(file);

        Map<String, String> urls = null;

        try {

            // A parse failure is printed and treated like a missing file.
            urls = new Gson().fromJson(json, HashMap.class);
        } catch (Exception e) {

            e.printStackTrace();
        }
        if (urls == null) {
            return "";
        }

        // A path absent from the map returns null; callers testing with TextUtils.isEmpty treat
        // that like an empty string.
        return urls.get(path);
    }


    public static Navigator getNavigator() {
        return navigator;
    }

    public static void openCertifyPage(Context context) {
        // When doctorOpenAipFace is set the real-name screen opens; otherwise the
        // certification-photo screen opens.
        if (AppSessionStore.getInstance().getDeviceUtils().doctorOpenAipFace) {
            getNavigator().openRealName(context);
        } else {
            getNavigator().openApplyCertifyPhoto(context);
        }
    }

    //是否存在路由文件
    public static boolean hasRouterFile() {
        return new File(new File(AppSessionStore.getInstance().getContext().getFilesDir(), "dzj"), "router_file").exists();
    }


    public static void open(Context context, String path) {
        Routers.open(context, SCHEME + path);
    }


    public static void openForResult(Activity activity, String path, int requestCode) {
        Routers.openForResult(activity, SCHEME + path, requestCode);
    }


}
