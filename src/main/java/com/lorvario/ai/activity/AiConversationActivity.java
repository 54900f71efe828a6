/*
 * Turns the route's string extras into typed arguments for a single conversation fragment and adds
 * it when the activity is first created.
 */
package com.lorvario.ai.activity;

import android.os.Bundle;

import com.common.base.base.base.BaseActivity;
import com.common.base.view.base.Presenter;
import com.github.mzule.activityrouter.annotation.Router;
import com.lorvario.ai.fragment.AiConversationFragment;

/**
 * Route gpt/conversation (Navigator.openConversation): the conversation with one model, its
 * fragment as the whole screen. Extras: conversationCode, model, modelName, defaultQuestion,
 * isHistory.
 */
@Router("gpt/conversation")
public class AiConversationActivity extends BaseActivity<Presenter> {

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
        // Only a first creation adds the fragment; a recreated activity, which has non-null state,
        // skips this.
        if (savedInstanceState != null) return;
        int model;
        try {
            // parseInt throws NumberFormatException both for a missing extra (null) and for text
            // such as "abc", so either gives -100, while "3" gives 3.
            model = Integer.parseInt(getIntent().getStringExtra("model"));
        } catch (NumberFormatException e) {
            model = -100;
        }
        // isHistory is true only for the text "true" in any letter case; an absent extra or any
        // other text gives false.
        addFragment(AiConversationFragment.newModelInstance(getIntent().getStringExtra("conversationCode"), model,
                getIntent().getStringExtra("modelName"), getIntent().getStringExtra("defaultQuestion"),
                Boolean.parseBoolean(getIntent().getStringExtra("isHistory")), "AiConversationActivity"));
    }
}
