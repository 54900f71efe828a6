/*
 * Activity shell that hosts one content fragment and has no presenter of its own. On first
 * creation it builds the fragment with createFragment and adds it. After recreation it takes the
 * saved instance registered under getFragmentTag instead, so the fragment is not added a second
 * time. Activity results are also forwarded to that fragment.
 */
package com.common.base.base.base.simple;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.common.base.base.base.BaseActivity;
import com.common.base.base.base.BaseFragment;
import com.common.base.view.base.Presenter;

/**
 * 通用页面,直接加载Fragment，不含其他功能
 */
public abstract class WithFragmentBaseActivity<F extends BaseFragment> extends BaseActivity<Presenter> {

    private BaseFragment contentFragment;

    public abstract BaseFragment createFragment();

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

        if (savedInstanceState != null) {
            // Reads the reference stored by putFragment in onSaveInstanceState. Both calls must
            // use the same getFragmentTag key.
            contentFragment = (BaseFragment) getSupportFragmentManager().getFragment(savedInstanceState, getFragmentTag());
        }

        if (contentFragment == null) {
            contentFragment = createFragment();
            // Reached on first creation, or when no saved fragment was found under the tag.
            addFragment(contentFragment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(contentFragment != null){
            // Forwards every activity result to the hosted fragment as well, after the activity's
            // own handling.
            contentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        if (contentFragment != null) {
            // Registers the fragment in the saved bundle before super saves state, so initViews
            // can look it up after recreation.
            getSupportFragmentManager().putFragment(outState, getFragmentTag(), contentFragment);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Fragment的Tag
     */
    protected abstract String getFragmentTag();
}
