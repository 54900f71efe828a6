/*
 * Uploads local files to OBS object storage and then registers them with the app server. A caller
 * passes a path, a Uri or a list of paths, and each is resolved to a File: on Android Q and later
 * it is copied into the cache, before Q it is mapped to a real path. getUploadAuthorization then
 * fetches temporary credentials, an ObsClient is built from them, and putObject runs on an IO
 * thread while progress goes to the callback. When that stream completes, commitUploadedFiles
 * posts the collected file records through saveUploadInfo and hands the server's UploadInfo list
 * back. UploadCallback serves one-shot uploads of a list, while UploadTaskCallback serves a single
 * file keyed by a message id.
 */
package com.common.base.util.upload;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.common.base.R;
import com.common.base.init.AppSessionStore;
import com.common.base.model.HUAWEIFileUploadBean;
import com.common.base.model.UploadFileBean;
import com.common.base.model.UploadInfo;
import com.common.base.rest.ApiManager;
import com.common.base.rest.ApiServiceProvider;
import com.common.base.rest.ExceptionHandle;
import com.common.base.util.RequestHelper;
import com.common.base.util.RxUtils;
import com.common.base.util.StringUtils;
import com.common.base.view.widget.DialogProgress;
import com.common.base.view.widget.alert.AlertDialogs;
import com.galbetra.android.lib.util.FileNameUtil;
import com.galbetra.android.lib.util.LogUtils;
import com.galbetra.android.lib.util.PathUtil;
import com.galbetra.android.lib.util.file.AppFileUtil;
import com.galbetra.android.lib.util.file.FileTypeUtils;
import com.galbetra.android.lib.util.file.MediaUriUtil;
import com.obs.services.ObsClient;
import com.obs.services.model.PutObjectRequest;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传工具类
 * <p>
 * 普通上传 {@link com.common.base.util.upload.UploadUtil#uploadPath(String, UploadCallback)} 或 {@link com.common.base.util.upload.UploadUtil#uploadUri(Uri, UploadCallback)}
 * <p>
 * 后台异步上传
 * {@link com.common.base.util.upload.UploadUtil#uploadPathWithCallback(String, String, UploadTaskCallback)}
 * <p>
 * 后台异步多文件上传
 * {@link #uploadPaths(List, UploadCallback)}
 * <p>
 * 单文件上传{@link UploadUtil#uploadFileWithCredentials(File, String, UploadTaskCallback)}
 * <p>
 * 多文件上传 {@link #uploadFilesWithCredentials(List, UploadCallback)}
 * <p>
 * 已经上传的文件信息提交,{@link #commitUploadedFiles(List, UploadCallback, UploadTaskCallback, String)}
 * <p>
 * 实现 {@link com.common.base.util.upload.UploadUtil.UploadTaskCallback} 来让接口回调做后台异步上传时任务回调，{@link com.common.base.util.upload.UploadUtil.UploadCallback} 单次上传时的回调
 */

public class UploadUtil {
    /**
     * Holder idiom: the single instance is created the first time getInstance touches this class,
     * and class initialisation makes that creation thread-safe.
     */
    private static class InstanceHolder {
        static final UploadUtil instance = new UploadUtil();
    }

    public static UploadUtil getInstance() {
        return InstanceHolder.instance;
    }

    private UploadUtil() {
    }

    /**
     * uploadUri, uploadPath and uploadPaths all reach the credential fetch through here; it adds
     * no checks of its own.
     */
    private void uploadFiles(final List<File> files, UploadCallback uploadCallback) {
        uploadFilesWithCredentials(files, uploadCallback);
    }

    /**
     * 自建资源上传
     * 使用OBS对象进行上传
     *
     * @param file           文件
     * @param uploadCallback 上传回调
     */
    private void uploadObsFile(ObsClient obsClient, File file, UploadCallback uploadCallback, List<UploadFileBean> files) {
        if (file != null) {
            // Unlike uploadFileWithProgress, the key here comes from PathUtil's prefix rather than
            // a timestamp, and the same key goes into the record that is committed later.
            String objectKey = PathUtil.getPrefix() + "/" + FileNameUtil.encode(file.getName());
            PutObjectRequest request = new PutObjectRequest();
            // Environment type 1 selects the test bucket; any other value selects the other
            // bucket.
            if (1 == ApiServiceProvider.getEnvType()) {
                request.setBucketName("sample-test-2023");
            }else {
                request.setBucketName("sample-vod");
            }
            request.setObjectKey(objectKey);
            request.setFile(file);
            // 1MB
            request.setProgressInterval(1024 * 1024L);
            // The listener fires at the interval set above. At 100 percent it appends this file's
            // record to the shared files list, which is the only place the list flow adds records
            // for commitUploadedFiles.
            request.setProgressListener(progress -> {
                LogUtils.logDebugWithTag("华为云", "AverageSpeed:" + progress.getAverageSpeed());
                LogUtils.logDebugWithTag("华为云", "TransferPercentage:" + progress.getTransferPercentage());
                uploadCallback.onProgress(progress.getTransferPercentage(), false);
                if (progress.getTransferPercentage() >= 100) {
                    UploadFileBean file1 = new UploadFileBean();
                    file1.contentLength = "" + AppFileUtil.getFileSize(file);
                    file1.contentType = AppFileUtil.getMimeType(FileTypeUtils.getNormalizedExtension(file.getName()));
                    file1.fileName = file.getName();
                    file1.objectKey = objectKey;
                    files.add(file1);
                }
            });
            // putObject runs synchronously on the IO thread of the caller's map, so files in a
            // list go up one after another, and an exception here ends the whole batch in onError.
            obsClient.putObject(request);
        }
    }

    /**
     * 自建资源上传
     * 使用OBS对象进行上传
     *
     * @param file           文件
     * @param uploadCallback 上传回调
     */
    private void uploadFileWithProgress(ObsClient obsClient, File file, String localFileName, UploadTaskCallback uploadCallback, String objectKey) {
        if (file != null) {
            PutObjectRequest request = new PutObjectRequest();
            if (1 == ApiServiceProvider.getEnvType()) {
                request.setBucketName("sample-test-2023");
            }else {
                request.setBucketName("sample-vod");
            }
            // The caller chooses the key beforehand so its onComplete can put the same key into
            // the committed record.
            request.setObjectKey(objectKey);
            request.setFile(file);
            // 1MB
            request.setProgressInterval(1024 * 1024L);
            // Progress is tagged with localFileName so the task callback knows which message it
            // belongs to; no record is built here, the caller builds it after completion.
            request.setProgressListener(progress -> {
                LogUtils.logDebugWithTag("华为云", "AverageSpeed:" + progress.getAverageSpeed());
                LogUtils.logDebugWithTag("华为云", "TransferPercentage:" + progress.getTransferPercentage());
                uploadCallback.onProgress(localFileName, progress.getTransferPercentage(), false);
                if (progress.getTransferPercentage() >= 100) {
                    LogUtils.logDebugWithTag("华为云", "上传完毕---->");
                }
            });
            obsClient.putObject(request);
        }
    }

    /**
     * Huawei OBS; a debug build pointed at a server address of its own (not a known environment)
     * stores the objects at that address.
     */
    private static String obsEndPoint() {
        // Only the exact name "test" takes this branch; every other environment name, null
        // included, uses the fixed regional endpoint.
        if ("test".equals(ApiServiceProvider.getEnvName())) {
            return AppSessionStore.getInstance().getIp();
        }
        return "https://obs.cn-north-4.myhuaweicloud.com";
    }

    /**
     * 上传到华为云
     */
    private void uploadListWithBean(List<File> list, UploadCallback uploadCallback, HUAWEIFileUploadBean bean) {
        // Each missing credential field ends the call with a log line and an onError on
        // uploadCallback.
        if (null == bean || null == bean.getCredentials()) {
            LogUtils.logDebugWithTag("华为云", "华为云获取Key为NULL");
            uploadCallback.onError(AppSessionStore.getInstance().getStringById(R.string.common_upload_failed));
            return;
        }
        if (StringUtils.isEmpty(bean.getCredentials().getAccessKeyId())) {
            LogUtils.logDebugWithTag("华为云", "华为云获取KeyId为NULL");
            uploadCallback.onError(AppSessionStore.getInstance().getStringById(R.string.common_upload_failed));
            return;
        }
        if (StringUtils.isEmpty(bean.getCredentials().getAccessKeySecret())) {
            LogUtils.logDebugWithTag("华为云", "华为云获取AccessKeySecret为NULL");
            uploadCallback.onError(AppSessionStore.getInstance().getStringById(R.string.common_upload_failed));
            return;
        }
        String accessKey = bean.getCredentials().getAccessKeyId();
        String security = bean.getCredentials().getAccessKeySecret();
        // The security token is passed as is; only the key id and the secret are checked above.
        String token = bean.getCredentials().getSecurityToken();
        String endPoint = obsEndPoint();
// 创建ObsClient实例
        ObsClient obsClient = new ObsClient(accessKey, security, token, endPoint);
        // Filled by progress listeners while putObject runs inside map, and read in onComplete
        // after map has returned.
        final List<UploadFileBean> files = new ArrayList<>();
        Observable.just(list)
                .map(list1 -> {
                    // Null entries are skipped but still counted, so three entries with one null
                    // give count 3 and two uploads; onNext ignores the count.
                    int count = 0;
                    for (File file : list1) {
                        if (null != file) {
                            uploadObsFile(obsClient, file, uploadCallback, files);
                            LogUtils.logDebugWithTag("华为云", "map---->");
                        }
                        count++;
                    }
                    return count;
                })
                .compose(RxUtils.applyIoMainSchedulers())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtils.logDebugWithTag("华为云", "onSubscribe---->");
                        // Called when subscribe runs, before map starts sending any file.
                        uploadCallback.onStart();
                    }

                    @Override
                    public void onNext(Integer i) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logDebugWithTag("华为云", "ERROR---->" + e);
                        // One failing file ends the batch; records gathered for earlier files are
                        // not committed.
                        uploadCallback.onError(AppSessionStore.getInstance().getStringById(R.string.common_upload_failed));
                        // The client is closed on its own thread so this callback does not wait on
                        // close.
                        new Thread(() -> {
                            try {
                                obsClient.close();
                            } catch (IOException ioe) {
                                LogUtils.logDebugWithTag("华为云", "Close异常---->" + ioe);
                            }
                        }).start();
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.logDebugWithTag("华为云", "onComplete---->");
                        // The commit sees only files whose listener reached 100 percent, and from
                        // here on success or failure reaches uploadCallback through
                        // commitUploadedFiles, not this stream.
                        UploadUtil.this.commitUploadedFiles(files, uploadCallback, null, null);
                        //关闭obsClient
                        new Thread(() -> {
                            try {
                                LogUtils.logDebugWithTag("华为云", "Close---->");
                                obsClient.close();
                            } catch (IOException e) {
                                LogUtils.logDebugWithTag("华为云", "Close异常---->" + e);
                            }
                        }).start();
                    }
                });
    }

    /**
     * 上传到华为云
     */
    private void uploadFileWithBean(File file, String localFileName, UploadTaskCallback uploadCallback, HUAWEIFileUploadBean bean) {
        if (null == bean || null == bean.getCredentials()) {
            LogUtils.logDebugWithTag("华为云", "华为云获取Key为NULL");
            uploadCallback.onFailed(localFileName, AppSessionStore.getInstance().getStringById(R.string.common_upload_failed));
            return;
        }
        if (StringUtils.isEmpty(bean.getCredentials().getAccessKeyId())) {
            LogUtils.logDebugWithTag("华为云", "华为云获取KeyId为NULL");
            uploadCallback.onFailed(localFileName, AppSessionStore.getInstance().getStringById(R.string.common_upload_failed));
            return;
        }
        if (StringUtils.isEmpty(bean.getCredentials().getAccessKeySecret())) {
            LogUtils.logDebugWithTag("华为云", "华为云获取AccessKeySecret为NULL");
            uploadCallback.onFailed(localFileName, AppSessionStore.getInstance().getStringById(R.string.common_upload_failed));
            return;
        }
        String accessKey = bean.getCredentials().getAccessKeyId();
        String security = bean.getCredentials().getAccessKeySecret();
        String token = bean.getCredentials().getSecurityToken();
        String endPoint = obsEndPoint();
// 创建ObsClient实例
        ObsClient obsClient = new ObsClient(accessKey, security, token, endPoint);
        // The key is a millisecond timestamp, a slash and the encoded file name; it is fixed
        // before the upload so onComplete records the same key.
        final String objectKey = System.currentTimeMillis() + "/" + FileNameUtil.encode(file.getName());
        // The size is read before upload because onNext may delete the file on Android Q and later
        // before onComplete builds the record.
        final String contentLength = "" + AppFileUtil.getFileSize(file);
        Observable.just(file)
                .map(file1 -> {
                    if (null != file1) {
                        uploadFileWithProgress(obsClient, file1, localFileName, uploadCallback, objectKey);
                        LogUtils.logDebugWithTag("华为云", "map---->");
                        return Boolean.TRUE;
                    }
                    return Boolean.FALSE;
                })
                .compose(RxUtils.applyIoMainSchedulers())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtils.logDebugWithTag("华为云", "onSubscribe---->");
                        // localFileName is the messageId passed down from
                        // uploadFileWithCredentials, so every task callback event is keyed by it.
                        uploadCallback.onTaskStart(localFileName);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        LogUtils.logDebugWithTag("华为云", "onNext---->");
                        // On Android Q and later the uploaded file is deleted here, before
                        // onComplete runs; after this only its name and the size taken earlier are
                        // used.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            boolean delete = file.delete();
                            if (delete) {
                                LogUtils.logDebugWithTag("华为云", "Delete Success---->");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        LogUtils.logError("upload--" + throwable.getMessage());
                        // The failure is reported once with the fixed upload-failed text, and
                        // nothing is committed.
                        uploadCallback.onFailed(localFileName, AppSessionStore.getInstance().getStringById(R.string.common_upload_failed));
                        int code = ExceptionHandle.toResponseThrowable(throwable).code;
                        String errorMsg = AppSessionStore.getInstance().getStringById(R.string.common_upload_failed);
                        LogUtils.logDebugWithTag("华为云", "ERROR---->" + throwable);
                        try {
                            obsClient.close();
                        } catch (IOException e) {
                            LogUtils.logDebugWithTag("华为云", "Close异常---->" + e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.logDebugWithTag("华为云", "onComplete---->");
                        //关闭obsClient
                        try {
                            LogUtils.logDebugWithTag("华为云", "Close---->");
                            obsClient.close();
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                        // A one-record list mirrors what the list flow builds in its listener, and
                        // the commit reports to the task callback rather than an UploadCallback.
                        final List<UploadFileBean> files = new ArrayList<>();
                        UploadFileBean uploadFileBean = new UploadFileBean();
                        uploadFileBean.contentLength = contentLength;
                        uploadFileBean.contentType = AppFileUtil.getMimeType(FileTypeUtils.getNormalizedExtension(file.getName()));
                        uploadFileBean.fileName = file.getName();
                        uploadFileBean.objectKey = objectKey;
                        files.add(uploadFileBean);
                        UploadUtil.this.commitUploadedFiles(files, null, uploadCallback, localFileName);
                    }
                });
    }

    /**
     * 上传
     */
    public void uploadUri(Uri uri, UploadCallback uploadCallback) {
        File file;
        // On Android Q and later the content is copied into the cache, and a failed copy ends the
        // call with onError; before Q the Uri is mapped to a file-system path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = MediaUriUtil.copyContentToCache(AppSessionStore.getInstance().getContext(), uri);
            if (null == file) {
                if (null != uploadCallback) {
                    uploadCallback.onError(AppSessionStore.getInstance().getStringById(R.string.common_upload_failed));
                }
                return;
            }
        } else {
            String path = MediaUriUtil.getRealPathFromUri(AppSessionStore.getInstance().getContext(), uri);
            file = new File(path);
        }
        List<File> fileList = new ArrayList<>();
        fileList.add(file);
        // The single file goes through the same list upload and commit as uploadPaths.
        uploadFiles(fileList, uploadCallback);
    }

    /**
     * 上传
     */
    public void uploadPath(String path, UploadCallback uploadCallback) {
        File file;
        // If the cache copy fails the string is used as a plain file path, so both content Uri
        // strings and file paths are accepted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = MediaUriUtil.copyContentToCache(AppSessionStore.getInstance().getContext(), Uri.parse(path));
            if (null == file) {
                file = new File(path);
            }
        } else {
            String uriPath = MediaUriUtil.getRealPathFromUri(AppSessionStore.getInstance().getContext(), Uri.parse(path));
            file = new File(uriPath);
        }
        List<File> fileList = new ArrayList<>();
        fileList.add(file);
        uploadFiles(fileList, uploadCallback);
    }

    /**
     * 上传多个文件
     */
    public void uploadPaths(List<String> paths, UploadCallback uploadCallback) {
        List<File> fileList = new ArrayList<>();
        // Each path is resolved as in uploadPath, and all files then go up as one batch that ends
        // in one commit.
        for (String path : paths) {
            File file;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                file = MediaUriUtil.copyContentToCache(AppSessionStore.getInstance().getContext(), Uri.parse(path));
                if (null == file) {
                    file = new File(path);
                }
            } else {
                String uriPath = MediaUriUtil.getRealPathFromUri(AppSessionStore.getInstance().getContext(), Uri.parse(path));
                file = new File(uriPath);
            }
            fileList.add(file);
        }
        uploadFiles(fileList, uploadCallback);
    }

    /**
     * 上传到华为云
     */
    public void uploadPathWithCallback(String uriPath, String messageId, UploadTaskCallback uploadCallback) {
        // An empty path or a missing callback returns silently, with no callback fired.
        if (TextUtils.isEmpty(uriPath) || null == uploadCallback) {
            return;
        }
        File file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = MediaUriUtil.copyContentToCache(AppSessionStore.getInstance().getContext(), Uri.parse(uriPath));
            if (null == file) {
                file = new File(uriPath);
            }
        } else {
            String path = MediaUriUtil.getRealPathFromUri(AppSessionStore.getInstance().getContext(), Uri.parse(uriPath));
            file = new File(path);
        }
        // messageId travels with the file so every later task event, including the commit result,
        // carries it.
        uploadFileWithCredentials(file, messageId, uploadCallback);
    }

    /**
     * 提交已上传的文件信息
     */
    public void commitUploadedFiles(List<UploadFileBean> files, UploadCallback uploadCallback, UploadTaskCallback taskCallback, String messageId) {
        // Either callback may be null; each non-null one receives the server's UploadInfo list and
        // then its finish event, or the same fixed failure text.
        RequestHelper.subscribeResultWithError(
                ApiManager.getInstance().getApiService().saveUploadInfo(files),
                infoList -> {
                    if (null != uploadCallback) {
                        // onUploaded comes before onSuccess, so listeners have the file info
                        // before the success event.
                        uploadCallback.onUploaded(infoList);
                        uploadCallback.onSuccess();
                    }
                    if (null != taskCallback) {
                        taskCallback.onUploaded(messageId, infoList);
                        taskCallback.onFinished(messageId);
                    }
                    LogUtils.logDebugWithTag("华为云", "上传完毕---->");
                },
                throwable -> {
                    if (null != uploadCallback) {
                        uploadCallback.onError("获取上传文件信息失败");
                    }
                    if (null != taskCallback) {
                        taskCallback.onFailed(messageId, "获取上传文件信息失败");
                    }
                    LogUtils.logDebugWithTag("华为云", "获取上传文件信息失败");
                }
        );
    }


    /**
     * 上传文件到华为云
     */
    public void uploadFilesWithCredentials(final List<File> files, UploadCallback uploadCallback) {
        // A null list or callback returns without any callback; an empty list still fetches
        // credentials and goes on to a commit.
        if (null == files || null == uploadCallback) {
            return;
        }
        RequestHelper.subscribeResultWithError(
                ApiManager.getInstance().getApiService().getUploadAuthorization(),
                bean -> uploadListWithBean(files, uploadCallback, bean),
                throwable -> {
                    LogUtils.logDebugWithTag("华为云", "华为云获取Key失败");
                    // Unlike the other failure paths, this passes the throwable's own message
                    // instead of the fixed upload-failed text.
                    uploadCallback.onError(throwable.getMessage());
                }
        );
    }

    /**
     * 上传文件到华为云
     */
    public void uploadFileWithCredentials(final File file, String messageId, UploadTaskCallback uploadCallback) {
        // A credential failure is logged and reported to the task callback through onFailed.
        if (null == file || null == uploadCallback) {
            return;
        }
        RequestHelper.subscribeResultWithError(
                ApiManager.getInstance().getApiService().getUploadAuthorization(),
                bean -> {
                    uploadFileWithBean(file, messageId, uploadCallback, bean);
                },
                throwable -> {
                    LogUtils.logDebugWithTag("华为云", "华为云获取Key失败");
                    // Credential failures here use the fixed upload-failed text and the messageId,
                    // like the later failure paths of the task flow.
                    uploadCallback.onFailed(messageId, AppSessionStore.getInstance().getStringById(R.string.common_upload_failed));
                }
        );
    }


    /**
     * 单个消息使用的回调
     */
    public interface UploadTaskCallback {
        /**
         * 任务开始
         *
         * @param messageId
         */
        void onTaskStart(String messageId);

        /**
         * 上传成功，此时文件已经入库
         *
         * @param messageId
         * @param fileInfoList
         */
        void onUploaded(String messageId, List<UploadInfo> fileInfoList);

        /**
         * 上传进度
         *
         * @param messageId
         * @param progress
         * @param everyProgress
         */
        void onProgress(String messageId, int progress, boolean everyProgress);

        /**
         * 任务执行结束
         *
         * @param messageId
         */
        void onFinished(String messageId);

        /**
         * 上传失败
         *
         * @param messageId
         * @param message
         */
        void onFailed(String messageId, String message);

    }

    /**
     * 回调接口，可根据自己的业务自行实现。
     */
    public interface UploadCallback {
        /**
         * 上传成功，返回文件信息列表。
         *
         * @param infoList 文件信息列表。
         */
        void onUploaded(List<UploadInfo> infoList);


        /**
         * progress is the transfer percentage from OBS, 0 to 100; the only call here passes false
         * for everyProgress.
         */
        void onProgress(int progress, boolean everyProgress);

        /**
         * 上传出错，返回错误信息。
         *
         * @param errMsg 错误信息。
         */
        void onError(String errMsg);

        /**
         * 上传进度
         *
         * @param current  当前完成的字节数
         * @param total    总共字节数
         * @param finished 是否完成
         */
        void onBytesProgress(long current, long total, boolean finished);

        /**
         * Called right after onUploaded once commitUploadedFiles succeeds.
         */
        void onSuccess();

        /**
         * Called from onSubscribe of the list upload, before any file is sent.
         */
        void onStart();

    }

    /**
     * 默认的上传结果处理
     */
    public static class DefaultOnResult implements UploadCallback {
        private final Context context;

        public DefaultOnResult(Context context) {
            this.context = context;
        }

        /**
         * onStart, onSuccess and onError show UI only for an Activity that is not finishing; null
         * or a non-Activity context makes them do nothing.
         */
        private boolean isActivityAlive() {
            if (null == context) {
                return false;
            }
            if (!(context instanceof Activity)) {
                return false;
            }
            if (((Activity) context).isFinishing()) {
                return false;
            }
            return true;
        }

        @Override
        public void onUploaded(List<UploadInfo> infoList) {

        }

        @Override
        public void onProgress(int progress, boolean everyProgress) {

        }

        @Override
        public void onBytesProgress(long current, long total, boolean finished) {

        }

        @Override
        public void onError(String errMsg) {
            if (isActivityAlive()) {
                // Closes the progress dialog that onStart opened before the error toast is shown.
                DialogProgress.dismissProgress();
                AlertDialogs.showToast(context, errMsg);
            }
        }


        @Override
        public void onSuccess() {
            if (isActivityAlive()) {
                DialogProgress.dismissProgress();
                AlertDialogs.showToast(context, AppSessionStore.getInstance().getStringById(R.string.common_upload_success));
            }
        }

        @Override
        public void onStart() {
            if (isActivityAlive()) {
                // Opens the progress dialog that onSuccess or onError later dismisses.
                DialogProgress.showText(context, AppSessionStore.getInstance().getStringById(R.string.uploading_photo_point));
            }
        }
    }
}
