/*
 * Router target for "user/bindCellPhone" whose screen is a BindPhoneFragment added in initViews.
 * It returns 0 as its layout id and null as its presenter.
 */
package com.lorvario.shanzhixingyu.peoplecenter.setting.view;

import android.os.Bundle;

import com.common.base.base.base.BaseActivity;
import com.common.base.view.base.Presenter;
import com.lorvario.shanzhixingyu.peoplecenter.setting.view.fragment.BindPhoneFragment;

import com.github.mzule.activityrouter.annotation.Router;

@Router("user/bindCellPhone")
public class BindPhoneActivity extends BaseActivity {
  @Override
  protected int getLayoutId() {
    return 0;
  }

  @Override
  protected Presenter createPresenter() {
    return null;
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    addFragment(new BindPhoneFragment());
  }
}
