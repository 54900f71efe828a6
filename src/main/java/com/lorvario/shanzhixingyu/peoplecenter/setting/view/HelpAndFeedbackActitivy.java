/*
 * Router target for "user/helpAndFeedback" that adds a HelpAndFeedbackFragment in initViews. It
 * returns 0 as its layout id and null as its presenter, and asks the base class for light status
 * bar styling.
 */
package com.lorvario.shanzhixingyu.peoplecenter.setting.view;

import android.os.Bundle;

import com.common.base.base.base.BaseActivity;
import com.common.base.view.base.Presenter;
import com.lorvario.shanzhixingyu.peoplecenter.setting.view.fragment.HelpAndFeedbackFragment;

import com.github.mzule.activityrouter.annotation.Router;

@Router("user/helpAndFeedback")
public class HelpAndFeedbackActitivy extends BaseActivity {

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
    addFragment(new HelpAndFeedbackFragment());
  }

  @Override
  protected boolean usesLightStatusBar() {
    return true;
  }
}
