/*
 * Router target for "personalCenter/allQuestion" that adds an AllQuestionFragment in initViews. It
 * returns 0 as its layout id and null as its presenter, and asks the base class for light status
 * bar styling.
 */
package com.lorvario.shanzhixingyu.peoplecenter.setting.view;

import android.os.Bundle;

import com.common.base.base.base.BaseActivity;
import com.common.base.view.base.Presenter;
import com.lorvario.shanzhixingyu.peoplecenter.setting.view.fragment.AllQuestionFragment;

import com.github.mzule.activityrouter.annotation.Router;

@Router("personalCenter/allQuestion")
public class AllQuestionActivity extends BaseActivity {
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
    addFragment(new AllQuestionFragment());
  }

  @Override
  protected boolean usesLightStatusBar() {
    return true;
  }
}
