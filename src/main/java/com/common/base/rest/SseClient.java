/*
 * Streams server-sent events for a question and hands each parsed message to a StreamListener,
 * reconnecting with growing delays after failures. SseClient owns the connection state: the
 * current EventSource, the canceled and finished flags, the retry count and a single-thread
 * executor. SseEventAdapter receives OkHttp's callbacks and reads and updates that state through
 * package-private accessors. Set the listener before connecting, because messages that arrive with
 * no listener are dropped. close is terminal: it shuts down the executor that delivers messages
 * and errors.
 */
package com.common.base.rest;

import com.common.base.init.AppSessionStore;
import com.common.base.model.ai.AiChatMessageInfoBean;
import com.common.base.util.RxUtils;
import com.google.gson.Gson;

import config.AppConfig;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import okhttp3.sse.EventSource;
import okhttp3.sse.EventSources;
import okhttp3.sse.EventSourceListener;

public class SseClient {


    /**
     * 线程池 线程名称
     */
    public static class StreamThreadFactory implements ThreadFactory {
        /**
         * The executor is single-threaded, so every stream task runs on one thread named
         * StreamProcessor, and listener callbacks run there.
         */
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "StreamProcessor");
            thread.setPriority(Thread.MAX_PRIORITY);
            return thread;
        }
    }

    /**
     * 超时时间（秒）
     */
    private final static int TIMEOUT_SECONDS = 60;

    /**
     * 流式获取问题结果 path
     */
    private static final String STREAM_QUESTION_PATH = "start_language/stream_question?id=";

    //最大重试次数
    private static final int MAX_RETRY_COUNT = 5;


    /**
     * 单线程池
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new StreamThreadFactory());

    /**
     * 消息监听器
     */
    private StreamListener listener;

    /**
     * 支持okhttp的 sse 消息
     */
    private EventSource eventSource;
    /**
     * 处于完成 或者结束状态
     */
    private boolean finished = false;

    /**
     * 中断消息
     */
    private boolean canceled;
    /**
     * 重试次数
     */
    private int retryCount;

    /**
     * 消息分发 JSON 解析
     */
    private final Gson gson = new Gson();

    /**
     * Created once in the constructor and shared by every connection, so reconnects report to the
     * same adapter.
     */
    private final EventSourceListener eventListener;

    private final EventSource.Factory eventSourceFactory;


    /**
     * Every EventSource this client opens comes from this factory. All connections therefore share
     * one OkHttpClient with a 60-second connect timeout and OkHttp's retry on connection failure.
     */
    public SseClient() {
        eventListener = new SseEventAdapter(this);
        // Event streams use their own client with header logging (when AppConfig.loggingEnabled)
        // and HeaderInterceptor, not the shared API client.
        eventSourceFactory = EventSources.createFactory(new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(AppConfig.loggingEnabled ? HttpLoggingInterceptor.Level.HEADERS : HttpLoggingInterceptor.Level.NONE))
                .addInterceptor(new HeaderInterceptor(AppSessionStore.getInstance().getDeviceId()))
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build()
        );
    }

    /**
     * 开始重试
     */
    private void scheduleRetry() {
        // After cancel or close, a failure that OkHttp reports for the stopped stream must not
        // reopen it.
        if (canceled || finished) {
            return;
        }
        // Retries run while retryCount is 0 through 5. With no successful open in between, that
        // gives six reconnects delayed 0, 2, 4, 6, 8 and 10 seconds. The next failure, at
        // retryCount 6, reports onError on the executor instead.
        if (retryCount > MAX_RETRY_COUNT) {
            executor.execute(this::notifyFailure);
            return;
        }
        // retryConnect increments the count only when it fires, so each failed attempt adds 2000
        // ms to the next delay.
        RxUtils.startDelay(retryCount * 2000L, this::retryConnect);
    }

    private void notifyFailure() {
        if (listener != null) {
            listener.onError();
        }
    }

    //保证和初始化的参数一致
    private void retryConnect(Long o) {
        // Checked again at fire time, because cancel or close may have happened during the delay.
        if (canceled || finished) {
            return;
        }
        this.retryCount++;
        // connect clears both flags but keeps retryCount, which only onOpen resets.
        connect(this.eventSource.request().url().toString());
    }

    /**
     * 链接对应path
     *
     * @param path 查看 {@link #STREAM_QUESTION_PATH}
     */
    public void connectPath(String path) {
        // The path is appended to the H5 URL plus the session's gtabs path. Example:
        // connectToQuestion("42") requests buildBaseUrl() +
        // "start_language/stream_question?id=42".
        String url = buildBaseUrl() + path;
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Accept", "text/event-stream")
                .build();
        // The flags are cleared before the new source opens, so a previous cancel or close does
        // not suppress its events and retries.
        finished = false;
        canceled = false;
        eventSource = eventSourceFactory.newEventSource(request, eventListener);
    }

    public void connect(String url) {
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Accept", "text/event-stream")
                .build();
        finished = false;
        canceled = false;
        eventSource = eventSourceFactory.newEventSource(request, eventListener);
    }


    /**
     * Closes this stream and releases the resources held by this instance.  This should only be
     * called when the source is no longer needed.
     */
    public void close() {
        // finished is set before cancelling, so callbacks fired by the cancel and any later events
        // are ignored rather than dispatched or retried.
        this.finished = true;
        if (eventSource != null) {
            eventSource.cancel();
        }
        // Tasks already queued still run, but the executor accepts no new tasks afterwards.
        executor.shutdown();
    }


    /**
     * If no source has been opened yet, this does nothing and leaves both flags false.
     */
    public void cancel() {
        if (eventSource != null) {
            this.canceled = true;
            this.finished = true;
            eventSource.cancel();
        }
    }


    public String buildBaseUrl() {
        // Combines the active provider's H5 URL with the session's gtabs path; both are read on
        // each call.
        return ApiServiceProvider.getService().getH5Url() + AppSessionStore.getInstance().getGtabsPath();
    }

    public void connectToQuestion(String code) {
        connectPath(STREAM_QUESTION_PATH + code);
    }

    public void setListener(StreamListener listener) {
        this.listener = listener;
    }

    Gson getGson() {
        return gson;
    }

    boolean isCanceled() {
        return canceled;
    }

    boolean isFinished() {
        return finished;
    }

    StreamListener getListener() {
        return listener;
    }

    int getRetryCount() {
        return retryCount;
    }

    ExecutorService getExecutor() {
        return executor;
    }

    void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    void retryStream() {
        scheduleRetry();
    }

    public interface StreamListener {

        void onMessage(AiChatMessageInfoBean data);

        void onError();
    }


}
