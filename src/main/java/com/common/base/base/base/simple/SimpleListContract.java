/*
 * Contract for paged lists. The presenter takes a wrapped page request plus its offset and page
 * size, and the view receives the unwrapped data with those same values so it can place the page.
 */
package com.common.base.base.base.simple;

import com.common.base.model.BaseResponse;
import com.common.base.rest.CommonApi;
import com.common.base.view.base.BaseView;
import com.common.base.view.base.Presenter;

import io.reactivex.rxjava3.core.Observable;

public interface SimpleListContract {

    interface ListPresenter<T> extends Presenter<ListView> {

        void loadPage(Observable<BaseResponse<T>> observable, int offset, int pageSize);

        CommonApi getApi();
    }

    interface ListView<T> extends BaseView {

        void showPage(T data, int offset, int pageSize);
    }
}
