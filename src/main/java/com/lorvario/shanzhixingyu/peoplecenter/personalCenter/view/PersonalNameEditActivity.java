/*
 * Routed screen for editing a name-like field. It reads the "changeType" extra and adds a
 * PersonalNameEditFragment for that type; the activity has no layout or presenter of its own.
 */
package com.lorvario.shanzhixingyu.peoplecenter.personalCenter.view;

import android.content.Intent;
import android.os.Bundle;

import com.common.base.base.base.BaseActivity;
import com.common.base.view.base.Presenter;
import com.lorvario.shanzhixingyu.peoplecenter.personalCenter.view.fragment.PersonalNameEditFragment;

import com.github.mzule.activityrouter.annotation.Router;

@Router("personalCenter/nameEdit")
public class PersonalNameEditActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        // A layout id of 0 and a null presenter mean all content comes from the fragment added in
        // initViews.
        return 0;
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // "name" survives only when there is no intent. If the intent lacks the extra,
        // getStringExtra returns null, and null is what reaches the fragment.
        String type = "name";
        if (intent != null) {
            type = intent.getStringExtra("changeType");
        }
        addFragment(PersonalNameEditFragment.newInstance(type));
    }

    @Override
    protected boolean usesLightStatusBar() {
        return true;
    }
}
