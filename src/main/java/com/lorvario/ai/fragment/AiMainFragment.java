/*
 * Hosts the AI main screen: a ViewPager2 of conversation pages, with a fixed first tab and one tab
 * per model delivered by the view model. Header buttons act on the page of the selected tab. Data
 * flows from loadModelList to the modelList observer, which rebuilds the parallel fragments and
 * tabTitles lists and then the pager and tabs; currentTab, set by the tab listener, indexes both
 * lists. Login state toggles the login prompt and the buttons and starts an access-application
 * check. Its results drive an apply page and a 30-second polling loop on the handler, which
 * onDestroy stops. Event-bus tab events pause or resume the current page when the route enters or
 * leaves "gpt".
 */
package com.lorvario.ai.fragment;

import route.RoutePaths;

import host.AiPageHost;

import theme.StatusBarStyle;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.common.base.base.base.BaseBindingFragment;
import com.common.base.base.base.BaseFragment;
import com.common.base.base.util.DeepLinkRouter;
import com.common.base.base.util.LoginRouter;
import com.common.base.event.LoginEvent;
import com.common.base.event.ai.MainTabSelectedEvent;
import com.common.base.init.AppSessionStore;
import com.common.base.model.ai.AiModelApplyStatus;
import com.common.base.model.ai.AiModelItemBean;
import com.common.base.util.statusbar.StatusBarUtil;
import com.common.base.util.userInfo.UserInfoManager;
import com.lorvario.ai.R;
import com.lorvario.ai.databinding.AiFragmentMainBinding;
import com.lorvario.ai.viewmodel.AiMainViewModel;
import com.galbetra.android.lib.util.StorageUtils;
import com.galbetra.android.lib.util.ToastUtils;
import com.galbetra.android.lib.util.KeyboardUtils;
import com.galbetra.android.lib.util.ListUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AiMainFragment extends BaseBindingFragment<AiFragmentMainBinding, AiMainViewModel> {

    private ViewPageAdapter pagerAdapter;

    /**
     * Holds the page fragments in tab order; the adapter keeps this same list object, so
     * rebuilding it in place and notifying the adapter updates the pager.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Titles parallel to fragments: index i names the page at fragments index i.
     */
    private final List<String> tabTitles = new ArrayList<>();
    private int currentTab = 0;
    /**
     * The last model list received; while it is empty, resumes and login events reload the list.
     */
    private List<AiModelItemBean> modelItems = new ArrayList<>();

    private AiModelListFragment modelListFragment;
    private AiConversationFragment conversationFragment;
    /**
     * The route of the previous tab event, compared with the next one to detect entering or
     * leaving "gpt".
     */
    private String lastRouter;
    /**
     * The origin passed to every conversation page; initView replaces it with the "from" argument,
     * which is null when a bundle lacks that key.
     */
    private String fromPage = "MainActivity";

    private final Handler handler = new Handler();
    /**
     * A cached status is stored per account under this prefix followed by the account code.
     */
    private final String applyStatusKeyPrefix = "AI_ACCOUNT_APPLY_STATUS_";

    // 每30秒轮询一次申请状态
    private final Runnable pollApplyStatusRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run queries once and schedules itself again 30000 ms later, so once started it
            // repeats until removeCallbacks is called.
            viewModel.queryApplyStatus();
            handler.postDelayed(this, 30000);
        }
    };

    // ==================== 页面管理 ====================

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected boolean isImmersive() {
        return true;
    }

    /**
     * 初始化
     */
    @Override
    protected void initView() {
        // Order here: status bar styling, arguments, listeners, then the login-dependent UI (which
        // also checks the application status), and last the model list load that fills the tabs.
        StatusBarStyle.setDarkFont(getHostActivity(), true);
        StatusBarUtil.setStatusBarStyle(getHostActivity(), binding.viewTop, false, false);
        // 接收参数
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromPage = bundle.getString("from");
        }

        // Scroll or touch callbacks from the coordinator layout are forwarded to the host
        // activity.
        binding.coordinatorLayout.setListener(this::notifyHostScrolled);
        bindClickListeners();

        // 根据登录状态设置初始UI
        if (AppSessionStore.getInstance().isLoggedIn()) {
            showLoggedInState();
        } else {
            showLoggedOutState();
        }
        // This loads the model list; the tabs appear only when modelList delivers it.
        refreshApplyStatus();
    }

    /**
     * 刷新用户信息
     */
    @Override
    public void refreshData() {
        // Pushes the current account info into the header, but only while logged in and while the
        // binding exists.
        if (AppSessionStore.getInstance().isLoggedIn()) {
            if (binding != null) {
                binding.coordinatorLayout.setUserInfo(UserInfoManager.getInstance().getAccountInfo());
            }
        }
    }

    @Override
    protected void initObserver() {
        // Three view-model streams: the model list rebuilds the tabs, while the apply result and
        // the apply status update the apply page and the polling.
        viewModel.modelList.observe(this, list -> onModelListLoaded(list));
        viewModel.applyResult.observe(this, this::updateApplyState);
        viewModel.applyStatus.observe(this, modelApplyStatus -> handleApplyStatus(modelApplyStatus));
    }

    // ==================== UI更新 ====================

    /**
     * 设置ViewPager和TabLayout
     */
    @SuppressLint("NotifyDataSetChanged")
    private void setupViewPager() {
        // firstLoad must be read before the adapter is assigned below; it gates the one-time setup
        // and the single tab-selected listener.
        boolean firstLoad = pagerAdapter == null;
        if (pagerAdapter == null) {
            pagerAdapter = new ViewPageAdapter(this, fragments);
            // The limit uses the page count at first load and keeps those pages alive off screen;
            // later reloads leave it unchanged.
            binding.viewpager.setOffscreenPageLimit(fragments.size());
            binding.viewpager.setSaveEnabled(false);
            binding.viewpager.setAdapter(pagerAdapter);
            // The mediator's configure callback does nothing; custom tabs are rebuilt below.
            new TabLayoutMediator(binding.tabLayout, binding.viewpager.getViewPager2(), AiMainFragment::configureTab).attach();
        } else {
            pagerAdapter.notifyDataSetChanged();
        }

        // Tabs are rebuilt from tabTitles after every load, each with a custom view whose text
        // styleTab later restyles.
        binding.tabLayout.removeAllTabs();
        for (String title : tabTitles) {
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setCustomView(createTabView(title));
            tab.setText(title);
            binding.tabLayout.addTab(tab);
        }

        // After every rebuild the first page is shown without animation and its tab is styled
        // directly as selected.
        binding.viewpager.setCurrentItem(0, false);

        TabLayout.Tab firstTab = binding.tabLayout.getTabAt(0);
        if (firstTab != null) {
            styleTab(firstTab, true);
        }

        // Registered only on the first load, so reloads do not stack duplicate listeners.
        if (firstLoad) binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentTab = tab.getPosition();
                styleTab(tab, true);
                // The button row is shown on tab selection only while logged in.
                binding.llButtons.setVisibility(AppSessionStore.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
                // 切换到非首个标签时收起软键盘
                if (currentTab != 0) {
                    KeyboardUtils.hideFragmentKeyboard(AiMainFragment.this);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                styleTab(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * 模型列表加载完成回调
     */
    private void onModelListLoaded(List<AiModelItemBean> list) {
        // A null list is ignored, keeping the current tabs.
        if (list == null) return;

        modelItems.clear();
        modelItems.addAll(list);

        // 更新标签和Fragment
        tabTitles.clear();
        fragments.clear();

        // 添加默认标签和对话Fragment
        tabTitles.add("善智星语");
        // The first conversation page is created once and reused on every reload, while model
        // pages are new instances each time; for example, two models give three titles and three
        // fragments, two of them fresh.
        if (conversationFragment == null) {
            conversationFragment = AiConversationFragment.newInstance(fromPage);
        }
        fragments.add(conversationFragment);

        // 添加其他模型标签和对话Fragment
        for (AiModelItemBean item : list) {
            tabTitles.add(item.modelName);
            fragments.add(AiConversationFragment.newModelInstance("", item.model, item.modelName, "", false, fromPage));
        }

        // 设置ViewPager
        setupViewPager();
    }

    /**
     * 创建Tab自定义视图
     */
    private View createTabView(String title) {
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.ai_main_tab_item, null);
        TextView textView = tabView.findViewById(R.id.textValue);
        textView.setText(title);
        return tabView;
    }

    /**
     * 样式化Tab
     */
    private void styleTab(TabLayout.Tab tab, boolean selected) {
        // Tabs without a custom view are left as they are.
        if (tab.getCustomView() == null) return;

        // Selected tabs get bold 20 sp white text and others get normal 16 sp text in the 80ffffff
        // colour; the text is copied from the tab each time.
        if (selected) {
            TextView textView = Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.textValue);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setText(tab.getText());
            textView.setTextSize(20);
            textView.setTextColor(getResources().getColor(R.color.common_font_white));
        } else {
            TextView textView = Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.textValue);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setText(tab.getText());
            textView.setTextSize(16);
            textView.setTextColor(getResources().getColor(R.color.common_font_color_80ffffff));
        }
    }

    /**
     * 显示未登录状态
     */
    private void showLoggedOutState() {
        binding.tvLogin.setVisibility(View.VISIBLE);
        binding.llButtons.setVisibility(View.GONE);
        // While logged out, checkApplyStatus either hides the apply page based on the cached
        // status or shows the tips.
        checkApplyStatus();
    }

    /**
     * 显示已登录状态
     */
    private void showLoggedInState() {
        binding.tvLogin.setVisibility(View.GONE);
        binding.llButtons.setVisibility(AppSessionStore.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
        checkApplyStatus();
    }

    private void refreshCurrentFragment() {
        int currentItem = binding.viewpager.getCurrentItem();
        if (currentItem > -1 && currentItem < fragments.size()) {
            ((BaseFragment) fragments.get(currentItem)).refreshData();
        }
    }

    // ==================== 工具方法 ====================

    public static AiMainFragment newInstance(String fromPage) {
        // Stored under the "from" key that initView reads.
        Bundle args = new Bundle();
        args.putString("from", fromPage);
        AiMainFragment fragment = new AiMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEventBus(LoginEvent event) {
        // Reapplies the login-dependent UI on any login event, and reloads the model list only if
        // none has arrived yet.
        if (AppSessionStore.getInstance().isLoggedIn()) {
            showLoggedInState();
        } else {
            showLoggedOutState();
        }
        if (ListUtils.isNullOrEmpty(modelItems)) {
            refreshApplyStatus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainTabSelectedEventBus(MainTabSelectedEvent event) {
        // Example: with lastRouter null, a "gpt" event resumes the current page and stores "gpt",
        // and a later "home" event pauses it. lastRouter changes only while a valid current page
        // exists, and every "gpt" event also runs this fragment's own onResume.
        if (event != null && !TextUtils.isEmpty(event.router)) {
            if (!ListUtils.isNullOrEmpty(fragments) && currentTab < fragments.size() && fragments.get(currentTab) != null) {
                if ("gpt".equals(event.router) && !TextUtils.equals(event.router, lastRouter)) {
                    fragments.get(currentTab).onResume();
                } else if ("gpt".equals(lastRouter) && !TextUtils.equals(event.router, lastRouter)) {
                    fragments.get(currentTab).onPause();
                }
                lastRouter = event.router;
            }
            if ("gpt".equals(event.router)) {
                onResume();
            }
        }
    }

    // ==================== 生命周期 ====================

    @Override
    public void onDestroy() {
        // Stops the polling loop so no status query is scheduled after destruction.
        handler.removeCallbacks(pollApplyStatusRunnable);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume until a non-empty model list has arrived.
        if (ListUtils.isNullOrEmpty(modelItems)) {
            refreshApplyStatus();
        }
    }

    /**
     * 处理申请状态变化
     */
    private void handleApplyStatus(AiModelApplyStatus modelApplyStatus) {
        // Status 10 shows the tips, 20 shows the applied state and restarts polling, and 30 or 40
        // hide the page and stop polling; other codes change no UI. Every non-null status is
        // cached per account, and a null status shows the tips.
        if (modelApplyStatus != null) {
            if (modelApplyStatus.applyStatus == 10) {
                showApplyTips();
            } else if (modelApplyStatus.applyStatus == 20) {
                // Removing before posting leaves a single pending poll even when the runnable has
                // already rescheduled itself.
                handler.removeCallbacks(pollApplyStatusRunnable);
                handler.postDelayed(pollApplyStatusRunnable, 30000);
                showAppliedState();
            } else if (modelApplyStatus.applyStatus == 30
                    || modelApplyStatus.applyStatus == 40) {
                hideApplyPage();
                handler.removeCallbacks(pollApplyStatusRunnable);
            }
            StorageUtils.putInt(applyStatusKeyPrefix + modelApplyStatus.accountCode, modelApplyStatus.applyStatus);
        } else {
            showApplyTips();
        }
    }

    /**
     * The result of an application: false shows the tips, and true shows the applied state and
     * starts polling in 30 seconds.
     */
    private void updateApplyState(boolean existPending) {
        if (!existPending) {
            showApplyTips();
        } else {
            showAppliedState();
            handler.removeCallbacks(pollApplyStatusRunnable);
            handler.postDelayed(pollApplyStatusRunnable, 30000);
        }
    }

    private void showApplyTips() {
        binding.llApplyPage.setVisibility(View.VISIBLE);
        binding.tvTips.setText(AppSessionStore.getInstance().getStringById(R.string.ai_apply_tips));
        binding.ivApplyButton.setVisibility(View.VISIBLE);
        binding.llApplied.setVisibility(View.GONE);
    }

    private void showAppliedState() {
        binding.llApplyPage.setVisibility(View.VISIBLE);
        binding.tvTips.setText(AppSessionStore.getInstance().getStringById(R.string.ai_applied_tips));
        binding.ivApplyButton.setVisibility(View.GONE);
        binding.llApplied.setVisibility(View.VISIBLE);
    }

    private void hideApplyPage() {
        binding.llApplyPage.setVisibility(View.GONE);
    }

    private void checkApplyStatus() {
        // A cached status of 30 or 40 for this account hides the apply page without a new query.
        int applyStatus = StorageUtils.getInt(applyStatusKeyPrefix + UserInfoManager.getInstance().getAccountCode());
        if (applyStatus == 30 || applyStatus == 40) {
            hideApplyPage();
        } else {
            // 检查是否已登录
            if (AppSessionStore.getInstance().isLoggedIn()) {
                // 已登录时，检查申请状态
                viewModel.queryApplyStatus();
            } else {
                // 未登录时，显示提示页
                showApplyTips();
            }
        }
    }

    private void refreshApplyStatus() {
        // Skipped when viewModel is null.
        if (viewModel != null) {
            viewModel.loadModelList();
        }
    }

    private void bindClickListeners() {
        binding.tvLogin.setOnClickListener(this::onLoginClicked);
        binding.btnNewConversation.setOnClickListener(this::onNewConversationClicked);
        binding.btnHistoryRecords.setOnClickListener(this::onHistoryClicked);
        binding.ivApplyButton.setOnClickListener(this::onApplyClicked);
    }

    private void onLoginClicked(View view) {
        LoginRouter.startLogin(getHostActivity(), 0);
    }

    private void onNewConversationClicked(View view) {
        // Acts only when the current page is a conversation page; a page still answering gets a
        // wait toast instead of a new conversation.
        if (currentTab < fragments.size()) {
            AiConversationFragment fragment = null;
            if (fragments.get(currentTab) instanceof AiConversationFragment) {
                fragment = (AiConversationFragment) fragments.get(currentTab);
            }
            if (fragment != null) {
                // 空会话不用开启新会话
                if (TextUtils.isEmpty(fragment.getConversationCode())) {
                    ToastUtils.showToast(getString(R.string.ai_been_new_conversation));
                } else {
                    if (fragment.isAnswering()) {
                        ToastUtils.showToast(getString(R.string.ai_answer_doing_holder_on));
                    } else {
                        fragment.startNewConversation();
                    }
                }
            }
        }
    }

    private void onHistoryClicked(View view) {
        // Pages that are not conversation fragments are ignored.
        if (currentTab < fragments.size()) {
            AiConversationFragment fragment = null;
            if (fragments.get(currentTab) instanceof AiConversationFragment) {
                fragment = (AiConversationFragment) fragments.get(currentTab);
            }
            if (fragment == null) {
                return;
            }
            AiConversationFragment finalFragment = fragment;
            if (fragment.isGenerating()) {
                ToastUtils.showToast(getString(R.string.ai_answer_doing_holder_on));
            } else {
                // currentTab indexes tabTitles in parallel with fragments. The history is not
                // opened while a reply is generating.
                DeepLinkRouter.openLink(getContext(), String.format(RoutePaths.Ai.HISTORY_RECORDS, finalFragment.getModelCode(), tabTitles.get(currentTab), finalFragment.getSceneCode()));
            }
        }
    }

    /**
     * A submission's outcome returns through applyResult to updateApplyState.
     */
    private void onApplyClicked(View view) {
        // 检查登录状态
        if (AppSessionStore.getInstance().isLoggedIn()) {
            // 已登录时，提交申请
            viewModel.applyForAccess();
        } else {
            // 未登录时，跳转到登录页面
            LoginRouter.startLogin(getHostActivity(), 0);
        }
    }

    /**
     * 配置Tab
     */
    private static void configureTab(@NonNull TabLayout.Tab tab, int position) {
        // 空实现，实际样式在styleTab中设置
    }

    /**
     * 通知宿主滚动事件
     */
    private void notifyHostScrolled() {
        // Touches are forwarded only when the host activity implements AiPageHost.
        if (!(getHostActivity() instanceof AiPageHost)) {
            return;
        }
        ((AiPageHost) getHostActivity()).onCoordinatorTriggered();
    }

    // ==================== Adapter内部类 ====================

    public static class ViewPageAdapter extends FragmentStateAdapter {
        /**
         * The same list object as the outer fragments field, so changes made there are seen here.
         */
        private List<Fragment> fragmentList;

        public ViewPageAdapter(Fragment fragment, List<Fragment> fragments) {
            super(fragment);
            this.fragmentList = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the stored instance rather than building one, so the pager shows exactly the
            // fragments built in onModelListLoaded.
            return fragmentList.get(position);
        }

        @Override
        public int getItemCount() {
            return fragmentList.size();
        }

        /**
         * 告诉FragmentStateAdapter每个Fragment的唯一ID
         *
         * @param position 位置
         * @return 唯一ID
         */
        @Override
        public long getItemId(int position) {
            // 返回基于Fragment对象的唯一标识
            return fragmentList.get(position).hashCode();
        }

        /**
         * Ids are fragment hash codes, so a replaced model page gets a new id, and the old id is
         * reported as gone once its fragment leaves the list.
         */
        @Override
        public boolean containsItem(long itemId) {
            for (Fragment f : fragmentList) {
                if (f.hashCode() == itemId) return true;
            }
            return false;
        }
    }
}
