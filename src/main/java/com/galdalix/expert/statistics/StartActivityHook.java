/*
 * Sets up activity tracking. init stores the Application in AppHolder and, only the first time in
 * the process, registers an ActivityLifecycleTracker configured with the listener and host. A
 * reflective routine swaps the system IActivityManager held in an android.util.Singleton for a
 * dynamic proxy. The proxy's handler logs the component of each Intent passed to startActivity,
 * then forwards every call to the original object.
 */
package com.galdalix.expert.statistics;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class StartActivityHook {

    /**
     * 是否已完成初始化
     */
    private static boolean hooked;
    private static final String TAG = "HookUtil";
    //上下文对象
    private Context context;
    private ActivityLifecycleTracker lifecycleCallback;

    /**
     * @param context context
     */
    private void hookStartActivity(Context context) {
        this.context = context;
        Class mActivityManagerClaz;
        Field mInstanceField;
        Field iActivityManagerSingleton;
        try {
            //为了获取Field对象 Singleton
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Log.d(TAG, "hookStartActivity: sdk为8.0及以上");
                mActivityManagerClaz = Class.forName("android.app.ActivityManager");
                iActivityManagerSingleton = mActivityManagerClaz.getDeclaredField("IActivityManagerSingleton");

            } else {
                Log.d(TAG, "hookStartActivity: sdk为8.0以下");
                mActivityManagerClaz = Class.forName("android.app.ActivityManagerNative");
                iActivityManagerSingleton = mActivityManagerClaz.getDeclaredField("gDefault");
            }

            iActivityManagerSingleton.setAccessible(true);
            // The field is static, so it is read with a null receiver.
            Object singleton = iActivityManagerSingleton.get(null);

            //为了获取Singleton中的mInstance属性
            Class<?> singletonClass = Class.forName("android.util.Singleton");
            // mInstance holds the object the singleton hands out, and it is what gets replaced.
            mInstanceField = singletonClass.getDeclaredField("mInstance");
            mInstanceField.setAccessible(true);
            // 获取 IActivityManager
            Object IactivityManagerIntance = mInstanceField.get(singleton);

            Class<?> IActivityManagerClaz = Class.forName("android.app.IActivityManager");
            //创建动态代理对象
            StartActivityHandler handler = new StartActivityHandler(IactivityManagerIntance);
            // The proxy implements only the IActivityManager interface, so every call made through
            // it reaches the handler.
            Object proxy = Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(),
                    new Class[]{IActivityManagerClaz}, handler);
            //替换系统的IActivityManager
            mInstanceField.set(singleton, proxy);

        } catch (Exception e) {

            // Any failure before the final set leaves the system object in place, because the
            // replacement is the last step.
            e.printStackTrace();
        }
    }

    public ActivityLifecycleTracker getLifecycleCallback() {
        return lifecycleCallback;
    }

    public void init(Application application, UploadListener listener, String host) {
        if (application == null) {
            // A null application fails here, before AppHolder or any tracker is touched.
            throw new RuntimeException();
        }
        //初始化AppHolder
        AppHolder.getInstance().setApplication(application);
        // hooked is static but lifecycleCallback is per instance. A second StartActivityHook whose
        // init runs after the first registers nothing, and its getLifecycleCallback returns null.
        if (!hooked) {
            lifecycleCallback = new ActivityLifecycleTracker();
            lifecycleCallback.init(listener, host);
            application.registerActivityLifecycleCallbacks(lifecycleCallback);
            hooked = true;
        }
    }

    class StartActivityHandler implements InvocationHandler {

        private Object target;

        public StartActivityHandler(Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Only calls named startActivity are inspected; all other methods pass straight
            // through.
            if ("startActivity".equals(method.getName())) {
                //已经hook成功
                Log.d(TAG, "hook成功,执行了自己的startActivity方法");
                for (int i = 0; i < args.length; i++) {
                    if (args[i] instanceof Intent) {
                        // getComponent is null for an Intent that names no explicit component, so
                        // the log shows null.
                        Log.d(TAG, "activity -->" + ((Intent) args[i]).getComponent());
                    }
                }

            }
            // The original arguments go unchanged to the saved IActivityManager, so the proxy
            // never alters behaviour.
            return method.invoke(target, args);
        }
    }


}
