/*
 * Runs the downloads and cache lookups for DocDetailActivity and reports results only through
 * LiveData posts, which works from whatever thread the callbacks run on. loadFile posts an already
 * cached file directly; otherwise it downloads only one file type and flags every other type as
 * unavailable. startDownload keeps the OkHttp Call so that cancelDownload can abort it, and
 * fetchFileLength reports the size on its own stream.
 */
package com.galdalix.expert.others.doc;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.common.base.base.base.BaseViewModel;
import com.common.base.init.AppSessionStore;
import com.common.base.util.RxUtils;
import com.common.base.util.download.FileDownloader;
import com.galbetra.android.lib.util.UrlUtil;
import com.galbetra.android.lib.util.file.AppFileUtil;
import com.galbetra.android.lib.util.file.FileTypeUtils;
import com.galdalix.expert.others.R;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;

public class DocDetailViewModel extends BaseViewModel {
    public MutableLiveData<File> fileLiveData;
    public MutableLiveData<Object> unavailableLiveData;
    /**
     * Raw HashMap with Long entries under the keys currentLength and contentLength, which the
     * activity reads by those same key names.
     */
    public MutableLiveData<HashMap> progressLiveData;
    public MutableLiveData<String> errorLiveData;
    public MutableLiveData<Long> fileLengthLiveData;
    /**
     * Latest call from startDownload; each new download replaces it, so cancel affects only the
     * most recent one.
     */
    private Call downloadCall;

    {
        fileLiveData = new MutableLiveData<>();
        unavailableLiveData = new MutableLiveData<>();
        progressLiveData = new MutableLiveData<>();
        errorLiveData = new MutableLiveData<>();
        fileLengthLiveData = new MutableLiveData<>();
    }

    public void cancelDownload(String url) {
        // Does nothing if no download has been started yet.
        if (downloadCall != null) {
            downloadCall.cancel();
        }
    }

    public void startDownload(Context context, String url) {
        // Downloads into the cache file named after the URL, the same name loadFile checks, so a
        // finished download is found in the cache on a later load.
        File file = AppFileUtil.getCacheFile(context, UrlUtil.getFileName(url));
        downloadCall = FileDownloader.downloadFile(url, file, new FileDownloader.DownloadListener() {
            @Override
            public void onProgress(long currentLength, long contentLength, boolean done) {
                HashMap<String, Long> map = new HashMap<>();
                map.put("currentLength", currentLength);
                map.put("contentLength", contentLength);
                // postValue can be called from any thread, and rapid posts may be merged so that
                // only the latest progress value reaches the observer.
                progressLiveData.postValue(map);
            }

            @Override
            public void onFailed() {
                if (file == null) {
                    return;
                }
                // The partial file is deleted so that loadFile will not treat it as cached, and
                // the error is reported after RxUtils.startDelay with a delay of 1.
                file.delete();
                RxUtils.startDelay(1, this::reportFailure);
            }

            @Override
            public void onSuccess() {
                // Success is posted after RxUtils.startDelay with a delay of 2.
                RxUtils.startDelay(2, this::reportSuccess);
            }

            private void reportSuccess(Long aLong) {
                fileLiveData.postValue(file);
            }

            private void reportFailure(Long aLong) {
                errorLiveData.postValue(AppSessionStore.getInstance().getStringById(R.string.others_download_failure));
            }
        });
    }

    public void loadFile(Context context, String url) {
        String fileName = UrlUtil.getFileName(url);
        if (AppFileUtil.existsInExternalCache(context, fileName)) {
            File file = AppFileUtil.getCacheFile(context, fileName);
            fileLiveData.postValue(file);
        } else {
            // The type code is derived from the URL's extension, and only code 1 starts a
            // download.
            int fileType = FileTypeUtils.getFileType((FileTypeUtils.getNormalizedExtension(url)));
            switch (fileType) {
                case 1: // only this file type is downloaded
                    startDownload(context, url);
                    break;
                default:
                    // Posting null still notifies the observers; the activity treats any value
                    // here as the unavailable signal.
                    unavailableLiveData.postValue(null);
                    break;
            }
        }
    }

    public void fetchFileLength(Context context, String url) {
        FileDownloader.fetchContentLength(url, new callback.Callback<Long>() {
            @Override
            public void call(Long aLong) {
                // A null length is dropped, which leaves the size label unchanged.
                if (aLong != null) {
                    fileLengthLiveData.postValue(aLong);
                }
            }
        }, null);
    }
}
