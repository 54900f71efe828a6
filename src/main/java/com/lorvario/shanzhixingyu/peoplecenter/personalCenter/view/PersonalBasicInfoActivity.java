/*
 * Routed screen that shows personal basic info. It hands a new PersonalBasicInfoFragment to the
 * single-fragment base activity, which uses a fixed tag and a light status bar.
 */
package com.lorvario.shanzhixingyu.peoplecenter.personalCenter.view;

import com.common.base.base.base.BaseFragment;
import com.common.base.base.base.simple.WithFragmentBaseActivity;
import com.lorvario.shanzhixingyu.peoplecenter.personalCenter.view.fragment.PersonalBasicInfoFragment;

import com.github.mzule.activityrouter.annotation.Router;

@Router("basicInfo")
public class PersonalBasicInfoActivity extends WithFragmentBaseActivity {

    /**
     * Returned by getFragmentTag as the tag for the hosted fragment.
     */
    private static final String FRAGMENT_TAG = "PersonalBasicInfoFragment";


    @Override
    protected boolean usesLightStatusBar() {
        return true;
    }

    @Override
    protected String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public BaseFragment createFragment() {
        // Each call builds a new fragment instance.
        return PersonalBasicInfoFragment.newInstance();
    }

}
