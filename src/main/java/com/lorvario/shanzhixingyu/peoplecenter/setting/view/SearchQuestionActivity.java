/*
 * Screen routed as personalCenter/searchQuestion whose content is a SearchQuestionFragment, added
 * in initViews through the base class's addFragment. It returns a null presenter and a layout id
 * of 0.
 */
package com.lorvario.shanzhixingyu.peoplecenter.setting.view;

import android.os.Bundle;

import com.common.base.base.base.BaseActivity;
import com.common.base.view.base.Presenter;
import com.lorvario.shanzhixingyu.peoplecenter.setting.view.fragment.SearchQuestionFragment;

import com.github.mzule.activityrouter.annotation.Router;

@Router("personalCenter/searchQuestion")
public class SearchQuestionActivity extends BaseActivity {

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean usesLightStatusBar() {
        return true;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        addFragment(new SearchQuestionFragment());
    }
}
