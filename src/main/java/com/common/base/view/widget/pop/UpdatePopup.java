/*
 * Shows a full-screen update prompt for an Update and runs the install-or-download flow behind its
 * button. A tap checks the version's APK cache: a cached APK is installed; otherwise, once the
 * privacy agreement is accepted, restartDownload fetches the .md5 file (at most two tries) and
 * then the APK. While the APK downloads, its progress widens a bar and, when notification
 * permission was granted, refreshes notification 100. When the APK finishes, the cache check runs
 * again to install it. Forced updates (isUpdate true) hide the close button and the no-more-remind
 * row and make the popup non-focusable.
 */
package com.common.base.view.widget.pop;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.common.base.R;
import com.common.base.init.AppSessionStore;
import com.common.base.model.Update;
import com.common.base.util.ApkCacheUtils;
import com.common.base.util.TextFormatUtils;
import com.common.base.util.analyse.AnalyseTracker;
import com.common.base.util.download.ApkDownloader;
import com.common.base.util.download.FileDownloader;
import com.galbetra.android.lib.util.AppUtil;
import com.galbetra.android.lib.util.ScreenUtils;
import com.galbetra.android.lib.util.ToastUtils;
import com.gavin.permission.PermissionHelper;

import java.io.File;

public class UpdatePopup extends PopupWindow {
    private ImageView deleteButton;
    private TextView versionCodeView;
    private TextView contentText;
    private Button updateButton;
    private Update update;
    /**
     * Stays null, like notificationManager, unless notification permission was granted when the
     * APK download began; the progress code checks notificationManager before using either.
     */
    private Notification notification;
    private View progressView;
    private NotificationManager notificationManager;
    private Context context;
    private LinearLayout noMoreRemindLayout;
    private CheckBox rememberCheckBox;
    private RelativeLayout forceUpdateLayout;
    private TextView oldVersionView;
    private TextView newVersionView;
    private TextView progressText;
    private Activity activity;
    /**
     * Attempts made in the current downloadWithRetry cycle; restartDownload resets it to 0.
     */
    private int retryCount = 0;
    /**
     * Main-thread handler used to post notification updates and failure UI from download
     * callbacks.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public UpdatePopup(Context context, Update update, Activity activity) {
        this.context = context;
        this.update = update;
        this.activity = activity;
        // With no Update, every view field stays null and no content view is set, so the other
        // methods need a non-null Update.
        if (update == null){
            return;
        }
        View rootView = LayoutInflater.from(context).inflate(R.layout.common_pop_version, null);
        deleteButton = rootView.findViewById(R.id.version_delete);
        versionCodeView = rootView.findViewById(R.id.tv_version_code);
        contentText = rootView.findViewById(R.id.version_content);
        updateButton = rootView.findViewById(R.id.version_btn);
        progressView = rootView.findViewById(R.id.v_all_progress);
        forceUpdateLayout = rootView.findViewById(R.id.rl_force_update);
        oldVersionView = rootView.findViewById(R.id.tv_old_version);
        newVersionView = rootView.findViewById(R.id.tv_new_version);
        progressText = rootView.findViewById(R.id.tv_progress);
        rememberCheckBox = rootView.findViewById(R.id.checkBox);
        noMoreRemindLayout = rootView.findViewById(R.id.lly_no_more_remind);
        // A forced update (isUpdate true) leaves the user no close button.
        deleteButton.setVisibility(update.isUpdate() ? View.GONE : View.VISIBLE);
        //非强制更新-显示不再提示视图区
        noMoreRemindLayout.setVisibility(update.isUpdate() ? View.GONE : View.VISIBLE);
        //版本号
        versionCodeView.setText("V" + TextFormatUtils.nullToEmpty(update.getSystemVersion()));
        //版本更新内容
        contentText.setText(update.getNote());
        //更新内容设置可滚动
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        //设置当前版本和新版本内容到下载提示
        oldVersionView.setText(AppUtil.getVersionName(context));
        newVersionView.setText(update.getSystemVersion());
        //设置更新按钮文字
        ApkCacheUtils.checkCacheAsync(update.getSystemVersion(), this::updateButtonLabel);
        //设置按钮监听
        deleteButton.setOnClickListener(v -> onDeleteClick(activity, v));
        // The Activity passed to these handlers is used only to name the screen in tracking events
        // and may be null.
        updateButton.setOnClickListener(v -> onUpdateClick(activity, v));
        noMoreRemindLayout.setOnClickListener(v -> onNoMoreRemindClick(context, activity, v));
        rememberCheckBox.setOnClickListener(v -> onCheckBoxClick(context, activity, v));
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A focusable popup takes key events such as back, so it is made non-focusable for a
        // forced update.
        setFocusable(!update.isUpdate());
        // The alpha byte is zero, so the background is fully transparent.
        ColorDrawable dw = new ColorDrawable(0x00B00000);
        setBackgroundDrawable(dw);
        // Returning true marks every touch on the root area as handled; the buttons inside still
        // get their own clicks first.
        rootView.setOnTouchListener(UpdatePopup::consumeTouch);
        // Runs on every dismissal, whether from the close button or otherwise.
        setOnDismissListener(() -> onDismiss(context));
    }

    /** false: the popup can be closed (its delete button) even when the update is required. */
    public void setForceUpdate(boolean force) {
        deleteButton.setVisibility(force ? View.GONE : View.VISIBLE);
        setFocusable(!force);
    }

    /**
     * Picks the button text from the cache check: a cached APK for this version gets the install
     * prompt, otherwise the upgrade-now text.
     */
    private void updateButtonLabel(Boolean isDownloaded) throws Throwable {
        if (isDownloaded) {
            updateButton.setText(AppSessionStore.getInstance().getStringById(R.string.app_already_download_click_install));
        } else {
            updateButton.setText(AppSessionStore.getInstance().getStringById(R.string.common_immedinately_upgrade));
        }
    }


    private void onDeleteClick(Activity activity, View view) {
        AnalyseTracker.getInstance().trackResourceLoad("121006", "TREATY", "", activity != null ? activity.getClass().getSimpleName() : "");
        dismiss();
    }

    private void onUpdateClick(Activity activity, View view) {
        AnalyseTracker.getInstance().trackResourceLoad("121005", "TREATY", "", activity != null ? activity.getClass().getSimpleName() : "");
        // false: no cached APK is the normal case here, so no failure toast is shown before the
        // download starts.
        checkInstalled(false);
    }

    private void onNoMoreRemindClick(Context context, Activity activity, View view) {
        // The row was tapped rather than the checkbox, so the check state is flipped by hand
        // before it is read; checked stores the running app's version name, unchecked stores an
        // empty string.
        rememberCheckBox.setChecked(!rememberCheckBox.isChecked());
        if (rememberCheckBox.isChecked()) {
            AppSessionStore.getInstance().setUpdateRemind(AppUtil.getVersionName(context));
            AnalyseTracker.getInstance().trackResourceLoad("121007", "TREATY", "", activity != null ? activity.getClass().getSimpleName() : "");
        } else {
            AppSessionStore.getInstance().setUpdateRemind("");
        }
    }

    private void onCheckBoxClick(Context context, Activity activity, View view) {
        // Here the CheckBox has already toggled itself, so its new state is read directly; the
        // stored values match onNoMoreRemindClick.
        if (rememberCheckBox.isChecked()) {
            AppSessionStore.getInstance().setUpdateRemind(AppUtil.getVersionName(context));
            AnalyseTracker.getInstance().trackResourceLoad("121007", "TREATY", "", activity != null ? activity.getClass().getSimpleName() : "");
        } else {
            AppSessionStore.getInstance().setUpdateRemind("");
        }
    }

    private static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }

    private void onDismiss(Context context) {
        // The progress layout is visible only from restartDownload until the download finishes or
        // fails, so closing in that window warns that the download goes on in the background.
        if (forceUpdateLayout.getVisibility() == View.VISIBLE) {
            ToastUtils.showNonNullToast(context, AppSessionStore.getInstance().getStringById(R.string.background_downloading_app));
        }
    }

    /**
     * 显示通知栏进度条
     */
    private void beginNotificationDownload() {
        // Without POST_NOTIFICATIONS the notification fields stay null and the download still
        // runs, showing progress only in the popup.
        if (PermissionHelper.hasPermissions(context, new String[]{"android.permission.POST_NOTIFICATIONS"})) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notification = new NotificationCompat.Builder(context, AppSessionStore.getInstance().getStringById(R.string.notification_channel_down_apk_id))
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setCustomContentView(new RemoteViews(context.getPackageName(), R.layout.common_view_notify))
                    .build();

            // ID 100 is reused for every progress refresh and for the cancel on completion.
            notificationManager.notify(100, notification);
        }
        downloadApkWithProgress();
    }

    private void downloadApkWithProgress() {
        final File apkFile = ApkCacheUtils.apkFile(update.getSystemVersion());
        //固定progressView最大长度
        final int max = progressView.getMeasuredWidth();
        final int min = ScreenUtils.dp2px(context, 26f);
        FileDownloader.downloadFile(update.getLink(), apkFile, new FileDownloader.DownloadListener() {
            int lastPercent = 0;

            @Override
            public void onSuccess() {
            }

            @Override
            public void onProgress(long downloadedSize, long totalSize, boolean done) {
                if (!done) {
                    //正在下载
                    int percent = (int) (downloadedSize * 100 / totalSize);
                    // Example: min 78px, max 978px and 50% give 78 + 900*50/100 = 528px.
                    int pWidth = min + (max - min) * percent / 100;
                    progressText.getLayoutParams().width = pWidth;
                    progressText.setWidth(pWidth);
                    progressText.setText(percent + "%");
                    //进度为10、4或7的倍数时更新通知栏信息
                    if (notificationManager != null && lastPercent != percent) {
                        // Throttles notification refreshes: 8 (a multiple of 4) and 14 (a multiple
                        // of 7) refresh it, 9 and 11 do not; lastPercent changes only on a
                        // refresh, so repeated reports of the same percent post nothing.
                        if (percent % 10 == 0 || percent % 4 == 0 || percent % 7 == 0) {
                            lastPercent = percent;
                            handler.post(()->showProgressNotification(percent));
                        }
                    }
                } else {
                    //下载完成
                    if (notificationManager != null) {
                        notification.contentView.setTextViewText(R.id.notify_update_values_tv, AppSessionStore.getInstance().getStringById(R.string.download_finish));
                        // Removes the progress notification once the file is complete.
                        notificationManager.cancel(100);
                    }
                    forceUpdateLayout.setVisibility(View.GONE);
                    updateButton.setVisibility(View.VISIBLE);
                    updateButton.setText(R.string.app_already_download_click_install);
                    // true: if the cache check then finds no APK, the failure toast is shown
                    // before a new download starts.
                    checkInstalled(true);
                }
            }


            @Override
            public void onFailed() {
                handler.post(()->showDownloadFailed(min));
                // Deletes whatever was written to the version's APK file before the failure.
                if (apkFile.exists()) {
                    apkFile.delete();
                }
            }
            private void showDownloadFailed(int min) {
                ToastUtils.showToast(context, AppSessionStore.getInstance().getStringById(R.string.download_app_fail_please_try_again));
                // Shrinks the bar back to its minimum width and returns the popup to its button
                // state.
                progressText.setWidth(min);
                setNoMoreRemindVisible(true);
                forceUpdateLayout.setVisibility(View.GONE);
                updateButton.setVisibility(View.VISIBLE);
            }

            private void showProgressNotification(int percent) {
                notification.contentView.setTextViewText(R.id.notify_update_values_tv, AppSessionStore.getInstance().getStringById(R.string.downloading) + percent + "%");
                notificationManager.notify(100, notification);
            }
        });
    }

    /**
     * 后台下载应用
     */
    private void startBackgroundDownload() {
        new ApkDownloader(context, update.getLink(), update.getSystemVersion(), true, activity);
        ToastUtils.showNonNullToast(context, AppSessionStore.getInstance().getStringById(R.string.background_downloading_app));
    }

    /**
     * 开始通知栏下载
     */
    private void startNotificationDownload() {
        beginNotificationDownload();
    }

    /**
     * 重试下载
     */
    private void restartDownload() {
        retryCount = 0;
        // String.replace swaps every occurrence, so .../app.apk becomes .../app.md5; a link
        // without .apk is used unchanged.
        String md5Link = update.getLink().replace(".apk", ".md5");
        downloadWithRetry(md5Link, update.getSystemVersion());
        // Switches the popup to progress mode: the remind row and update button are hidden and the
        // progress layout is shown.
        setNoMoreRemindVisible(false);
        forceUpdateLayout.setVisibility(View.VISIBLE);
        updateButton.setVisibility(View.GONE);
    }


    private void checkInstalled(boolean showError) {
        ApkCacheUtils.checkCacheAsync(update.getSystemVersion(), installed -> onInstallCheckResult(showError, installed));
    }

    private void downloadWithRetry(String link, String versionName) {
        // Stops any further attempt once more than two have been made in this cycle.
        if (retryCount > 2) {
            return;
        }
        retryCount++;
        File apkMd5File = ApkCacheUtils.md5File(versionName);
        FileDownloader.downloadFile(link, apkMd5File, new FileDownloader.DownloadListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onProgress(long downloadedSize, long totalSize, boolean done) {
                //下载完成
                if (done) {
                    // Only a completed .md5 download starts the APK download; onSuccess does
                    // nothing.
                    startNotificationDownload();
                }
            }

            @Override
            public void onFailed() {
                // Trace: the first attempt sets retryCount to 1 and fails, so it retries; the
                // second sets it to 2 and fails, 2 < 2 is false, so the failure UI is posted. That
                // makes at most two attempts per restart.
                if (retryCount < 2) {
                    downloadWithRetry(link, versionName);
                } else {
                    handler.post(this::showDownloadFailed);
                }
            }
            private void showDownloadFailed() {
                ToastUtils.showToast(context, AppSessionStore.getInstance().getStringById(R.string.download_app_fail_please_try_again));
                setNoMoreRemindVisible(true);
                forceUpdateLayout.setVisibility(View.GONE);
                updateButton.setVisibility(View.VISIBLE);
            }
        });
    }

    public void setNoMoreRemindVisible(boolean isVisible) {
        // The row never shows for a forced update, whatever isVisible says.
        noMoreRemindLayout.setVisibility((isVisible && !update.isUpdate()) ? View.VISIBLE : View.GONE);
    }

    private void onInstallCheckResult(boolean showError, Boolean isInstalled) throws Throwable {
        // A cached APK for this version is installed straight away; no download follows.
        if (isInstalled) {
            File file = ApkCacheUtils.apkFile(update.getSystemVersion());
            AppUtil.installApk(context, file);
        } else {
            // 提示无缓存
            if (showError) {
                ToastUtils.showToast(context, AppSessionStore.getInstance().getStringById(R.string.download_app_fail_please_try_again));
            }
            // 再次弹出权限申请
            if (!AppSessionStore.getInstance().isPrivacyAgreementV2()) {
                AppSessionStore.getInstance().showPermissionDialog(activity);
            } else {
                restartDownload();
            }
        }
    }

    public Button getUpdateButtonView(){
        return updateButton;
    }

}
