package com.lorvario.shanzhixingyu;

import android.app.Application;

import com.common.base.init.AppSessionStore;
import com.common.base.util.analyse.AnalyseTracker;
import com.common.base.util.analyse.TraceUploader;
import com.galbetra.android.lib.util.AppChannelUtils;
import com.galbetra.android.lib.util.AppUtil;
import com.galbetra.android.lib.util.NetworkUtil;
import com.galbetra.android.lib.util.Utils;
import com.lorvario.shanzhixingyu.utils.SophixPatchLoader;
import com.github.mzule.activityrouter.annotation.Module;
import com.github.mzule.activityrouter.annotation.Modules;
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
        // Hot patches are queried at most 100 times a day.
        SophixPatchLoader.getInstance().loadPatchIfAllowed();
    }
}
