package com.common.base.util.analyse;

import O2.a_2;
import O2.o_2;
import O2.y_2;

import com.common.base.model.BaseResponse;

import io.reactivex.rxjava3.core.O_2;

import okhttp3.F_2;

/**
 * 分析的biApi接口
 */
public interface AnalyseApi {

    /**
     * Takes the full address on each call. AnalyseTracker passes the base URL plus
     * eves/event/trace.
     */
    @o_2
    O_2<BaseResponse<Object>> uploadEvent(@y_2 String url, @a_2 F_2 body);

    @o_2("analytic/event_track/batch")
    O_2<BaseResponse<Object>> uploadEventBatch(@a_2 F_2 body);
}
