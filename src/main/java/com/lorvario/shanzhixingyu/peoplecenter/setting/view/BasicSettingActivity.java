/*
 * Router target for "peopleCenter/setting", also marked as the "peopleCenter" module.
 * WithFragmentBaseActivity hosts the new BasicSettingFragment built in createFragment, which is
 * identified by the tag returned from getFragmentTag.
 */
package com.lorvario.shanzhixingyu.peoplecenter.setting.view;

import com.common.base.base.base.simple.WithFragmentBaseActivity;
import com.lorvario.shanzhixingyu.peoplecenter.setting.view.fragment.BasicSettingFragment;

import com.github.mzule.activityrouter.annotation.Module;
import com.github.mzule.activityrouter.annotation.Router;

@Router("peopleCenter/setting")
@Module("peopleCenter")
public class BasicSettingActivity extends WithFragmentBaseActivity<BasicSettingFragment> {

  private static final String FRAGMENT_TAG = "BasicSettingFragment";

  @Override
  public BasicSettingFragment createFragment() {
    return new BasicSettingFragment();
  }

  @Override
  protected String getFragmentTag() {
    return FRAGMENT_TAG;
  }
}
