/*
 * Collects statistics events from StatisticsManager and uploads them to the backend on a
 * one-minute timer. init registers this object as the UploadListener of a StartActivityHook and
 * starts the timer; each tick checks for pending events and routes them through onDeviceInfo into
 * sendTrace, which posts them and reports success or failure back to StatisticsManager. onFinish
 * stops the timer.
 */
package com.common.base.util.analyse;

import callback.Callback;
import model.DeviceInfo;
import model.EventData;

import android.app.Application;
import android.text.TextUtils;

import com.common.base.init.AppSessionStore;
import com.common.base.rest.ApiServiceProvider;
import com.common.base.rest.BaseSubscriber;
import com.common.base.util.RxUtils;
import com.common.base.view.widget.webview.DebugConfig;
import com.galbetra.android.lib.util.ListUtils;
import com.galbetra.android.lib.util.LogUtils;
import com.google.gson.Gson;
import com.galdalix.expert.statistics.StartActivityHook;
import com.galdalix.expert.statistics.StatisticsManager;
import com.galdalix.expert.statistics.UploadListener;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/****
 *   统计 上传收集
 *
 * */

public class TraceUploader implements UploadListener {

    /**
     * Kept so onFinish can stop the periodic upload; replaced each time scheduleTimer runs.
     */
    private Disposable timerDisposable;
    /**
     * Cleared after the first tick, so the immediate tick at time zero never uploads and the
     * earliest upload happens on the 60-second tick.
     */
    private boolean firstRun = true;

    /**
     * Requires a non-empty Android id before reading events. buildReportInfo is called twice: once
     * to test the event list and again to build the record that is sent.
     */
    private void uploadPending(Long tick) {
        StatisticsManager mgr = StatisticsManager.getInstance();
        if (!TextUtils.isEmpty(mgr.getAndroidId())) {
            List<EventData> list = mgr.buildReportInfo().getEvents();
            if (list != null && list.size() > 0 && !firstRun) {
                onDeviceInfo(mgr.buildReportInfo());
            }
        }
        firstRun = false;
    }

    private void scheduleTimer() {
        // Passing Integer.MAX_VALUE as the tick count keeps the interval running, in practice,
        // until it is disposed.
        timerDisposable = createTimer(Integer.MAX_VALUE, tick -> uploadPending(tick));
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDeviceInfo(DeviceInfo traceRecord) {
        sendTrace(traceRecord);
    }

    @Override
    public void onFinish() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    public void init(Application application, String appVersion) {
        new StartActivityHook().init(application, this, appVersion);
        scheduleTimer();
    }

    /**
     * Emits tick 0 immediately and then one tick every 60000 ms. The first argument caps the
     * number of ticks through take; it does not delay the start. Errors are only printed, and an
     * error ends the timer.
     */
    public Disposable createTimer(long initialDelay, Callback<Long> listener) {
        return Observable.interval(0L, 60000L, TimeUnit.MILLISECONDS)
                .take(initialDelay)
                .compose(RxUtils.applyIoMainSchedulers())
                .subscribe(tick -> listener.call(tick), Throwable::printStackTrace);
    }

    public void sendTrace(DeviceInfo traceRecord) {
        // Null records, records reporting isEmpty, and records without events are dropped before
        // any network work.
        if (traceRecord == null || traceRecord.isEmpty() || ListUtils.isNullOrEmpty(traceRecord.getEvents())) {
            return;
        }
        StatisticsApi statisticsApi = StatisticsApiClient.getInstance(AppSessionStore.getInstance().getDeviceId()).getApi();
        // The endpoint is built on each call from the current base URL of the main API service
        // plus a fixed path.
        String url = ApiServiceProvider.getService().getBaseUrl() + "eves/event/trace/all";
        if (DebugConfig.DEBUG) {
            LogUtils.logError("json------>" + new Gson().toJson(traceRecord));
        }
        statisticsApi.postTrace(url, traceRecord)
                .compose(RxUtils.applyIoMainSchedulers())
                .compose(RxUtils.handleResponse())
                .subscribe(new BaseSubscriber<Object>(new BaseSubscriber.ViewCallback() {
                    @Override
                    public void showLoading() {

                    }

                    @Override
                    public void hideLoading() {

                    }

                    @Override
                    public void onRequestError(int code, String str) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }) {

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions thrown by the logging or by the StatisticsManager callbacks
                        // are swallowed, so a failed upload never propagates out of the
                        // subscriber.
                        try {
                            LogUtils.logError("StatisticsUtil: failure <————> " + e.getMessage());
                            if ("java.io.EOFException: End of input at line 1 column 1 path $".equals(e.getMessage())) {
                                // 请求成功但接口没有返回数据，按上传成功处理
                                StatisticsManager.getInstance().onUploadSuccess();
                            } else {
                                StatisticsManager.getInstance().onUploadError();
                            }

                        } catch (Exception ignore) {
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        LogUtils.logInfo("StatisticsUtil: success <————> ");
                        StatisticsManager.getInstance().onUploadSuccess();
                    }
                });
    }

}
