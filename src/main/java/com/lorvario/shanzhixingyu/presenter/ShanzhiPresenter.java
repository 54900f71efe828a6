/*
 * Empty presenter binding the app contract's view type to the shared base presenter.
 */
package com.lorvario.shanzhixingyu.presenter;

import com.common.base.base.base.BasePresenter;

import contract.AppContract;

public class ShanzhiPresenter extends BasePresenter<AppContract.View> implements AppContract.Presenter {

}
