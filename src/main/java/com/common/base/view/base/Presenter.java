package com.common.base.view.base;

/**
 * The presenter side of the pattern, bound to a BaseView for its lifetime.
 */
public interface Presenter<T extends BaseView> {

    void attachView(T view);

    void detachView();
}
