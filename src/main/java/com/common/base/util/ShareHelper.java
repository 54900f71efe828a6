/*
 * Shares content from an Activity through the Umeng share SDK, using the app's own popup board for
 * both links and images. shareContent, share2, shareWithCallbacks and shareWithWorkchat send
 * Base64 image content to showBitmapBoard and everything else to showShareBoard. The board's
 * chosen target string is mapped by dispatchShareTarget or dispatchImageTarget to shareWebLink or
 * shareImageBitmap. Links are decorated per platform by buildShareUrl and reported with the
 * share's extra parameters. The workchat and copy-link callbacks sit in fields set by the entry
 * methods and persist across later shares until they are replaced.
 */
package com.common.base.util;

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

/**
 * 分享处理工具
 */
public class ShareHelper {

    /**
     * All share actions, boards and toasts use this Activity, and the public entry points return
     * early when it is null.
     */
    private Activity activity;
    /**
     * Sent as the last argument of each tracking event; the link itself is built from the pageUrl
     * parameter of showShareBoard.
     */
    private String pageUrl;
    /**
     * Called when the board reports WORKCHAT_APP_FLAG; set by checkShareAvailable,
     * shareWithCallbacks and shareWithWorkchat, and kept until one of them replaces it.
     */
    WorkchatShareCallback workchatCallback;
    /**
     * When set, it replaces the clipboard copy for COPY_LINK rather than running alongside it; set
     * by shareWithCallbacks and setCopyLinkCallback.
     */
    CopyLinkCallback copyLinkCallback;


    /**
     * 创建分享方法工厂
     *
     * @param activity 上下文
     * @param pageUrl  页面Url
     * @return
     */
    public static ShareHelper create(Activity activity, String pageUrl) {
        // The new helper starts with both callbacks null.
        return new ShareHelper(activity, pageUrl);
    }


    public ShareHelper(Activity activity, String pageUrl) {
        this.activity = activity;
        this.pageUrl = pageUrl;

    }


    /**
     * 分享图片到指定平台
     *
     * @param bitmap
     * @param target
     * @param listener
     */
    private void shareImageBitmap(Bitmap bitmap, SHARE_MEDIA target, final UMShareListener listener) {
        // A null bitmap shares and tracks nothing, and the listener is never called.
        if (bitmap == null) {
            return;
        }
        UMImage image = new UMImage(activity, bitmap);//bitmap文件
        // The thumbnail is a second UMImage over the same bitmap, and SCALE compression reduces
        // the main image by size.
        image.setThumb(new UMImage(activity, bitmap));
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        new ShareAction(activity)
                .setPlatform(target)
                .withMedia(image)
                .setCallback(listener)
                .share();
        // Tracked once the share is launched, with empty type, id and link slots, whatever the
        // later result.
        AnalyseTracker.getInstance().trackShare("117001", "", "", "", pageUrl);
    }


    /**
     * 分享链接
     *
     * @param share     要分享的实体
     * @param target    分享平台
     * @param image     微信分享时的缩略图
     * @param listener
     */
    public void shareWebLink(Share share, String pageUrl, UMImage image, SHARE_MEDIA target, UMShareListener listener) {
        if (share == null) {
            return;
        }
        // The decorated link is built once and reused for the UMWeb card and for reportShare, so
        // the tracked URL is the one shared.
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
        reportShare(share, realUrl);
    }


    /**
     * 上报分享行为
     *
     * @param share
     * @param realUrl
     */
    private void reportShare(Share share, String realUrl) {
        if (share != null) {
            String shareResType = share.getShareType();
            String postId = share.getResourceId();
            // Unlike the image event, this also sends the share's extends params; the event id is
            // 117001 here as well.
            AnalyseTracker.getInstance().trackShareWithExtras("117001", shareResType, postId, realUrl, share.getExtendsParams(), pageUrl);
        }
    }


    /**
     * 针对不同平台，增加不同的参数
     *
     * @param pageUrl
     * @param target
     * @return
     */
    private String buildShareUrl(String pageUrl, SHARE_MEDIA target) {
        // Null or empty input comes back unchanged, with nothing appended.
        if (TextUtils.isEmpty(pageUrl)) {
            return pageUrl;
        }


        // spm stays empty unless a known platform matches, which is what the COPY_LINK path gets
        // by passing a null target.
        String spmInPat = ShareKeywords.emptyKeyword;


        if (SHARE_MEDIA.SINA == target) {
            spmInPat = ShareKeywords.weiboKeyword;
        } else if (SHARE_MEDIA.WEIXIN == target || SHARE_MEDIA.WEIXIN_CIRCLE == target) {
            spmInPat = ShareKeywords.wechatKeyword;
        }


        // A shareUserCode already in the link is removed, so only the current user's code is added
        // below.
        if (pageUrl.contains("shareUserCode=")) {
            pageUrl = UrlUtils.removeQueryParam(pageUrl, "shareUserCode");
        }


        StringBuilder builder = new StringBuilder(pageUrl);
        // For example, logged out, "/p" with SINA gives "/p?spm=weibo&app=szxy", and "/p?a=1"
        // gives "/p?a=1&spm=weibo&app=szxy".
        builder.append(pageUrl.contains("?") ? "&" : "?");
        builder.append("spm=").append(spmInPat);
        builder.append("&app=").append("szxy");

        // Codes are added only for a logged-in user with a non-empty account code; with code u1
        // the link gains "&shareUserCode=u1", plus "&originalShareCode=u1" only when the page URL
        // had no originalShareCode, so an earlier one is left untouched.
        if (AppSessionStore.getInstance().isLoggedIn() && !TextFormatUtils.isEmptyOrNull(UserInfoManager.getInstance().getAccountCode())) {

            builder.append("&shareUserCode=").append(UserInfoManager.getInstance().getAccountCode());

            if (!pageUrl.contains("originalShareCode=")) {
                builder.append("&originalShareCode=").append(UserInfoManager.getInstance().getAccountCode());
            }
        }

        return builder.toString();
    }


    /**
     * 微博、微信平台关键字
     */
    private interface ShareKeywords {
        /**
         * Values for the spm parameter: weibo for SINA, weixin for either WEIXIN target, and empty
         * otherwise.
         */
        String wechatKeyword = "weixin";
        String weiboKeyword = "weibo";
        String emptyKeyword = "";
    }

    /**
     * 分享结果回调
     */
    public interface ShareResultCallback {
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
    public static void dispatchResult(ShareResultEvent event, ShareResultCallback callback) {
        // Only codes 0, 1 and 2 reach the callback; other codes fall through the switch and call
        // nothing.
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
     * 分享至工作圈回调接口
     */
    public interface WorkchatShareCallback {

        /**
         * Called only for the WORKCHAT_APP_FLAG target; the helper itself does nothing else for
         * that target.
         */
        void onWorkchatAction();
    }

    /**
     * 复制链接回调接口
     */
    public interface CopyLinkCallback {

        /**
         * When registered, called instead of copying the link to the clipboard.
         */
        void onCopyLink();

    }


    /**
     * 创建默认分享监听，分享失败时提示
     */
    public UMShareListener createListener() {
        // Without an Activity this returns null, which callers hand on as the Umeng listener.
        if (activity == null) {
            return null;
        }
        // Captured in a final local so the anonymous listener toasts on this Activity.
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
                // Only an error gives feedback; start, result and cancel are ignored.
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
    public void share2(Share share) {
        // Leaves in place whatever callbacks earlier calls stored in the fields.
        shareContent(share, createListener());
    }

    public void shareContent(final Share share, final UMShareListener listener) {
        if (share == null || activity == null) {
            return;
        }
        if ("IMAGE".equals(share.getShareType()) && !TextUtils.isEmpty(share.getContent())) {
            try {
                // Only the exact PNG data URI prefix is stripped before decoding; the rest of
                // content must be plain Base64.
                byte[] pictureBytes = Base64.decode(share.getContent().replace("data:image/png;base64,", ""), Base64.DEFAULT);
                // Undecodable bytes give a null bitmap and nothing is shared, and Base64 errors
                // are only printed; the listener argument is unused here because shareBitmap makes
                // its own.
                Bitmap bitmap = BitmapFactory.decodeByteArray(pictureBytes, 0, pictureBytes.length);
                if (bitmap != null) {
                    shareBitmap(bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The image path ends here in every case, with no fallback to the link board.
            return;
        }
        // The share id is what showShareBoard receives as its page URL, so it becomes the base
        // that buildShareUrl decorates.
        final String shareId = share.getId();
        // Starts from the local image and switches to the remote imageUrl when one is set.
        UMImage resImage = new UMImage(activity, share.getLocalImage());
        if (!TextUtils.isEmpty(share.getImageUrl())) {
            resImage = new UMImage(activity, share.getImageUrl());
        }

        showShareBoard(share, shareId, resImage, listener);
    }

    public void showShareBoard(final Share share, String pageUrl, final UMImage image, final UMShareListener listener) {
        if (activity == null || share == null) return;
        // A null target list is passed to the board, and the picked target comes back through the
        // lambda with the share, URL, image and listener captured here.
        SharePopupBoard sharePopupBoard = new SharePopupBoard(activity, true, null, result -> {
            dispatchShareTarget(share, pageUrl, image, listener, result);
        });
        // Shown at the bottom, anchored to the Activity's decor view.
        sharePopupBoard.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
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
        } else if (TextUtils.equals(result, "WEIXIN_CIRCLE")) {
            shareWebLink(share, pageUrl, resImage, SHARE_MEDIA.WEIXIN_CIRCLE, listener);
        } else if (TextUtils.equals(result, "COPY_LINK")) {
            //复制链接
            if (copyLinkCallback != null)
                copyLinkCallback.onCopyLink();
            else
                ClipboardUtils.copyText(activity, buildShareUrl(pageUrl, null));
        } else if (TextUtils.equals(result, "WEIBO_APP_FLAG")) {
            shareWebLink(share, pageUrl, resImage, SHARE_MEDIA.SINA, listener);
        } else if (TextUtils.equals(result, "WORKCHAT_APP_FLAG")) {
            // With no workchat callback this target does nothing, and unknown target strings are
            // ignored altogether.
            if (workchatCallback != null)
                workchatCallback.onWorkchatAction();
        }
    }


    /**
     * 设置工作圈回调并检查分享内容有效性
     *
     * @param share
     */
    public boolean checkShareAvailable(Share share, WorkchatShareCallback workchatCallback) {
        // Stored before the checks, so the callback stays set even when false is returned.
        this.workchatCallback = workchatCallback;

        // True only when both the share and the Activity exist; nothing is shared here.
        if (share == null || activity == null) {
            return false;
        }
        return true;
    }


    /**
     * 设置工作圈与复制链接回调后分享
     * @param share
     * @param workchatCallback
     * @param copyLinkCallback
     */
    public void shareWithCallbacks(Share share, WorkchatShareCallback workchatCallback, CopyLinkCallback copyLinkCallback) {
        // Both callbacks are replaced, null included, before the board opens, so
        // dispatchShareTarget sees them when a target is clicked.
        this.workchatCallback = workchatCallback;
        this.copyLinkCallback = copyLinkCallback;
        shareContent(share, createListener());
    }

    public void shareWithWorkchat(Share share , WorkchatShareCallback workchatCallback){
        // Only the workchat callback is replaced, so a copy-link callback from an earlier call
        // still applies.
        this.workchatCallback = workchatCallback;
        shareContent(share,createListener());
    }
    public void setCopyLinkCallback(CopyLinkCallback callback) {
        // The field is read at click time, so this takes effect on the next COPY_LINK pick, even
        // on a board that is already showing.
        this.copyLinkCallback = callback;
    }

    /**
     * 分享图片
     * @param bitmap
     */
    public void shareBitmap(final Bitmap bitmap) {
        // Opens the image board with the default listener, which toasts only on error.
        showBitmapBoard(bitmap,createListener());
    }

    /**
     * show分享Board
     * @param bitmap
     * @param listener
     */
    public void showBitmapBoard(Bitmap bitmap, UMShareListener listener) {
        if (activity == null || bitmap == null) return;
        // Built with false where the link board passes true, and with no target list; picks go to
        // dispatchImageTarget with this bitmap and listener.
        SharePopupBoard sharePopupBoard = new SharePopupBoard(activity, false, null, result -> {
            dispatchImageTarget(bitmap, listener, result);
        });
        sharePopupBoard.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    /**
     * 分享指定target
     *
     * @param bitmap
     * @param listener
     * @param target
     */
    private void dispatchImageTarget(Bitmap bitmap, UMShareListener listener, String target) {
        // Only the two WEIXIN targets and WEIBO_APP_FLAG share the image; any other pick,
        // COPY_LINK included, does nothing.
        if (TextUtils.equals(target, "WEIXIN")) {
            shareImageBitmap(bitmap, SHARE_MEDIA.WEIXIN, listener);
        } else if (TextUtils.equals(target, "WEIXIN_CIRCLE")) {
            shareImageBitmap(bitmap, SHARE_MEDIA.WEIXIN_CIRCLE, listener);
        } else if (TextUtils.equals(target, "WEIBO_APP_FLAG")) {
            shareImageBitmap(bitmap, SHARE_MEDIA.SINA, listener);
        }
    }

    /**
     * Static accessor that exposes the private Activity to code in the same package.
     */
    static Activity getActivity(ShareHelper shareHelper) {
        return shareHelper.activity;
    }

    /**
     * 分享结果回调
     * 分享失败
     * @param context
     * @param shareResultEvent
     */
    public static void showShareFailure(Context context, ShareResultEvent shareResultEvent) {
        // Only a failure code shows a toast; every other code is silent.
        dispatchResult(shareResultEvent, new ShareResultCallback() {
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
}
