/*
 * Shows two tabs, titled from the strings my_submit_question and my_feedback, over a swipeable
 * pager holding a HelpFragment and a FeedbackFragment. initViews first creates the tabs, then
 * appends the fragments in the same order, then links the tabs and pager in both directions. The
 * order matters because page i of the pager belongs with tab i.
 */
package com.lorvario.shanzhixingyu.peoplecenter.setting.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.common.base.base.base.BaseBindingActivity;
import com.common.base.init.AppSessionStore;
import com.common.base.view.widget.SimpleFragmentPagerAdapter;
import com.lorvario.shanzhixingyu.peoplecenter.setting.view.fragment.FeedbackFragment;
import com.lorvario.shanzhixingyu.peoplecenter.setting.view.fragment.HelpFragment;
import com.lorvario.shanzhixingyu.peoplecenter.setting.viewmodel.HelpAndFeedBackViewModel;
import com.google.android.material.tabs.TabLayout;
import com.galdalix.expert.peoplecenter.R;
import com.galdalix.expert.peoplecenter.databinding.PeopleCenterActivityMyQuestionAndFeedbackBinding;

import java.util.ArrayList;
import java.util.List;

import com.github.mzule.activityrouter.annotation.Router;

@Router("personalCenter/questionAndFeedback")
public class MyQuestionAndFeedbackActivity extends BaseBindingActivity<PeopleCenterActivityMyQuestionAndFeedbackBinding, HelpAndFeedBackViewModel> {

    private String[] tabTitles;
    /**
     * Position i must match tabTitles[i]. The list is never cleared, so each call to addFragments
     * appends two more pages.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Appends in tab order: index 0 goes with the first title and index 1 with the second.
     */
    private void addFragments(){
        HelpFragment helpFragment = new HelpFragment();
        fragments.add(helpFragment);
        FeedbackFragment feedbackFragment = new FeedbackFragment();
        fragments.add(feedbackFragment);
    }

    @Override
    protected boolean usesLightStatusBar() {
        return true;
    }

    @Override
    protected PeopleCenterActivityMyQuestionAndFeedbackBinding createBinding() {
        return PeopleCenterActivityMyQuestionAndFeedbackBinding.inflate(getLayoutInflater());
    }

    @Override
    protected HelpAndFeedBackViewModel createViewModel() {
        return new ViewModelProvider(this).get(HelpAndFeedBackViewModel.class);
    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();
    }

    @Override
    public void initViews(Bundle bundle) {
        applyTitle(AppSessionStore.getInstance().getStringById(R.string.case_my_submit));
        // The order of these two titles sets the tab positions that the fragments in addFragments
        // must follow.
        tabTitles = new String[]{AppSessionStore.getInstance().getStringById(R.string.my_submit_question), AppSessionStore.getInstance().getStringById(R.string.my_feedback)};
        for (String tabTitle : tabTitles) {
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setText(tabTitle);
            binding.tabLayout.addTab(tab);
        }
        addFragments();

        binding.cvp.setPagingEnabled(true);
        // Tapping a tab moves the pager to that index.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(binding.cvp));
        // Swiping the pager selects the matching tab. Without this listener, swiping would leave
        // the wrong tab highlighted.
        binding.cvp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        // The limit of 3 is more than the two pages, so both fragments stay alive after they are
        // first created.
        binding.cvp.setOffscreenPageLimit(3);
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager() , fragments , null);
        binding.cvp.setAdapter(adapter);
    }
}
