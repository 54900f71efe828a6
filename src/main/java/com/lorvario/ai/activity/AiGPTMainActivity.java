/*
 * Hosts a two-page tabbed screen. initViews binds the click handlers, then initData fills the
 * shared tabTitles and fragments lists once, and setupViewPager wires them into a ViewPager2
 * through ViewPageAdapter. The same method connects a TabLayout whose custom tab views are
 * restyled on each selection change. The row of conversation buttons shows only while the session
 * is logged in and the first tab is current, and both initViews and login events route through
 * showLoggedInState or showLoggedOutState. EventBus route messages pause or resume the
 * conversation fragment by hand, and the new-conversation button relies on that fragment's own
 * state.
 */
package com.lorvario.ai.activity;

import route.RoutePaths;

import theme.StatusBarStyle;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.common.base.base.base.BaseBindingActivity;
import com.common.base.base.util.DeepLinkRouter;
import com.common.base.base.util.LoginRouter;
import com.common.base.event.LoginEvent;
import com.common.base.event.ai.MainTabSelectedEvent;
import com.common.base.init.AppSessionStore;
import com.lorvario.ai.R;
import com.lorvario.ai.databinding.AiActivityGptMainBinding;
import com.lorvario.ai.fragment.AiConversationFragment;
import com.lorvario.ai.fragment.AiModelListFragment;
import com.lorvario.ai.viewmodel.AiConversationViewModel;
import com.galbetra.android.lib.util.ToastUtils;
import com.galbetra.android.lib.util.KeyboardUtils;
import com.galbetra.android.lib.util.ListUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.github.mzule.activityrouter.annotation.Router;

@Router("ai")
public class AiGPTMainActivity extends BaseBindingActivity<AiActivityGptMainBinding, AiConversationViewModel> {
    /**
     * Shared by reference with ViewPageAdapter, so this order is the page order; index 0 must
     * remain the conversation fragment because every tab-0 check assumes it.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * Parallel to fragments: title i labels page i, so both lists must grow together.
     */
    private final List<String> tabTitles = new ArrayList<>();

    /**
     * Kept apart from the list so the button and event handlers can call it directly; it is null
     * until initData runs.
     */
    private AiConversationFragment fragment;

    private AiModelListFragment modelListFragment;

    private ViewPageAdapter viewPagerAdapter;

    /**
     * Changed only in onTabSelected; it drives button visibility and gates
     * mainTabSelectedEventBus.
     */
    private int currentTabPosition = 0; // 默认选中第一个标签

    private View createTabView(String title) {
        // Inflated with no parent; TabLayout attaches the view when the tab is added.
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.ai_main_tab_item, null);
        TextView textView = tabView.findViewById(R.id.textValue);
        textView.setText(title);
        return tabView;
    }

    private void bindClickListeners() {
        binding.llBack.setOnClickListener(v -> onBackClicked(v));
        binding.tvLogin.setOnClickListener(v -> onLoginClicked(v));
        binding.btnNewConversation.setOnClickListener(v -> onNewConversationClicked(v));
        binding.btnHistoryRecords.setOnClickListener(v -> onHistoryClicked(v));
    }

    private void setupViewPager() {
        // The first call builds the adapter and the mediator; later calls only tell the existing
        // adapter that the list changed.
        if (viewPagerAdapter == null) {
            viewPagerAdapter = new ViewPageAdapter(this, fragments);
            // The limit equals the page count (2 here), so both pages stay alive and switching
            // tabs does not recreate them.
            binding.viewpager.setOffscreenPageLimit(fragments.size());
            // 禁用ViewPager2状态保存
            binding.viewpager.setSaveEnabled(false);
            binding.viewpager.setAdapter(viewPagerAdapter);
            new TabLayoutMediator(binding.tabLayout, binding.viewpager.getViewPager2(), (tab, position) -> AiGPTMainActivity.configureTab(tab, position)).attach();
        } else {
            viewPagerAdapter.notifyDataSetChanged();
        }
        // Clears the existing tabs, including those the mediator created, and rebuilds each one
        // with a custom view, which updateTabStyle needs.
        binding.tabLayout.removeAllTabs();
        //动态创建TabItem
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setCustomView(createTabView(tabTitles.get(i)));
            // The plain text is set as well because updateTabStyle copies tab.getText() back into
            // the custom view.
            tab.setText(tabTitles.get(i));
            binding.tabLayout.addTab(tab);
        }
        // ViewPager切换到第一页
        binding.viewpager.setCurrentItem(0, false);
        // 设置第一个tab为选中状态
        TabLayout.Tab firstTab = binding.tabLayout.getTabAt(0);
        // getTabAt returns null when no tabs were added, for example with an empty tabTitles list.
        if (firstTab != null) {
            updateTabStyle(firstTab, true);
        }

        // A listener is added on every call to setupViewPager.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentTabPosition = tab.getPosition();
                updateTabStyle(tab, true);
                // 只有登录且选中第一个tab时才显示操作按钮
                binding.llButtons.setVisibility(AppSessionStore.getInstance().isLoggedIn() && currentTabPosition == 0 ? View.VISIBLE : View.GONE);
                // Leaving the conversation page hides any keyboard that fragment opened.
                if (currentTabPosition != 0) {
                    if (fragment != null) {
                        KeyboardUtils.hideFragmentKeyboard(fragment);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
    }

    private void initData() {
        // These guards stop a repeated initData call from duplicating titles or fragments.
        if (ListUtils.isNullOrEmpty(tabTitles)) {
            tabTitles.add("\u5584\u667a\u661f\u8bed");
            tabTitles.add("\u4e13\u4e1a\u6a21\u578b");
        }
        if (ListUtils.isNullOrEmpty(fragments)) {
            fragment = AiConversationFragment.newInstance("AiGPTMainActivity");
            modelListFragment = new AiModelListFragment();
            fragments.add(fragment);
            fragments.add(modelListFragment);
        }
        setupViewPager();
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onLoginClicked(View view) {
        LoginRouter.startLogin(this, 0);
    }

    private void onNewConversationClicked(View view) {
        if (fragment != null) {
            // The checks run in order. An empty conversation id means the chat is already fresh,
            // an active answer blocks the reset, and only otherwise is the pager reset and a new
            // conversation started.
            if(TextUtils.isEmpty(fragment.getConversationId())) {
                ToastUtils.showToast(getString(R.string.ai_been_new_conversation));
            } else if (fragment.isAnswering()) {
                ToastUtils.showToast(getString(R.string.ai_answer_doing_holder_on));
            } else {
                // 1. Reset ViewPager and scroll to first tab
                binding.viewpager.setCurrentItem(0, false);
                // 2. Start a new conversation
                fragment.startNewConversation();
            }
        }
    }

    private void onHistoryClicked(View view) {
        app.router.Router.open(getContext(), String.format(RoutePaths.Ai.HISTORY_LIST, 10));
    }

    private static void configureTab(TabLayout.Tab tab, int position) {
        // 无需额外配置
    }

    /**
     * Last route recorded while tab 0 was current; it starts null, so the first "gpt" event counts
     * as a change.
     */
    private String lastRouter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainTabSelectedEventBus(MainTabSelectedEvent event) {
        // Acts only on tab 0 with a fragment present. For example, "gpt" resumes the fragment, a
        // later "x" pauses it, and a repeated "x" does nothing. Events on tab 1 are not recorded.
        if(event!=null && !TextUtils.isEmpty(event.router) && currentTabPosition==0 && fragment!=null){
            if ("gpt".equals(event.router) && !TextUtils.equals(event.router, lastRouter)) {
                fragment.onResume();
            }else if ("gpt".equals(lastRouter) && !TextUtils.equals(event.router, lastRouter)) {
                fragment.onPause();
            }
            lastRouter=event.router;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEventBus(LoginEvent event){
        if (AppSessionStore.getInstance().isLoggedIn()) {
            showLoggedInState();
        } else {
            showLoggedOutState();
        }
    }

    private void showLoggedOutState() {
        binding.tvLogin.setVisibility(View.VISIBLE);
        binding.llButtons.setVisibility(View.GONE);
    }

    private void showLoggedInState() {
        binding.tvLogin.setVisibility(View.GONE);
        // 只有登录且选中第一个tab时才显示操作按钮
        binding.llButtons.setVisibility(AppSessionStore.getInstance().isLoggedIn() && currentTabPosition == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        StatusBarStyle.setDarkFont(this, true);
        com.common.base.util.statusbar.StatusBarUtil.setStatusBarStyle(this, binding.viewTop, false, false);
        bindClickListeners();
        initData();
        // 初始化UI状态
        if (AppSessionStore.getInstance().isLoggedIn()) {
            showLoggedInState();
        } else {
            showLoggedOutState();
        }
    }

    @Override
    protected AiConversationViewModel createViewModel() {
        return null;
    }

    @Override
    protected AiActivityGptMainBinding createBinding() {
        return AiActivityGptMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onPageReload() {
        super.onPageReload();
    }

    @Override
    protected boolean isImmersiveEnabled() {
        return true;
    }


    /**
     * Serves the activity's existing fragment instances instead of building new ones, so
     * createFragment returns the same object each time.
     */
    public static class ViewPageAdapter extends FragmentStateAdapter {

        private List<Fragment> fragments;

        public ViewPageAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
            super(fragmentActivity);
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }

        @Override
        public long getItemId(int position) {
            // 使用fragment的hashCode作为ID
            return fragments.get(position).hashCode();
        }

        @Override
        public boolean containsItem(long itemId) {
            // A linear scan of the shared list, which here holds two fragments.
            for (Fragment f : fragments) {
                if (f.hashCode() == itemId) {
                    return true;
                }
            }
            return false;
        }

    }

    private void updateTabStyle(TabLayout.Tab tab, boolean isSelected) {
        // Tabs without a custom view, such as tabs not built by setupViewPager, are left
        // untouched.
        if (tab.getCustomView() == null) {
            return;
        }

        // A selected tab is bold, 20 and uses common_font_white; an unselected tab is normal, 16
        // and uses the other color. Text is copied from the tab on each call.
        if (isSelected) {
            TextView textView = tab.getCustomView().findViewById(R.id.textValue);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setText(tab.getText());
            textView.setTextSize(20);
            textView.setTextColor(getResources().getColor(R.color.common_font_white));
        } else {
            TextView textView = tab.getCustomView().findViewById(R.id.textValue);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setText(tab.getText());
            textView.setTextSize(16);
            textView.setTextColor(getResources().getColor(R.color.common_font_color_80ffffff));
        }
    }
}
