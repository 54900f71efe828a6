/*
 * Router target for "peopleCenter/accountManager". Its screen is an AccountManagerFragment added
 * in initViews, and it supplies no layout of its own (layout id 0) and no presenter (null).
 */
package com.lorvario.shanzhixingyu.peoplecenter.setting.view;

import android.os.Bundle;

import com.common.base.base.base.BaseActivity;
import com.common.base.view.base.Presenter;
import com.lorvario.shanzhixingyu.peoplecenter.setting.view.fragment.AccountManagerFragment;

import com.github.mzule.activityrouter.annotation.Router;

@Router("peopleCenter/accountManager")
public class AccountManagerActivity extends BaseActivity {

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
    addFragment(new AccountManagerFragment());
  }

}
