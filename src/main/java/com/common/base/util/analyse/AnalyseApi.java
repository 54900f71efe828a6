/*
 * Retrofit declarations for posting analytics events as a JSON body, either to a full URL given by
 * the caller or as a batch to a fixed relative path.
 */
package com.common.base.util.analyse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.common.base.model.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

/**
 * 分析的biApi接口
 */
public interface AnalyseApi {

    @POST
    Observable<BaseResponse<Object>> uploadEvent(@Url String url, @Body RequestBody body);

    @POST("analytic/event_track/batch")
    Observable<BaseResponse<Object>> uploadEventBatch(@Body RequestBody body);
}
