/*
 * Router target for "peopleCenter/setting/changePhone" whose screen is a ChangePhoneFragment added
 * in initViews. It returns 0 as its layout id and null as its presenter.
 */
package com.lorvario.shanzhixingyu.peoplecenter.setting.view;

import android.os.Bundle;

import com.common.base.base.base.BaseActivity;
import com.common.base.view.base.Presenter;
import com.lorvario.shanzhixingyu.peoplecenter.setting.view.fragment.ChangePhoneFragment;

import com.github.mzule.activityrouter.annotation.Router;

@Router("peopleCenter/setting/changePhone")
public class ChangePhoneActivity extends BaseActivity {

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
    addFragment(new ChangePhoneFragment());
  }

}
