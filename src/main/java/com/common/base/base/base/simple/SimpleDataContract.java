/*
 * Contract pairing a presenter that loads one wrapped response with a view that receives the
 * unwrapped data. The presenter also exposes the API service.
 */
package com.common.base.base.base.simple;

import com.common.base.model.BaseResponse;
import com.common.base.rest.CommonApi;
import com.common.base.view.base.BaseView;
import com.common.base.view.base.Presenter;

import io.reactivex.rxjava3.core.Observable;

public interface SimpleDataContract {

    interface DataPresenter<T> extends Presenter<DataView> {
        void loadData(Observable<BaseResponse<T>> observable);

        CommonApi getApi();
    }

    interface DataView<T> extends BaseView {
        void showData(T data);
    }
}
