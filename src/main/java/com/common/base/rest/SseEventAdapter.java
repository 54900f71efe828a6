/*
 * Bridges OkHttp's event-source callbacks to SseClient. Events become parsed messages delivered on
 * the client's executor, failures go to the client's retry logic, and a successful open resets the
 * retry count. It keeps no state beyond the client reference.
 */
package com.common.base.rest;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.base.model.ai.AiChatMessageInfoBean;
import com.galbetra.android.lib.util.LogUtils;
import com.google.gson.reflect.TypeToken;

import okhttp3.Response;

import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;

class SseEventAdapter extends EventSourceListener {

    final SseClient sseClient;

    SseEventAdapter(SseClient sseClient) {
        this.sseClient = sseClient;
    }

    private void dispatchMessage(String data) {
        // A message is skipped when no listener is set or the data is empty. Data that Gson cannot
        // turn into an AiChatMessageInfoBean is dropped without notifying the listener.
        if (sseClient.getListener() != null && !TextUtils.isEmpty(data)) {
            try {
                AiChatMessageInfoBean model = sseClient.getGson().fromJson(data, new TypeToken<AiChatMessageInfoBean>() {
                }.getType());
                sseClient.getListener().onMessage(model);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onClosed(@NonNull EventSource eventSource) {
        // A normal close only logs; unlike onFailure, it schedules no retry.
        LogUtils.logDebug("OkHttpSseClient-onClosed");
    }

    @Override
    public void onEvent(@NonNull EventSource eventSource, @Nullable String id, @Nullable String type, @NonNull String data) {
        //主动结束情况下跳过
        if (sseClient.isCanceled() || sseClient.isFinished()) {
            return;
        }
        //异步调用 防止 解析过程卡住 onEvent 回调
        sseClient.getExecutor().execute(() -> dispatchMessage(data));
    }

    @Override
    public void onFailure(@NonNull EventSource eventSource, @Nullable Throwable t, @Nullable Response response) {
        LogUtils.logDebug("OkHttpSseClient-onFailure retryCount isCanceled=" + sseClient.getRetryCount() + " " + sseClient.isCanceled() + " t=" + t);
        // SseClient.scheduleRetry decides what happens next, including ignoring stopped streams
        // and giving up after the limit.
        sseClient.retryStream();
    }

    @Override
    public void onOpen(@NonNull EventSource eventSource, @NonNull Response response) {
        LogUtils.logDebug("OkHttpSseClient-onOpen: ");
        // Resetting here restarts the backoff from zero after each successful connection.
        sseClient.setRetryCount(0);
    }
}
