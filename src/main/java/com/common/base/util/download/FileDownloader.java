/*
 * Downloads a URL into a file on OkHttp's background threads and posts every listener call to the
 * main thread through one shared Handler. downloadFile enqueues a GET and streams the body into
 * the file, posting progress after each chunk. It then posts a last progress with done = true,
 * followed by onSuccess. A network error, a non-success status, a missing body or an I/O error
 * posts onFailed instead. fetchContentLength sends a HEAD request and posts the Content-Length
 * header as a Long.
 */
package com.common.base.util.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a file in the background; the listener hears progress, then success or
 * failure, on the main thread. The returned call cancels the download.
 */
public class FileDownloader {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface DownloadListener {
        void onProgress(long currentLength, long contentLength, boolean done);

        void onSuccess();

        void onFailed();
    }

    public static Call downloadFile(String url, File file, DownloadListener listener) {
        Call call = CLIENT.newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(listener::onFailed);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, the early failure return
                // included.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        MAIN.post(listener::onFailed);
                        return;
                    }
                    // contentLength is -1 when the server sends no length, and that -1 reaches the
                    // listener as total.
                    long total = body.contentLength();
                    long current = 0;
                    File dir = file.getParentFile();
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            current += read;
                            // The loop value is copied into an effectively final local for the
                            // posted lambda. One progress call is posted per read of at most 8192
                            // bytes.
                            long done = current;
                            MAIN.post(() -> listener.onProgress(done, total, false));
                        }
                    }
                    // Posted only after both streams are closed, so onSuccess comes after the
                    // whole file has been written.
                    long done = current;
                    MAIN.post(() -> {
                        listener.onProgress(done, total, true);
                        listener.onSuccess();
                    });
                } catch (IOException e) {
                    // An IOException raised while opening, reading or writing ends in onFailed
                    // rather than onSuccess.
                    MAIN.post(listener::onFailed);
                }
            }
        });
        return call;
    }

    /**
     * Asks the server for the size of the file at url (a HEAD request); the callback gets it on the
     * main thread, or null when the server does not say. onFailure (may be null) hears a failed request.
     */
    public static void fetchContentLength(String url, callback.Callback<Long> callback, callback.Callback<IOException> onFailure) {
        CLIENT.newCall(new Request.Builder().url(url).head().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (onFailure != null) {
                    MAIN.post(() -> onFailure.call(e));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The header is read only from a successful response. The response is closed
                // before posting, because its body is not needed.
                String length = response.isSuccessful() ? response.header("Content-Length") : null;
                response.close();
                Long size = length == null ? null : Long.valueOf(length);
                MAIN.post(() -> callback.call(size));
            }
        });
    }
}
