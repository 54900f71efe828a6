/*
 * Turns push message data or a plain link into an Intent for the target page and starts it.
 * createLinkIntent picks the target by login state and by the form of the link. handlePushMessage
 * parses the push, opens the page through openLink, then reports the click one second later.
 * Logged-out users are sent to the launch page with the link attached, whatever the link is.
 */
package com.lorvario.shanzhixingyu.utils;

import app.router.Router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.common.base.base.util.DeepLinkRouter;
import com.common.base.base.util.LoginRouter;
import com.common.base.init.AppSessionStore;
import com.common.base.model.PushBean;
import com.common.base.util.RxUtils;
import com.common.base.util.TextFormatUtils;
import com.common.base.util.UrlUtils;
import com.common.base.util.analyse.AnalyseTracker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 推送消息跳转辅助类（跳转目标解析与页面跳转）
 */
public class PushNavigator {

    /**
     * 根据推送参数构建跳转到目标页面的 Intent
     */
    public static Intent createPushIntent(Context context, Map<String, String> params) {
        String link = "";
        if (params != null) {
            try {
                Gson gson = new Gson();
                // The map is serialised to JSON and read back so Gson can fill the PushBean fields
                // by name; any parsing failure leaves the link empty.
                PushBean pushBean = gson.fromJson(gson.toJson(params), new TypeToken<PushBean>() {
                }.getType());
                if (pushBean != null) {
                    link = pushBean.link;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return createLinkIntent(context, link);
    }

    /**
     * 根据链接构建跳转到目标页面的 Intent
     */
    public static Intent createLinkIntent(Context context, String link) {
        Intent intent = null;
        // 根据用户登录状态处理
        if (AppSessionStore.getInstance().isSessionActive()) {
            // 用户已登录，直接跳转目标页面
            if (!TextUtils.isEmpty(link)) {
                // Links with this scheme prefix open native pages and HTTP links use LoginRouter's
                // page intent; any other link leaves the intent null, so nothing opens.
                if (link.startsWith("lorvario://com.galbetra")) {
                    // 处理 deep link，使用 DeepLinkRouter 构建原生页面 Intent
                    intent = DeepLinkRouter.buildIntent(context, Uri.parse(link));
                } else if (UrlUtils.isHttpUrl(link)) {
                    // 处理 HTTP 链接
                    intent = LoginRouter.buildPageIntent(context, link);
                }
            }
        } else {
            // 用户未登录，跳转启动页并携带链接
            intent = Router.resolveIntent(context, "launch");
            // Added for any link, empty or not, so the launch page always receives the link extra.
            intent.putExtra("link", link);
        }

        // 设置 Intent 标志
        if (intent != null && !(context instanceof Activity)) {
            // Android requires a new task when an activity is started from a non-Activity context
            // such as a service or receiver.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        return intent;
    }

    /**
     * 处理推送消息的完整流程：
     * 1 解析推送消息参数
     * 2 跳转目标页面
     * 3 延时上报点击统计
     *
     * @param context 上下文
     * @param json    推送参数 JSON 字符串
     */
    public static void handlePushMessage(Context context, String json) {
        String link = "";
        String resourceType = null;
        String resourceId = null;

        // ========== 1. 解析推送消息参数 ==========
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                PushBean pushBean = gson.fromJson(json, new TypeToken<PushBean>() {
                }.getType());
                if (pushBean != null) {
                    // The normalised H5 address is the fallback; a non-blank native URL replaces
                    // it.
                    link = UrlUtils.normalizeUrl(pushBean.h5Url);
                    if (!TextFormatUtils.isBlank(pushBean.nativeUrl)) {
                        link = pushBean.nativeUrl;
                    }
                    resourceType = pushBean.resourceType;
                    resourceId = pushBean.resourceId;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // ========== 2. 跳转目标页面 ==========
        openLink(context, link);

        // ========== 3. 异步上报点击统计 ==========
        final String finalResourceType = resourceType;
        final String finalResourceId = resourceId;
        // The click is reported one second after navigation, with the resource fields captured as
        // finals for the lambda.
        RxUtils.startDelay(1000L, aLong -> reportPushEvent(finalResourceType, finalResourceId, context, aLong));
    }

    /**
     * 打开 Link，可直接调用
     *
     * @param context 上下文
     * @param link    链接
     */
    public static void openLink(Context context, String link) {
        // ========== 跳转目标页面 ==========
        Intent intent = createLinkIntent(context, link);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * 点击事件上报
     */
    private static void reportPushEvent(String resourceType, String resourceId, Context context, Long aLong) {
        // The context's simple class name records where the push was handled, or an empty string
        // when there is no context.
        AnalyseTracker.getInstance().trackResourceLoad(
                "106001",
                resourceType,
                resourceId,
                context != null ? context.getClass().getSimpleName() : ""
        );
    }
}
