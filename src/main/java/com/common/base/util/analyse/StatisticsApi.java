/*
 * Retrofit service with one POST call that sends a DeviceInfo body to a URL supplied on each call
 * through @Url.
 */
package com.common.base.util.analyse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import model.DeviceInfo;

import com.common.base.model.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

public interface StatisticsApi {

    @POST
    Observable<BaseResponse<Object>> postTrace(@Url String url, @Body DeviceInfo body);
}
