/*
 * Shares content from an Activity through the Umeng share SDK, letting the caller choose which
 * targets the popup board shows. Link shares go from shareContent or share3 to showShareBoard,
 * whose popup reports a target string to dispatchShareTarget; that method either sends a web link
 * through shareWebLink, decorated by buildShareUrl, or hands the string to the caller's callback.
 * Base64 image content instead goes through shareBitmap to an Umeng share board and
 * dispatchBoardImage, ending in shareImageBitmap. Both paths record a tracking event, and the
 * static dispatchResult and showShareFailure map a ShareResultEvent code to callbacks.
 */
package com.common.base.util;

import callback.Callback;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;

import com.common.base.R;
import com.common.base.event.ShareResultEvent;
import com.common.base.init.AppSessionStore;
import com.common.base.model.Share;
import com.common.base.util.analyse.AnalyseTracker;
import com.common.base.util.userInfo.UserInfoManager;
import com.common.base.view.share.SharePopupBoard;
import com.galbetra.android.lib.util.ClipboardUtils;
import com.galbetra.android.lib.util.LogUtils;
import com.galbetra.android.lib.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享处理工具 - 可配置显示的分享目标平台
 */
public class CustomShareHelper {

    /**
     * Every share action, board and toast is built on this Activity, and the public entry points
     * return early when it is null.
     */
    private final Activity activity;
    /**
     * Sent as the last argument of each tracking event; the link that is actually shared comes
     * from the pageUrl parameter passed through showShareBoard, not from this field.
     */
    private String pageUrl;
    //回调的分享目标
    private Callback<String> callback;
    //-------------------------- configuration start ---------------------//
    //显示的目标平台配置 覆盖式
    public List<String> shareTargets = new ArrayList<>();

    //-------------------------- configuration end --------------------//


    public static CustomShareHelper create(Activity activity, String pageUrl, Callback<String> callback, List<String> shareTargets) {
        // Same as calling the constructor; the target list is copied into the instance rather than
        // kept.
        return new CustomShareHelper(activity, pageUrl, callback, shareTargets);
    }


    public CustomShareHelper(Activity activity, String pageUrl, Callback<String> callback, List<String> shareTargets) {
        this.activity = activity;
        this.pageUrl = pageUrl;
        this.callback = callback;
        // The given targets are appended to this instance's own list, so later edits to the
        // caller's list do not reach the board; a null list leaves it empty.
        if (shareTargets != null)
            this.shareTargets.addAll(shareTargets);
    }


    /**
     * 分享图片到指定平台
     *
     * @param bitmap
     * @param target
     * @param listener
     */
    private void shareImageBitmap(Bitmap bitmap, SHARE_MEDIA target, final UMShareListener listener) {
        // A null bitmap is ignored: nothing is shared, the listener is not called and nothing is
        // tracked.
        if (bitmap == null) {
            return;
        }
        UMImage image = new UMImage(activity, bitmap);//bitmap文件
        // The thumbnail is a second UMImage over the same bitmap, and SCALE compression then
        // shrinks the main image by size.
        image.setThumb(new UMImage(activity, bitmap));
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        new ShareAction(activity)
                .setPlatform(target)
                .withMedia(image)
                .setCallback(listener)
                .share();
        // Tracked right after the share is launched, whatever result the listener later gets; the
        // type, resource id and link slots stay empty for images.
        AnalyseTracker.getInstance().trackShare("117001", "", "", "", pageUrl);
    }


    /**
     * 微博、微信平台关键字
     */
    private interface CustomShareKeywords {
        /**
         * These fill the spm query parameter in buildShareUrl: weibo for SINA, weixin for either
         * WEIXIN target, and empty for anything else, including the null target used when a link
         * is copied.
         */
        String wechatKeyword = "weixin";
        String weiboKeyword = "weibo";
        String emptyKeyword = "";
    }

    /**
     * 分享结果回调
     */
    public interface CustomShareResultCallback {
        void onSuccess();

        void onFailure();

        void onCancel();
    }

    /**
     * 处理分享结果 分享成功/失败对应操作
     *
     * @param event    ：分享结果
     * @param callback ：分享回调
     */
    public static void dispatchResult(ShareResultEvent event, CustomShareResultCallback callback) {
        // Only codes 0, 1 and 2 reach the callback; any other resultCode falls through the switch
        // and nothing is called.
        switch (event.resultCode) {
            case 0:
                callback.onSuccess();
                break;
            case 1:
                callback.onFailure();
                break;
            case 2:
                callback.onCancel();
                break;
        }
    }


    /**
     * 创建默认分享监听，分享失败时提示
     */
    public UMShareListener createListener() {
        // Returns null without an Activity, and callers pass that null straight on as the Umeng
        // listener.
        if (activity == null) {
            return null;
        }
        // Captured in a final local so the anonymous listener shows its toast on this Activity.
        final Activity pActivity = activity;
        return new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA shareMedia) {
            }

            @Override
            public void onResult(SHARE_MEDIA shareMedia) {
            }

            @Override
            public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                // Only an error gives feedback; start, result and cancel are ignored by this
                // default listener.
                ToastUtils.showToast(pActivity, AppSessionStore.getInstance().getStringById(R.string.share_fail));
            }

            @Override
            public void onCancel(SHARE_MEDIA shareMedia) {
            }
        };
    }


    /**
     * 使用默认监听分享
     *
     * @param share 分享对象
     */
    public void share3(Share share) {
        // Uses the default listener, so the user hears only about a failed share, through a toast.
        shareContent(share, createListener());
    }

    public void shareContent(final Share share, final UMShareListener listener) {
        if (share == null || activity == null) {
            return;
        }
        // Image shares carry the picture as Base64 text in content, and the whole string is
        // decoded as it is, with no prefix stripped.
        if ("IMAGE".equals(share.getShareType()) && !TextUtils.isEmpty(share.getContent())) {
            try {
                byte[] pictureBytes = Base64.decode(share.getContent(), Base64.DEFAULT);
                // Bytes that are not an image give a null bitmap and nothing is shared, while bad
                // Base64 throws and is only printed; the listener argument is unused on this path
                // because shareBitmap builds its own default one.
                Bitmap bitmap = BitmapFactory.decodeByteArray(pictureBytes, 0, pictureBytes.length);
                if (bitmap != null) {
                    shareBitmap(bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The image path ends here even when decoding fails, so it never falls back to the
            // link board.
            return;
        }
        // The share id, not the pageUrl field, is what showShareBoard receives as its page URL, so
        // it becomes the base that buildShareUrl decorates.
        final String shareId = share.getId();
        // Starts from the local image and switches to the remote imageUrl when one is set, so a
        // remote image wins.
        UMImage resImage = new UMImage(activity, share.getLocalImage());
        if (!TextUtils.isEmpty(share.getImageUrl())) {
            resImage = new UMImage(activity, share.getImageUrl());
        }

        showShareBoard(share, shareId, resImage, listener);
    }

    public void showShareBoard(final Share share, String pageUrl, final UMImage image, final UMShareListener listener) {
        if (activity == null || share == null) return;


        // The configured shareTargets go to the popup board, and the picked target string comes
        // back through the lambda with the share, URL, image and listener captured here.
        SharePopupBoard sharePopupBoard = new SharePopupBoard(activity, true, shareTargets, result -> {
            dispatchShareTarget(share, pageUrl, image, listener, result);
        });
        // Shown at the bottom, anchored to the Activity's decor view.
        sharePopupBoard.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 分享链接
     *
     * @param share    要分享的实体
     * @param target   分享平台
     * @param image    微信分享时的缩略图
     * @param listener
     */
    public void shareWebLink(Share share, String pageUrl, UMImage image, SHARE_MEDIA target, UMShareListener listener) {
        if (share == null) {
            return;
        }
        // The decorated link is built once and reused for the UMWeb card and for reportShare, so
        // the tracked URL is the one that was shared.
        String realUrl = buildShareUrl(pageUrl, target);
        LogUtils.logInfo("real url : " + realUrl);

        UMWeb web = new UMWeb(realUrl);
        // The title is both the card title and the share text, and content becomes the
        // description.
        web.setTitle(share.getTitle());
        web.setThumb(image);
        web.setDescription(share.getContent());
        new ShareAction(activity)
                .setPlatform(target)
                .withText(share.getTitle())
                .withMedia(web)
                .setCallback(listener)
                .share();
        // Reported as soon as the share is launched, before any listener result arrives.
        reportShare(share, realUrl);
    }


    /**
     * 上报分享行为
     *
     * @param share
     * @param realUrl
     */
    private void reportShare(Share share, String realUrl) {
        // Sends the share's type, resource id and final link under event 117001, together with the
        // pageUrl field.
        if (share != null) {
            String shareResType = share.getShareType();
            String postId = share.getResourceId();
            AnalyseTracker.getInstance().trackShare("117001", shareResType, postId, realUrl, pageUrl);
        }
    }


    /**
     * 针对不同平台，增加不同的参数
     *
     * @param pageUrl
     * @param target
     * @return
     */
    public String buildShareUrl(String pageUrl, SHARE_MEDIA target) {
        // Null or empty input comes back unchanged, with no parameters added.
        if (TextUtils.isEmpty(pageUrl)) {
            return pageUrl;
        }


        String spmInPat = CustomShareKeywords.emptyKeyword;


        if (SHARE_MEDIA.SINA == target) {
            spmInPat = CustomShareKeywords.weiboKeyword;
        } else if (SHARE_MEDIA.WEIXIN == target || SHARE_MEDIA.WEIXIN_CIRCLE == target) {
            spmInPat = CustomShareKeywords.wechatKeyword;
        }


        // Any shareUserCode already in the link is removed first, so the current user's code is
        // not appended beside an old one.
        if (pageUrl.contains("shareUserCode=")) {
            pageUrl = UrlUtils.removeQueryParam(pageUrl, "shareUserCode");
        }


        StringBuilder builder = new StringBuilder(pageUrl);
        // The separator depends on whether a query already exists: logged out, "/p" with WEIXIN
        // becomes "/p?spm=weixin&app=szxy", and "/p?a=1" becomes "/p?a=1&spm=weixin&app=szxy".
        builder.append(pageUrl.contains("?") ? "&" : "?");
        builder.append("spm=").append(spmInPat);
        builder.append("&app=").append("szxy");

        // Codes are added only for a logged-in user with a non-empty account code; with code u1
        // the link gains "&shareUserCode=u1", plus "&originalShareCode=u1" only when the page URL
        // has none yet, so an existing originalShareCode is left as it was.
        if (AppSessionStore.getInstance().isLoggedIn() && !TextFormatUtils.isEmptyOrNull(UserInfoManager.getInstance().getAccountCode())) {

            builder.append("&shareUserCode=").append(UserInfoManager.getInstance().getAccountCode());

            if (!pageUrl.contains("originalShareCode=")) {
                builder.append("&originalShareCode=").append(UserInfoManager.getInstance().getAccountCode());
            }
        }

        return builder.toString();
    }

    /**
     * 根据所选平台，执行相应的动作
     *
     * @param share    内容
     * @param pageUrl  页面地址
     * @param resImage 默认图片
     * @param listener 监听
     * @param result   平台标识
     */
    private void dispatchShareTarget(Share share, String pageUrl, UMImage resImage, UMShareListener listener, String result) {
        // WEIXIN, WEIXIN_CIRCLE and WEIBO_APP_FLAG share the link to the matching Umeng platform,
        // with SINA used for the Weibo flag.
        if (TextUtils.equals(result, "WEIXIN")) {
            shareWebLink(share, pageUrl, resImage, SHARE_MEDIA.WEIXIN, listener);
        } else if (TextUtils.equals(result, "WEIXIN_CIRCLE"))
            shareWebLink(share, pageUrl, resImage, SHARE_MEDIA.WEIXIN_CIRCLE, listener);
        else if (TextUtils.equals(result, "COPY_LINK")) {
            // COPY_LINK notifies the callback first and then copies the link, built with a null
            // target so spm is left empty.
            if (callback != null)
                callback.call(result);
            ClipboardUtils.copyText(activity, buildShareUrl(pageUrl, null));
        } else if (TextUtils.equals(result, "WEIBO_APP_FLAG")) {
            shareWebLink(share, pageUrl, resImage, SHARE_MEDIA.SINA, listener);
        } else {
            // Every other target string goes to the callback unhandled, and with no callback it is
            // dropped.
            if (callback != null)
                callback.call(result);
        }
    }

    private void dispatchBoardImage(Bitmap bitmap, UMShareListener listener, SnsPlatform snsPlatform, SHARE_MEDIA shareMedia) {
        if (activity == null) {
            return;
        }
        // The custom Weibo button is recognised by its keyword, the same sina_weibo string given
        // to addButton, and mapped to SINA; other clicks use the media the board passes in.
        if (TextUtils.equals(snsPlatform.mKeyword, AppSessionStore.getInstance().getStringById(R.string.sina_weibo))) {
            shareImageBitmap(bitmap, SHARE_MEDIA.SINA, listener);
        } else {
            shareImageBitmap(bitmap, shareMedia, listener);
        }


    }


    /**
     * Static accessor that exposes the private Activity to code in the same package.
     */
    static Activity getActivity(CustomShareHelper customShareHelper) {
        return customShareHelper.activity;
    }

    /**
     * 分享结果回调
     * 分享失败
     *
     * @param context
     * @param shareResultEvent
     */
    public static void showShareFailure(Context context, ShareResultEvent shareResultEvent) {
        // Only a failure result shows a toast; success, cancel and unknown codes do nothing.
        dispatchResult(shareResultEvent, new CustomShareResultCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure() {
                ToastUtils.showToast(context, AppSessionStore.getInstance().getStringById(R.string.share_fail));
            }

            @Override
            public void onCancel() {

            }


        });

    }

    /**
     * 检查分享目标
     *
     * @param share
     */
    public boolean checkShareAvailable(Share share, Callback<String> callback) {
        // The callback is stored before the checks, so it stays set even when false is returned.
        this.callback = callback;
        // True only when both the share and the Activity exist; nothing is shown here.
        if (share == null || activity == null) {
            return false;
        }
        return true;
    }

    /**
     * 分享
     *
     * @param bitmap
     */
    public void shareBitmap(final Bitmap bitmap) {
        // Opens the image board with the default listener, which toasts only on error.
        showBitmapBoard(bitmap, createListener());
    }

    public void showBitmapBoard(Bitmap bitmap, UMShareListener listener) {
        if (activity == null || bitmap == null) return;
        // The Weibo button is added only when the app config exists and enables it, while WEIXIN
        // and WEIXIN_CIRCLE are always listed.
        AppConfig appConfig = AppSessionStore.getInstance().getDeviceUtils();
        ShareAction action = new ShareAction(activity);

        action.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
        if (appConfig != null && appConfig.weiboAppEnabled) {
            action.addButton(AppSessionStore.getInstance().getStringById(R.string.sina_weibo), AppSessionStore.getInstance().getStringById(R.string.sina_weibo), "umeng_socialize_sina", "umeng_socialize_sina");
        }

        // The click callback is set before open(), so each pick reaches dispatchBoardImage with
        // this same bitmap and listener.
        action.setShareboardclickCallback((snsPlatform, share_media) -> dispatchBoardImage(bitmap, listener, snsPlatform, share_media)).open();
    }
}
