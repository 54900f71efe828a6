package com.lorvario.shanzhixingyu;

import android.app.Application;

import com.hjq.toast.Toaster;

import com.common.base.init.AppSessionStore;
import com.galbetra.android.lib.util.AppChannelUtils;
import com.galbetra.android.lib.util.AppUtil;
import com.galbetra.android.lib.util.Utils;
import com.galdalix.expert.statistics.StartActivityHook;
import com.galdalix.expert.statistics.UploadListener;
import com.lorvario.shanzhixingyu.utils.SophixPatchLoader;
import com.github.mzule.activityrouter.annotation.Module;
import com.github.mzule.activityrouter.annotation.Modules;
import com.tencent.mmkv.MMKV;

import model.DeviceInfo;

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
        // The toasts of ToastUtils go through Toaster.
        Toaster.init(this);
        // StorageUtils reads MMKV, so it is set up first.
        MMKV.initialize(this);
        // The app key is the User-Agent of every request.
        AppSessionStore.getInstance().init(this, "Shanzhixingyu/" + AppUtil.getVersionName(this) + " Android");
        AppSessionStore.getInstance().setChannel(AppChannelUtils.getChannelName(this));
        // Analytics: pages, clicks and app start/background are queued in StatisticsManager. The
        // sender of the report (TraceUploader) is not in the build yet, so the queue is kept.
        new StartActivityHook().init(this, new UploadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onDeviceInfo(DeviceInfo deviceInfo) {
            }

            @Override
            public void onFinish() {
            }
        }, AppUtil.getVersionName(this));
        // Hot patches are queried at most 100 times a day.
        SophixPatchLoader.getInstance().loadPatchIfAllowed();
    }
}
