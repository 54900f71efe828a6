/*
 * Router target for "peopleCenter/setting/changePassWord" whose screen is a ChangePassWordFragment
 * added in initViews. It returns 0 as its layout id and null as its presenter.
 */
package com.lorvario.shanzhixingyu.peoplecenter.setting.view;

import android.os.Bundle;

import com.common.base.base.base.BaseActivity;
import com.common.base.view.base.Presenter;
import com.lorvario.shanzhixingyu.peoplecenter.setting.view.fragment.ChangePassWordFragment;

import com.github.mzule.activityrouter.annotation.Router;

@Router("peopleCenter/setting/changePassWord")
public class ChangePassWordActivity extends BaseActivity {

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
    addFragment(new ChangePassWordFragment());
  }

}
