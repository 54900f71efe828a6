/*
 * Owns the single Flutter engine and the global and router method channels bound to it. init
 * creates the engine, runs the default Dart entrypoint and caches the engine under tag. It then
 * builds the channels, sends the app config and registers ActivityLifecycleTracker. The channel
 * getters return null until init has run, and RouteUtils later fetches the engine from the cache
 * by the same tag.
 */
package com.altafen.stack;

import android.app.Application;
import android.content.Context;

import com.altafen.channel.FlutterChannelHandler;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

import java.util.concurrent.atomic.AtomicReference;

public class FlutterEngineHolder {

    /**
     * flutterEngine
     */
    private FlutterEngine engine;
    /**
     * 引擎缓存的Tag
     */
    private String tag = "xx";

    /**
     * 全局通道名称
     */
    String globalChannelName = "__dzj_flutter_global_channel__";
    /**
     * 路由通道名称
     */
    String routerChannelName = "__dzj_flutter_router_channel__";
    /**
     * 全局事件通道
     */
    private MethodChannel globalChannel;
    /**
     * 全局路由通道
     */
    private MethodChannel routerChannel;

    /**
     * 保证FlutterEngineHolder绝对单例
     */
    private static final AtomicReference<FlutterEngineHolder> instance = new AtomicReference<>();

    public static FlutterEngineHolder getInstance() {
        for (;;) {
            FlutterEngineHolder current = instance.get();
            if (current != null) {
                return current;
            }
            current = new FlutterEngineHolder();
            if (instance.compareAndSet(null, current)) {
                return current;
            }
        }
    }

    /**
     * 初始化通道通信
     */
    private void setupChannels(FlutterEngine flutterEngine) {
        // Both channels run on the engine's Dart executor, and each gets its own
        // FlutterChannelHandler, whose onMethodCall is empty.
        routerChannel = new MethodChannel(flutterEngine.getDartExecutor(), routerChannelName);
        routerChannel.setMethodCallHandler(new FlutterChannelHandler());
        globalChannel = new MethodChannel(flutterEngine.getDartExecutor(), globalChannelName);
        globalChannel.setMethodCallHandler(new FlutterChannelHandler());
    }


    /**
     * 注册生命周期回调
     *
     * @param context 上下文
     */
    private void registerLifecycle(Context context) {
        if (context == null) return;
        // The tracker is registered only for an Application context; with any other context,
        // ActivityStack gets no lifecycle updates from here.
        if (context instanceof Application) {
            Application application = (Application) context;
            application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        }
    }

    /**
     * This is the key for FlutterEngineCache that RouteUtils.refreshFlutterView looks up.
     */
    public String getTag() {
        return tag;
    }

    public FlutterEngine getEngine() {
        return engine;
    }

    public MethodChannel getGlobalChannel() {
        return globalChannel;
    }

    public MethodChannel getRouterChannel() {
        return routerChannel;
    }

    /**
     * 初始化引擎与通道
     */
    public void init(Context context) {
        //创建flutter引擎
        engine = new FlutterEngine(context);
        //启动dart
        engine.getDartExecutor().executeDartEntrypoint(
                DartExecutor.DartEntrypoint.createDefault());
        //将flutter引擎添加进缓存
        FlutterEngineCache.getInstance().put(tag, engine);
        // The channels must exist before sendAppConfig runs, because it sends on the global
        // channel.
        setupChannels(engine);
        FlutterChannelHandler.sendAppConfig(context);
        registerLifecycle(context);
    }

    public void openPage(String url) {
        // Hands the URL to navigateToFlutterPage, which parses it and sends it on the router
        // channel.
        FlutterChannelHandler.navigateToFlutterPage(url);
    }

}
