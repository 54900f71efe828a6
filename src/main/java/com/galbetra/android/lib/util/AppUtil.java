/*
 * Static helpers for an Android app: they identify the current process and package, read version,
 * label, channel and signature data through PackageManager, inspect running tasks and activities,
 * and guard against debugging. The guard only runs when enableSafeGuard is called with isDebug
 * false. It first checks the manifest debuggable flag and the TracerPid entry in /proc, then
 * starts a thread that repeats both checks every second and ends the process when either one hits.
 * Channel name, process name and signature key are plain static fields with setters and getters.
 * Each of them holds "" until its setter is called.
 */
package com.galbetra.android.lib.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Locale;

import lifecycle.ActivityLifecycleHelper;

/**
 * APP相关工具类
 */
public class AppUtil {

    /**
     * Shared static state with no synchronisation. The getters return whatever the last setter
     * call stored.
     */
    public static String processName = "";
    public static String channelName = "";

    public static final String PLATFORM = "ANDROID";

    public static String signatureKey = "";

    /**
     * 判断是否运行在主进程
     *
     * @param context
     * @return
     */
    public static boolean isMainProcess(Context context) {
        // Either value may be null (null context, or an unreadable cmdline), and then the method
        // returns false. A secondary process such as "pkg:remote" also fails the equality check,
        // so only the process whose name exactly equals the package name counts as main.
        String packageName = getPackageName2(context);
        String processName = readProcessName(android.os.Process.myPid());
        return (processName != null) && (processName.equals(packageName));
    }

    public static boolean isHuaweiHealthKitSupported() {
        boolean result = false;
        String mf = Build.MANUFACTURER;
        LogUtils.logDebug("isShowHuaWeiHealthKit=" + mf);
        // Both conditions must hold: the manufacturer string matches case-insensitively, and the
        // platform level is at least API 26 (O).
        if ("huawei".equalsIgnoreCase(mf) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            result = true;
        }
        return result;
    }

    /**
     * 检测是否被调试器附加
     *
     * @return
     */
    private static boolean isDebuggerAttached() {

        //采用 TracerPid 进行判断
        String pidFileName = String
                .format(Locale.US, "/proc/%d/status", android.os.Process.myPid());
        File pidFile = new File(pidFileName);
        try (BufferedReader reader = new BufferedReader(new FileReader(pidFile))) {
            String line = null;
            while ((line = reader.readLine()) != null) {
                if (line.contains("TracerPid")) {
                    String[] split = line.split(":");
                    // The status line looks like "TracerPid:\t1234", which splits into two parts;
                    // 1234 != 0 means a tracer is attached. If parseInt throws, the catch ends the
                    // scan and the method falls through to false.
                    if (split.length == 2 && Integer.parseInt(split[1].trim()) != 0) {
                        //处于调试环境
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //未处于调试环境
        return false;
    }

    public static boolean isWeChatInstalled(Context context) {
        // Delegates to isAppInstalled, which returns false for every input, so this also returns
        // false.
        return isAppInstalled(context, "com.tencent.mm");
    }

    private static void watchForDebugger(Context context) {
        try {
            // Polls once per second for the life of the thread. An InterruptedException from sleep
            // is caught outside the loop, which ends the watch without exiting the process.
            while (true) {
                Thread.sleep(1000L);
                if (isDebuggable(context) || isDebuggerAttached()) {
                    // Ends the whole process rather than throwing, so callers get no chance to
                    // react.
                    System.exit(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void addLifecycleListener(Application application, ActivityLifecycleHelper.LifecycleCallback lifecycleCallback){
        ActivityLifecycleHelper.getInstance(application).addCallback(lifecycleCallback);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static void setSignatureKey(String signatureKey) {
        AppUtil.signatureKey = signatureKey;
    }

    public static void setChannelName(String channelName) {
        AppUtil.channelName = channelName;
    }

    public static void setProcessName(String processName) {
        AppUtil.processName = processName;
    }


    /**
     * 设置安全沙箱
     *
     * @param isDebug true 为 Debug 版本 false 为 Release 版本
     */
    public static void enableSafeGuard(Context context, boolean isDebug) {
        // With isDebug true, nothing is checked and no thread starts.
        if (!isDebug) {
            //可被调试或已被调试器附加时直接退出，否则启动后台检测线程
            if (isDebuggable(context) || isDebuggerAttached()) {
                // A synchronous first check, so a process that is already debuggable or traced
                // exits before any background thread exists.
                System.exit(0);
            } else {
                // The thread captures the passed context for its whole lifetime, because
                // watchForDebugger loops until the process exits or the thread is interrupted.
                Thread td = new Thread(() -> {
                    watchForDebugger(context);
                }, "SafeGuaidThread");
                td.start();
            }
        }
    }

    /**
     * 获取渠道信息
     * @return
     */
    public static String getChannel(Context context) {
        String channelName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Returns the fixed fallback channel when no ApplicationInfo is available. The catch
            // below also returns it, including the NullPointerException thrown when the manifest
            // has no meta-data at all.
            if (applicationInfo == null) {
                return "Acme";
            }
            // If meta-data exists but has no CHANNEL key, getString yields null, and null is
            // returned rather than the fallback.
            channelName = applicationInfo.metaData.getString("CHANNEL");
        } catch (Exception e) {
            channelName = "Acme";
        }
        return channelName;
    }
    

    /**
     * 获取当前程序的应用名称
     */
    public static String getAppName(Context context) {
        return getAppLabelForPackage(context, context.getPackageName());
    }


    /**
     * 获取指定包的应用名称
     *
     * @param context     上下文 - Context
     * @param pkgName     包名     - String
     */
    public static String getAppLabelForPackage(Context context, String pkgName) {
        // Returns null for a null context, an empty package name, or (via the catch) a package
        // that is not installed.
        if (context == null || TextUtils.isEmpty(pkgName)) return null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(pkgName, 0);
            if (info != null) {
                return info.applicationInfo.loadLabel(pm).toString();
            } else {
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 判断是否安装指定包名的应用程序（当前始终返回 false）
     *
     * @param context     上下文 - Context
     * @param pkgName     包名 - String
     */
    public static boolean isAppInstalled(Context context, String pkgName) {
        // Ignores both arguments and returns false.
        return false;
    }

    /**
     * 获取当前程序的包名
     *
     * @param context     上下文 - Context
     */
    public static String getPackageName2(Context context) {
        // Unlike getPackageName, this tolerates a null context and returns null instead of
        // throwing.
        if (context == null) return null;
        return context.getPackageName();
    }

    /**
     * 获取当前程序的版本号
     */
    public static int getVersionCode(Context context) {
        // Calls context.getPackageName() before the null check in getVersionCodeForPackage, so
        // this method needs a non-null context.
        return getVersionCodeForPackage(context, context.getPackageName());
    }

    /**
     * 获取指定包的版本号
     *
     * @param context     上下文 - Context
     * @param pkgName     包名     - String
     */
    public static int getVersionCodeForPackage(Context context, String pkgName) {
        // -1 is the sentinel for a null context, an empty name, a missing package or a null
        // PackageInfo.
        if (context == null || TextUtils.isEmpty(pkgName)) return -1;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(pkgName, 0);
            return info != null ? info.versionCode : -1;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取当前程序的版本名
     */
    public static String getVersionName(Context context) {
        // Unlike getVersionCode, a null context is handled here and yields "".
        if (context != null) {
            return getVersionNameForPackage(context, context.getPackageName());
        }
        return "";
    }

    /**
     * 获取指定包的版本名称
     *
     * @param context     上下文 - Context
     * @param pkgName     包名 - String
     */
    public static String getVersionNameForPackage(Context context, String pkgName) {
        if (context == null || TextUtils.isEmpty(pkgName)) return "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(pkgName, 0);
            // The sentinel here is the empty string rather than null. versionName itself can still
            // be null when the package declares none.
            return info != null ? info.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 应用是否处于前台
     *
     * @param context     上下文 - Context
     */
    public static boolean isAppForeground(Context context) {
        return Utils.isAppForeground(context);
    }

    /**
     * 获取栈顶的activity
     *
     * @param context
     * @param level   栈内层级
     * @return
     */
    public static Intent getTopActivityIntent(Context context, int level) {
        try {
            ActivityManager manager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // At most 2 tasks are requested, so only level 0 or 1 can produce an Intent. A larger
            // level returns null, and a negative level throws inside the try and also returns
            // null.
            List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(2);
            if (runningTaskInfo != null) {
                if (level < runningTaskInfo.size()) {
                    String cmpNameTemp = runningTaskInfo.get(level).topActivity.getClassName();
                    // Class.forName must load the top activity's class in this app's class loader.
                    // For a task owned by another app this usually fails, and the catch returns
                    // null.
                    return new Intent(context, Class.forName(cmpNameTemp));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取区分app的key
     *
     * @return
     */
    public static String getSignatureKey() {
        return signatureKey;
    }

    /**
     * APP运行在前台还是后台
     * @return 1 前台，2 后台，3 其他
     */
    public int getForegroundStatus() {
        if (Utils.getApp() == null) {
            return 3;
        }

        String topPkgName = Utils.getApp().getPackageName();
        ActivityManager am = (ActivityManager) Utils.getApp()
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> task = am.getRunningTasks(20);

        //APP处于前台判断条件
        try {
            // A null task list or null topActivity throws here, and the empty catch turns that
            // into 3.
            if (task.get(0).topActivity.getPackageName().equals(topPkgName)) {
                return 1;
            }
            //APP处于后台判断条件
            for (ActivityManager.RunningTaskInfo runningTaskInfo : task) {
                if (runningTaskInfo.topActivity.getPackageName().equals(topPkgName)) {
                    return 2;
                }
            }
        } catch (Exception ex) {
        }
        return 3;
    }

    public static String getChannelName(){
        return channelName;
    }

    public static String getProcessName(){
        return processName;
    }

    /**
     * 读取进程名称
     *
     * @param pid
     * @return
     */
    public static String readProcessName(int pid) {
        BufferedReader br = null;
        try {
            // cmdline holds the process arguments separated by NUL characters. readLine stops only
            // at a newline, so the line can carry NULs, and trim strips trailing ones because it
            // removes every char up to U+0020.
            br = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String lineString = br.readLine();
            if (!TextUtils.isEmpty(lineString)) {
                lineString = lineString.trim();
            }
            return lineString;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // Closes the reader manually in finally. A failure to close is only printed and does
            // not change the returned name.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }
        return null;
    }



    public static String getPublicKeyModulus(byte[] publicKey) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            X509Certificate cert = (X509Certificate) certificateFactory.generateCertificate(new ByteArrayInputStream(publicKey));
            // The modulus is cut out of the key's string form, not read from a typed RSA key, so
            // it depends on that text containing "modulus=" and ",publicExponent".
            String pubCert = cert.getPublicKey().toString();
            System.out.println("publicKey=22===" + pubCert);
            // If "modulus=" is absent, indexOf gives -1 and the start becomes -1 + 8 = 7. If
            // ",publicExponent" is absent, pubexIndex is -1, substring throws, and the catch
            // returns null.
            int modulusIndex = pubCert.indexOf("modulus=") + "modulus=".length();
            int pubexIndex = pubCert.indexOf(",publicExponent");
            String modulus = pubCert.substring(modulusIndex, pubexIndex);
            return modulus;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取当前Activity
     * @return Activity
     */
    public static String getCurrentActivityName(){
        Activity activity = Utils.getCurrentActivity();
        return activity != null ? activity.getClass().getSimpleName() : "";
    }

    /**
     * 获取当前应用的签名字节
     * @param context
     * @return
     */
    public static byte[] getAppSignatureBytes(Context context) {
        // Scans every installed package for this one rather than querying it directly. Only the
        // first signer's bytes are returned, and null is returned if no entry matches.
        final List<PackageInfo> packageInfos = context.getPackageManager()
                .getInstalledPackages(PackageManager.GET_SIGNATURES);
        for (PackageInfo packageInfo : packageInfos) {
            if (packageInfo.packageName.equals(getPackageName2(context))) {
                return packageInfo.signatures[0].toByteArray();
            }
        }
        return null;
    }

    /**
     * <p>当前APP是否可以被调试</p>
     * 1. manifest 中配置debuggable属性；true 可以被调试；false 不可以被调试
     * 2. Android studio 中 build Variant 选择为 debug/release
     * @param context
     * @return
     */
    public static boolean isDebuggable(Context context) {
        boolean debuggable = false;
        try {
            // Tests a single bit of the application flags: the result is true exactly when
            // FLAG_DEBUGGABLE is set. Any exception leaves the result false.
            debuggable = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
        }
        return debuggable;
    }

    /**
     * 获取当前Activity
     * @return Activity
     */
    public static Activity getCurrentActivity(){
        return Utils.getTopActivity();
    }

    /**
     * 获取当前Activity
     * @return 名称
     */
    public static String getTopActivityName(){
        Activity activity = Utils.getTopActivity();
        return activity != null ? activity.getClass().getSimpleName() : "";
    }

    /**
     * 判断 Activity 是否销毁
     *
     * @param activity activity
     * @return true 表示无效，false 表示有效
     */
    public static boolean isActivityInvalid(final Activity activity) {
        // Treats a null activity the same as one that is finishing or already destroyed.
        return activity == null || activity.isFinishing() ||
                activity.isDestroyed();
    }

    /**
     * 安装Apk
     * @param context
     * @param file
     */
    public static void installApk(Context context, File file) {
        Intent intent = new Intent();
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        // Without it, startActivity throws when called with an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        String type = "application/vnd.android.package-archive";
        // Hands the intent, the package-archive MIME type and the file to
        // FileUriUtils.setIntentData before launching, so the data must be set before
        // startActivity is called.
        FileUriUtils.setIntentData(context, intent, type, file, true);
        context.startActivity(intent);
    }
}
