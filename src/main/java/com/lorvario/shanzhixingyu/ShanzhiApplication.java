package com.lorvario.shanzhixingyu;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.altafen.stack.FlutterEngineHolder;
import com.common.base.init.AppSessionStore;
import com.common.base.init.SchemeWhiteListManager;
import com.common.base.util.NotificationHelper;
import com.common.base.util.analyse.AnalyseTracker;
import com.common.base.util.analyse.TraceUploader;
import com.common.base.util.business.CityManager;
import com.galbetra.android.lib.util.AppChannelUtils;
import com.galbetra.android.lib.util.AppUtil;
import com.galbetra.android.lib.util.NetworkUtil;
import com.galbetra.android.lib.util.Utils;
import com.lorvario.shanzhixingyu.utils.SophixPatchLoader;
import com.github.mzule.activityrouter.annotation.Module;
import com.github.mzule.activityrouter.annotation.Modules;
import com.hjq.toast.Toaster;
import com.tencent.mmkv.MMKV;

/**
 * The app: sets up the key-value store and the session store before any screen starts, and joins
 * the router modules of the app and its parts.
 */
@Module("app")
@Modules({"app", "peopleCenter", "others", "login"})
public class ShanzhiApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The galbetra helpers (user info, screen, toasts) read the app from here.
        Utils.init(this);
        Toaster.init(this);
        // StorageUtils reads MMKV, so it is set up first.
        MMKV.initialize(this);
        // The app key is the User-Agent of every request.
        AppSessionStore.getInstance().init(this, "Shanzhixingyu/" + AppUtil.getVersionName(this) + " Android");
        AppSessionStore.getInstance().setChannel(AppChannelUtils.getChannelName(this));
        // Analytics: pages, clicks and app start/background are queued in StatisticsManager;
        // TraceUploader sends them when the app goes to the background or closes, and each minute.
        new TraceUploader().init(this, AppUtil.getVersionName(this));
        // BI events queued by AnalyseTracker leave in batches of 31 and on its one-minute timer.
        AnalyseTracker.getInstance().init("", "", NetworkUtil.getNetworkType(this).toString());
        // The APK download posts its progress on this channel.
        NotificationHelper.createLowChannel(this, getString(R.string.notification_channel_down_apk_id),
                getString(R.string.notification_channel_down_apk_name));
        // The parts that read the server address start just before the first page, so they use
        // the address stored by then (the URL providers keep the first address they read).
        // Before Android 10 no such moment is told to the app: they start here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            startServerParts();
        } else {
            registerActivityLifecycleCallbacks(new FirstPageStarter());
        }
        // Hot patches are queried at most 100 times a day.
        SophixPatchLoader.getInstance().loadPatchIfAllowed();
    }

    /**
     * The shared Flutter engine, its channels and the page stack (the app config sent to Dart
     * carries the server address); the web pages' host white list (once a day); the region list
     * when the server has a new version.
     */
    private void startServerParts() {
        FlutterEngineHolder.getInstance().init(this);
        SchemeWhiteListManager.syncRemoteLists(this);
        CityManager.getInstance().checkCityVersion();
    }

    /** Starts the server parts once, when the first activity is about to be created. */
    private class FirstPageStarter implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
            unregisterActivityLifecycleCallbacks(this);
            startServerParts();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
