/*
 * Base view model whose createModel returns the PeopleCenterApi service from the shared
 * PeopleCenterApiManager singleton; it also implements BaseSubscriber.ViewCallback.
 */
package com.lorvario.shanzhixingyu.peoplecenter.rest;

import com.common.base.base.base.BaseViewModelAbs;
import com.common.base.rest.BaseSubscriber;

public class PeopleCenterBaseViewModel extends BaseViewModelAbs<PeopleCenterApi> implements BaseSubscriber.ViewCallback {
  @Override
  protected PeopleCenterApi createModel() {
    return PeopleCenterApiManager.getInstance().getService();
  }
}
