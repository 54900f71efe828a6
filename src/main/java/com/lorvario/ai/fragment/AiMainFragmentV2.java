/*
 * Hosts the AI chat screen: one conversation page for each named tab model in the JSON config,
 * plus a final expert tab whose model the user picks from a grid. initView sets up the
 * login-dependent UI, and refreshTabs builds the parallel tabTitles and fragments lists and the
 * pager, once. The view model returns the expert model list, the apply status and apply results
 * through LiveData wired in initObserver. The expert choice is saved per account code in
 * StorageUtils. selectedIndex, modelList and expertModelType are shared by the tab listener, the
 * model grid and selectModel, which is how child pages ask for a model switch. The fragment also
 * runs an access-application panel with 30-second polling and a one-time guide overlay.
 */
package com.lorvario.ai.fragment;

import com.common.base.init.AppSessionStore;
import com.common.base.base.util.LoginRouter;
import route.RoutePaths;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.common.base.base.base.BaseBindingFragment;
import com.common.base.base.base.BaseFragment;
import com.common.base.base.util.DeepLinkRouter;
import com.common.base.event.LoginEvent;
import com.common.base.event.ai.MainTabSelectedEvent;
import com.common.base.model.ActivityFloatInContentBean;
import com.common.base.model.ai.AiModelApplyStatus;
import com.common.base.model.ai.AiModelItemBean;
import com.common.base.model.ai.AiTabModelItemBean;
import com.common.base.util.ClickThrottle;
import com.common.base.util.analyse.AnalyseTracker;
import com.common.base.util.analyse.ContentTypes;
import com.common.base.util.AppConfig;
import com.common.base.util.ImageLoader;
import com.common.base.util.userInfo.UserInfoManager;
import com.common.base.view.base.recyclerview.RecyclerViewHelper;
import com.lorvario.ai.R;
import com.lorvario.ai.adapter.AbRecyclerViewAdapterWrapper;
import com.lorvario.ai.adapter.AiExpertModelItemAdapter;
import com.lorvario.ai.databinding.AiFragmentMainV2Binding;
import com.lorvario.ai.viewmodel.AiMainViewModel;
import com.lorvario.ai.widget.GridSpaceItemDecoration;
import com.galbetra.android.lib.util.ScreenUtils;
import com.galbetra.android.lib.util.StorageUtils;
import com.galbetra.android.lib.util.ToastUtils;
import com.galbetra.android.lib.util.DateUtil;
import com.galbetra.android.lib.util.KeyboardUtils;
import com.galbetra.android.lib.util.LogUtils;
import com.galbetra.android.lib.util.ListUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The expert tab is always the last entry of fragments and tabTitles, because refreshTabs appends
 * it after the configured tabs; every index computed as fragments.size() - 1 depends on that
 * order.
 */
public class AiMainFragmentV2 extends BaseBindingFragment<AiFragmentMainV2Binding, AiMainViewModel> {


    /**
     * Created once by setupViewPager; a non-null value means the pager is already attached and
     * only needs a data change notification.
     */
    private ViewPageAdapter adapter;
    /**
     * Tab 标题列表（顺序与 fragments 对应）
     */
    private final List<String> tabTitles = new ArrayList<>();
    /**
     * Parallel to tabTitles. Every entry is an AiConversationFragment, which the casts in
     * currentFragment, refreshTabs and selectModel rely on.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * 记录当前选中的Tab, 切换模型时判断是否需要展示箭头向上
     */
    private int selectedIndex = 0;
    /**
     * The same object as the last element of fragments, kept here so the expert tab can be updated
     * without an index lookup.
     */
    private AiConversationFragment expertFragment;
    private String expertModelName;
    private String routerName;
    /**
     * initView replaces this with the "from" argument, which newInstance always puts into the
     * arguments bundle.
     */
    private String fromSource = "MainActivity";
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment; it
     * only carries the apply-status polling runnable.
     */
    private final Handler handler = new Handler();
    /**
     * Joined with the account code, so each account keeps its own cached apply status.
     */
    private final String applyStatusKeyPrefix = "AI_ACCOUNT_APPLY_STATUS_";
    /**
     * Cache of expert models filled by onModelListChanged. While it is empty, onResume,
     * loginEventBus, onModelsReady, setupExpertList and selectModel each ask the view model to
     * load it again.
     */
    private final List<AiModelItemBean> modelList = new ArrayList<>();
    /**
     * The type and name keys are joined with the account code, so each account keeps its own
     * expert tab choice across restarts.
     */
    final String expertTypeKeyPrefix = "AI_ACCOUNT_EXPERT_MODEL_TYPE_";
    final String expertNameKeyPrefix = "AI_ACCOUNT_EXPERT_MODEL_NAME_";
    /**
     * -100 is the starting value and the value set on logout. While it holds, selecting the expert
     * tab opens the model grid at once and the grid's close icon is hidden.
     */
    private int expertModelType = -100;
    /**
     * 标记Tab数据已初始化
     */
    private boolean tabsInitialized = false;
    /**
     * Set once reportShowOnce has tracked a view, so each fragment instance reports at most one.
     */
    private boolean gptTipShown = false;

    @Nullable
    private AiConversationFragment currentFragment() {
        // Returns null when selectedIndex is past the list, for example while fragments is still
        // empty before the tabs are built.
        return selectedIndex < fragments.size()
                ? (AiConversationFragment) fragments.get(selectedIndex)
                : null;
    }

    @Nullable
    private AiModelItemBean findModelItem(AiModelItemBean target) {
        // A null target or an empty cache yields null, which sends selectModel on to its fallback
        // step.
        if (ListUtils.isNullOrEmpty(modelList) || target == null) {
            return null;
        }
        for (AiModelItemBean item : modelList) {
            // Matches on the numeric model id only and returns the first hit, so duplicate ids
            // resolve to the earliest entry.
            if (item.model == target.model) {
                return item;
            }
        }
        return null;
    }

    private void requestModels() {
        // Guarded because the view model may not be assigned yet when this runs.
        if (viewModel != null) {
            viewModel.loadExpertModels();
        }
    }

    private String defaultExpertName() {
        // A non-empty configured name wins; otherwise the localized resource string is used.
        return TextUtils.isEmpty(AppConfig.getInstance().gptExpertModelDefaultName)
                ? getString(R.string.ai_expert_default_name)
                : AppConfig.getInstance().gptExpertModelDefaultName;
    }

    @Nullable
    private List<AiTabModelItemBean> parseTabModels() {
        String json = AppConfig.getInstance().gptCommonTabName;
        // Missing or malformed JSON both return null, and refreshTabs then builds only the expert
        // tab.
        if (TextUtils.isEmpty(json)) return null;
        try {
            return new Gson().fromJson(json, new com.google.gson.reflect.TypeToken<List<AiTabModelItemBean>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    private String currentTabTitle() {
        // Precondition: selectedIndex must be within tabTitles, or this throws.
        return tabTitles.get(selectedIndex);
    }

    private View createTabView(String title) {
        // Inflated with no parent, so the tab item's root layout params are not applied here;
        // TabLayout gives the custom view its own params when the tab is added.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ai_main_tab_item_v2, null);
        ((TextView) view.findViewById(R.id.textValue)).setText(title);
        return view;
    }

    private void refreshApplyStatus() {
        // Reads the status cached by onApplyStatusChanged for the current account.
        int status = StorageUtils.getInt(applyStatusKeyPrefix + UserInfoManager.getInstance().getAccountCode());
        // A cached 30 or 40 is where onApplyStatusChanged hides the panel and stops polling, so no
        // query is made. A logged-out user also gets the panel hidden.
        if (AppSessionStore.getInstance().isLoggedIn() && status != 30 && status != 40) {
            if (AppSessionStore.getInstance().isLoggedIn()) {
                viewModel.queryApplyStatus();
            } else {
                showApplyPage();
            }
        } else {
            hideApplyPage();
        }
    }

    /**
     * Called once from initView; the listeners bind method references, so each handler checks
     * login state itself when clicked.
     */
    private void bindClickListeners() {
        binding.tvLogin.setOnClickListener(this::onLoginClick);
        binding.flyTipToLogin.setOnClickListener(this::onLoginTipClick);
        binding.btnNewConversation.setOnClickListener(this::onNewConversationClick);
        binding.btnHistoryRecords.setOnClickListener(this::onHistoryClick);
        binding.ivApplyButton.setOnClickListener(this::onApplyClick);
        binding.ivCloseModelPage.setOnClickListener(this::onCloseModelPageClick);
        binding.llModelList.setOnClickListener(this::onModelListClick);
    }

    // ================== Tab ==================

    @SuppressLint("NotifyDataSetChanged")
    private void setupViewPager() {
        // The first call builds the adapter. The offscreen limit equals the tab count at that
        // moment, so every page stays alive while the user switches tabs.
        if (adapter == null) {
            adapter = new ViewPageAdapter(this, fragments);
            binding.viewpager.setOffscreenPageLimit(fragments.size());
            // Turns off the pager's own state saving, so pages come only from the fragments list
            // built in refreshTabs.
            binding.viewpager.setSaveEnabled(false);
            binding.viewpager.setAdapter(adapter);
            // attach() links tab selection to paging and fills the TabLayout from the adapter;
            // configureTab leaves those tabs plain, and the loop below replaces them with
            // custom-view tabs.
            new TabLayoutMediator(binding.tabLayout, binding.viewpager.getViewPager2(), AiMainFragmentV2::configureTab).attach();
        } else {
            adapter.notifyDataSetChanged();
        }
        // 1. 清除旧 Tab
        binding.tabLayout.removeAllTabs();

        // 2. 新增 Tab 并设置初始标题
        for (String title : tabTitles) {
            TabLayout.Tab newTab = binding.tabLayout.newTab();
            // Each tab gets the ai_main_tab_item_v2 view, whose text, underline and arrow are
            // later toggled by updateTabStyle.
            View customView = createTabView(title);
            newTab.setCustomView(customView);
            newTab.setText(title);

            // TabLayout selects the first tab added to an empty layout, but the listener is only
            // added further down, so that selection is not seen by it.
            binding.tabLayout.addTab(newTab);
        }
        binding.viewpager.setCurrentItem(0, false);
        TabLayout.Tab tab = binding.tabLayout.getTabAt(0);
        // Because of that, the first tab is styled as selected by hand here.
        if (tab != null) updateTabStyle(tab, true, false);

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselects arriving within 200 ms of the previous click are dropped, so a double
                // tap cannot open and then close the grid.
                if (ClickThrottle.isFastClickWithin(200))
                    return;
                selectedIndex = tab.getPosition();
                LogUtils.logDebug("onTabReselected==" + selectedIndex + "--" + (binding.llModelList.getVisibility() == View.VISIBLE));

                int modelTabIndex = fragments.size() - 1;
                // Acts as a toggle on the expert tab. Reselecting it while the grid is hidden, or
                // while no model is chosen (-100), opens the grid; any other reselect closes it.
                if (selectedIndex == modelTabIndex && (expertModelType == -100 || binding.llModelList.getVisibility() != View.VISIBLE)) {
                    AiConversationFragment fragment = currentFragment();

                    // Opening the grid is refused while the current page is answering or typing,
                    // so the model cannot change under a running reply.
                    if (fragment != null && (fragment.isAnswering() || fragment.isTyping())) {
                        ToastUtils.showToast(getString(R.string.ai_answer_doing_holder_on));
                        return;
                    }

                    // Passing visible as true forces the arrow up while the grid is shown.
                    updateTabStyle(tab, true, true);
                    updateButtonsVisibility();

                    if (selectedIndex == modelTabIndex) {
                        setupExpertList();
                    }
                } else {
                    // Also covers reselecting a non-expert tab; closeModelPage hides the grid and
                    // turns the arrow back down.
                    closeModelPage();
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedIndex = tab.getPosition();
                // selectedIndex is stored before the throttle check, so a fast click still records
                // the position even though styling and tracking are skipped.
                if (ClickThrottle.isFastClickWithin(200)) return;
                LogUtils.logDebug("onTabReselected=onTabSelected=" + selectedIndex + "--");
                updateTabStyle(tab, true, false);
                // The keyboard stays up only on the first tab.
                if (selectedIndex != 0)
                    KeyboardUtils.hideFragmentKeyboard(AiMainFragmentV2.this);
                // Arriving on the expert tab with no model chosen opens the grid straight away.
                // Every other arrival hides the grid, shows the buttons and records a page view
                // for the page's model type.
                if (selectedIndex == fragments.size() - 1 && expertModelType == -100) {
                    updateButtonsVisibility();
                    setupExpertList();
                } else {
                    binding.ivCloseModelPage.setVisibility(View.GONE);
                    binding.llModelList.setVisibility(View.GONE);
                    binding.llButtons.setVisibility(View.VISIBLE);
                    if (currentFragment() != null)
                        AnalyseTracker.getInstance().trackResourceView(ContentTypes.PAGE, String.valueOf(currentFragment().getModelType()), "129001", 0, "", getPageIdentifier(), null);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Resets the text weight, color, underline and arrow of the tab being left.
                updateTabStyle(tab, false, false);
            }
        });


    }

    private void refreshTabs() {
        // The current values act as defaults, so an account with nothing saved keeps the name and
        // type set before this call, such as the -100 set on logout.
        expertModelName = StorageUtils.getStringOrDefault(expertNameKeyPrefix + UserInfoManager.getInstance().getAccountCode(), expertModelName);
        expertModelType = StorageUtils.getIntOrDefault(expertTypeKeyPrefix + UserInfoManager.getInstance().getAccountCode(), expertModelType);
        // The first call builds the pages. Later calls keep the same fragment objects and only
        // retitle and reset them.
        if (!tabsInitialized) {
            tabTitles.clear();
            fragments.clear();
            List<AiTabModelItemBean> tabModels = parseTabModels();
            if (!ListUtils.isNullOrEmpty(tabModels)) {
                for (AiTabModelItemBean tabModel : tabModels) {
                    // Entries without a name are skipped, so the tab count can be smaller than the
                    // number of config entries.
                    if (tabModel != null && !TextUtils.isEmpty(tabModel.modelName)) {
                        tabTitles.add(tabModel.modelName);
                        AiConversationFragment aiConversationFragment = AiConversationFragment.newInstance("", tabModel.model, "", "", false, fromSource);
                        // Child pages ask for model changes through selectModel, which may jump to
                        // another tab.
                        aiConversationFragment.setOnModelSelectListener(this::selectModel);
                        fragments.add(aiConversationFragment);
                    }
                }
            }
            // Appended after the configured tabs, so even with no config there is one tab, and it
            // is the last.
            tabTitles.add(expertModelName);
            expertFragment = AiConversationFragment.newInstance("", expertModelType, "", "", false, fromSource);
            expertFragment.setOnModelSelectListener(this::selectModel);
            fragments.add(expertFragment);
            // Lets the expert page ask for the grid; onModelsReady opens it or first loads the
            // models.
            expertFragment.setOnOpenModelListListener(this::onModelsReady);

            setupViewPager();
            tabsInitialized = true;

        } else {
            // On repeat calls, such as a login change, only the expert title is replaced in place;
            // the list keeps its size.
            int modelTabIndex = fragments.size() - 1;
            tabTitles.remove(modelTabIndex);
            tabTitles.add(modelTabIndex, expertModelName);
            refreshTabTitles();

            // Configured tabs keep their own model type and are reset and reloaded with it.
            for (int i = 0; i < modelTabIndex; i++) {
                AiConversationFragment fragment = (AiConversationFragment) fragments.get(i);
                fragment.resetConversation();
                fragment.loadModelInfo(fragment.getModelType(), 20);
                fragment.refreshModelView();
            }

            expertFragment.resetConversation();
            // The expert page reloads with the model type just read from storage, which may be
            // -100 after a logout.
            expertFragment.loadModelInfo(expertModelType, 20);
            expertFragment.refreshModelView();
            // Keeps the grid's highlight in line with the restored expert model.
            markSelectedModel(modelList, expertModelType);
        }
    }

    private void refreshTabTitles() {
        // Rewrites the custom view text of each tab; a tab without a custom view makes
        // requireNonNull throw.
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                Objects.requireNonNull(tab.getCustomView());
                ((TextView) tab.getCustomView().findViewById(R.id.textValue)).setText(tabTitles.get(i));
            }
        }
    }

    // ================== 点击事件 ==================

    private void onLoginClick(View v) {
        LoginRouter.startLogin(getHostActivity(), 0);
    }

    private void onLoginTipClick(View v) {
        LoginRouter.startLogin(getHostActivity(), 0);
    }

    private void onNewConversationClick(View v) {
        // Logged-out users are sent to login instead of starting a conversation.
        if (!AppSessionStore.getInstance().isLoggedIn()) {
            LoginRouter.startLogin(getHostActivity(), 0);
            return;
        }
        AiConversationFragment fragment = currentFragment();
        if (fragment != null) {
            // An empty conversation id means the page is already on a fresh conversation, so
            // nothing is reset.
            if (TextUtils.isEmpty(fragment.getConversationId())) {
                ToastUtils.showToast(getString(R.string.ai_been_new_conversation));
                return;
            }
            if (fragment.isAnswering()) {
                ToastUtils.showToast(getString(R.string.ai_answer_doing_holder_on));
                return;
            }
            fragment.startNewConversation();
        }
    }

    private void onHistoryClick(View v) {
        if (!AppSessionStore.getInstance().isLoggedIn()) {
            LoginRouter.startLogin(getHostActivity(), 0);
            return;
        }
        AiConversationFragment fragment = currentFragment();
        if (fragment != null) {
            // Opening history is blocked only while the page reports a reply in progress.
            if (fragment.isReplying()) {
                ToastUtils.showToast(getString(R.string.ai_answer_doing_holder_on));
            } else {
                // The arguments are formatted in order as model type, tab title and conversation
                // type, so they must match the placeholders in HISTORY_RECORDS.
                DeepLinkRouter.openLink(getContext(),
                        String.format(RoutePaths.Ai.HISTORY_RECORDS, fragment.getModelType(),
                                currentTabTitle(), fragment.getConversationType())
                );
            }
        }
    }

    private void onApplyClick(View v) {
        if (AppSessionStore.getInstance().isLoggedIn()) {
            // The outcome arrives through the applyResult LiveData and is handled by
            // onApplyResult.
            viewModel.applyForAccess();
        } else {
            LoginRouter.startLogin(getHostActivity(), 0);
        }
    }

    private void onCloseModelPageClick(View v) {
        closeModelPage();
    }

    private void onModelListClick(View v) {
        closeModelPage();
    }

    /**
     * The mediator's callback leaves tabs untouched, because setupViewPager replaces them with
     * custom views.
     */
    private static void configureTab(TabLayout.Tab tab, int position) {
    }


    private void onModelsReady() {
        // With no models cached, it calls onResume, which requests them. With models cached, it
        // opens the grid.
        if (ListUtils.isNullOrEmpty(modelList)) {
            onResume();

        } else {
            updateButtonsVisibility();
            setupExpertList();
        }
    }

    private void onCoordinatorBack() {
        // The callback is forwarded only when the hosting activity implements AiPageHost;
        // otherwise it is ignored.
        if (!(getHostActivity() instanceof host.AiPageHost)) return;
        ((host.AiPageHost) getHostActivity()).onCoordinatorTriggered();
    }

    private void onBannerClick(ActivityFloatInContentBean adInfo, View view) {
        // Opens the banner's native link, with the H5 link passed as the fallback.
        DeepLinkRouter.openLinkWithFallback(getContext(), adInfo.nativeLink, adInfo.h5Link);
    }

    private void onExpertModelClick(int childPosition, int groupPosition) {
        // Only groupPosition is used, as the index into modelList; childPosition is ignored.
        AiModelItemBean item = modelList.get(groupPosition);
        // Tapping the model that is already chosen skips the update and only closes the grid.
        if (item != null && expertModelType != item.model) {
            expertModelType = item.model;
            expertModelName = item.modelName;
            // The choice is saved for this account, so refreshTabs restores it on the next build
            // or login change.
            StorageUtils.putInt(expertTypeKeyPrefix + UserInfoManager.getInstance().getAccountCode(), expertModelType);
            StorageUtils.putString(expertNameKeyPrefix + UserInfoManager.getInstance().getAccountCode(), expertModelName);

            int modelTabIndex = fragments.size() - 1;
            tabTitles.remove(modelTabIndex);
            tabTitles.add(modelTabIndex, expertModelName);
            refreshTabTitles();

            expertFragment.setModelType(expertModelType);
            expertFragment.loadModelInfo(expertModelType, 20);
            // Unlike the refreshTabs path, the conversation is not reset; only the input text is
            // cleared.
            expertFragment.setInputText("");
            markSelectedModel(modelList, expertModelType);
            expertFragment.refreshModelView();

            AnalyseTracker.getInstance().trackResourceView(ContentTypes.PAGE, String.valueOf(expertModelType), "129001", 0, "", getPageIdentifier(), null);
        }
        closeModelPage();
    }

    private static boolean consumeTouch(View view, MotionEvent event) {
        // Returning true consumes every touch on the guide overlay, so views beneath it cannot be
        // tapped while it is shown.
        return true;
    }

    /**
     * Counts Next taps on the guide; each tap moves to the next image.
     */
    private int guideStep = 0;

    private void updateGuideStep(ImageView ivGuideStep, TextView tvSkipStep, TextView tvNextStep, View view) {
        // Tap 1 (step 0) shows the second image 72 dp from the left, at 221 by 206 dp.
        if (guideStep == 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivGuideStep.getLayoutParams();
            layoutParams.leftMargin = ScreenUtils.dp2px(getContext(), 72);
            layoutParams.width = ScreenUtils.dp2px(getContext(), 221);
            layoutParams.height = ScreenUtils.dp2px(getContext(), 206);
            ivGuideStep.setLayoutParams(layoutParams);
            ivGuideStep.setImageResource(R.drawable.ai_icon_guide_step2);
        } else if (guideStep == 1) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivGuideStep.getLayoutParams();
            // Right-aligned: on a 360 dp wide screen the left margin is 360 - 325 = 35 dp, so the
            // 297 dp image ends 28 dp from the right edge.
            layoutParams.leftMargin = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 325);
            layoutParams.width = ScreenUtils.dp2px(getContext(), 297);
            layoutParams.height = ScreenUtils.dp2px(getContext(), 207);
            ivGuideStep.setLayoutParams(layoutParams);
            ivGuideStep.setImageResource(R.drawable.ai_icon_guide_step3);
        } else if (guideStep == 2) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivGuideStep.getLayoutParams();
            // The 219 dp image starts 229 dp from the right, leaving 10 dp. It sits 49 dp below
            // the status bar, and this last image hides Skip and relabels Next.
            layoutParams.leftMargin = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 229);
            layoutParams.topMargin = ScreenUtils.getStatusBarHeightByResource(getContext()) + ScreenUtils.dp2px(getContext(), 49);
            layoutParams.width = ScreenUtils.dp2px(getContext(), 219);
            layoutParams.height = ScreenUtils.dp2px(getContext(), 209);
            ivGuideStep.setLayoutParams(layoutParams);
            ivGuideStep.setImageResource(R.drawable.ai_icon_guide_step4);
            tvSkipStep.setVisibility(View.GONE);
            tvNextStep.setText(R.string.ai_text_start_now);
        } else if (guideStep == 3) {
            // The fourth tap closes the overlay. guideStep keeps counting after that, but no
            // branch matches higher values.
            binding.clAiGuide.setVisibility(View.GONE);
        }
        guideStep++;
    }

    private void onGuideSkipClick(View view) {
        // Skip closes the overlay at any step.
        binding.clAiGuide.setVisibility(View.GONE);
    }


    private void markSelectedModel(List<AiModelItemBean> list, int selectedModel) {
        if (!ListUtils.isNullOrEmpty(list)) {
            for (AiModelItemBean item : list) {
                // Clears every other item, so only entries whose id equals selectedModel stay
                // selected.
                item.isSelected = item.model == selectedModel;
            }
        }

    }

    /**
     * 根据标题长度调整 Tab 宽度
     */
    private void adjustTabWidth(View view, String title) {
        if (!TextUtils.isEmpty(title)) {
            // Titles under 4 characters get 24 dp, 4 to 5 get 38 dp, and 6 or more get 48 dp; for
            // example, "Chat" (4) gets 38 dp.
            int widthDp = title.length() < 4 ? 24 : title.length() < 6 ? 38 : 48;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = ScreenUtils.dp2px(requireContext(), widthDp);
            view.setLayoutParams(layoutParams);
        }
    }


    // ================== BaseBindingFragment ==================

    @Override
    protected boolean isImmersive() {
        return true;
    }


    @Override
    protected void initView() {
        // Order matters. The status bar and arguments come first, and expertModelName must be set
        // before the login-state call, because refreshTabs uses it as the fallback title.
        theme.StatusBarStyle.setDarkFont(getHostActivity(), true);
        com.common.base.util.statusbar.StatusBarUtil.setStatusBarStyle(getHostActivity(), binding.viewTop, false, false);
        if (getArguments() != null) {
            // Replaces the default source with the caller's value, which is then passed to each
            // conversation page.
            fromSource = getArguments().getString("from");
        }

        binding.coordinatorLayout.setListener(this::onCoordinatorBack);

        expertModelName = defaultExpertName();
        bindClickListeners();
        initListeners();
        requestModels();
        if (AppSessionStore.getInstance().isLoggedIn()) {
            // Either branch runs refreshTabs, which builds the tabs on this first call.
            showLoggedInState();
        } else {
            showLoggedOutState();
        }
        // The header images and banner are loaded from AppConfig once, on view creation.
        loadTopImages();
        showGuideOnce();
    }


    @Override
    public void refreshData() {
        // 处理账号变化
        if (AppSessionStore.getInstance().isLoggedIn() && binding != null) {
            binding.coordinatorLayout.setUserInfo(UserInfoManager.getInstance().getAccountInfo());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEventBus(LoginEvent event) {
        // 处理登录状态变化
        if (AppSessionStore.getInstance().isLoggedIn()) {
            showLoggedInState();
        } else {
            showLoggedOutState();
        }
        // The model list is fetched again only if it is still empty, since a loaded list is kept
        // across login changes.
        if (ListUtils.isNullOrEmpty(modelList)) {
            requestModels();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainTabSelectedEventBus(MainTabSelectedEvent event) {
        if (event != null && !TextUtils.isEmpty(event.router)) {
            AiConversationFragment fragment = currentFragment();
            // Tracks switches of the host's bottom tabs. Moving to "gpt" from elsewhere resumes
            // the current page, and moving from "gpt" to another tab pauses it; for example, "gpt"
            // to another router calls onPause once.
            if ("gpt".equals(event.router)) {
                if (!TextUtils.equals(event.router, routerName)) {
                    if (fragment != null) {
                        fragment.onResume();
                    }
                }
            } else if ("gpt".equals(routerName)) {
                if (!TextUtils.equals(event.router, routerName)) {
                    if (fragment != null) {
                        fragment.onPause();
                    }
                }
            }
            routerName = event.router;
            // Every "gpt" event calls onResume, even a repeat, which reloads missing models and
            // may send the one-time report.
            if ("gpt".equals(routerName)) {
                onResume();
            }
        }
    }

    public static AiMainFragmentV2 newInstance(String from) {
        // The "from" value is read back in initView.
        Bundle args = new Bundle();
        args.putString("from", from);
        AiMainFragmentV2 fragment = new AiMainFragmentV2();
        fragment.setArguments(args);
        return fragment;
    }

    private void showLoggedOutState() {
        binding.flyTipToLogin.setVisibility(View.VISIBLE);
        binding.llButtons.setVisibility(View.VISIBLE);
        binding.ivCloseModelPage.setVisibility(View.GONE);
        // Logged out, the expert tab returns to the default name and the no-model state.
        expertModelType = -100;
        expertModelName = defaultExpertName();
        refreshApplyStatus();
        refreshTabs();
    }

    private void showLoggedInState() {
        binding.flyTipToLogin.setVisibility(View.GONE);
        // Logged in, the login tip is hidden; the buttons stay visible and the grid's close icon
        // is hidden, as in the logged-out state.
        binding.llButtons.setVisibility(View.VISIBLE);
        binding.ivCloseModelPage.setVisibility(View.GONE);
        refreshApplyStatus();
        refreshTabs();
    }

    /**
     * 每 30 秒轮询一次申请状态
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts itself every 60000 / 2 = 30000 ms until removeCallbacks stops it.
            viewModel.queryApplyStatus();
            handler.postDelayed(this, 60000L / 2);
        }
    };

    private void onApplyStatusChanged(AiModelApplyStatus status) {

        if (status != null) {
            // 10 shows the apply panel, and 20 shows the applied panel and restarts polling. It is
            // removed before posting, so only one poll stays pending.
            if (status.applyStatus == 10) {
                showApplyPage();
            } else if (status.applyStatus == 20) {
                handler.removeCallbacks(refreshRunnable);
                handler.postDelayed(refreshRunnable, 60000L / 2);
                showApplied();
            } else if (status.applyStatus == 30 || status.applyStatus == 40) {
                hideApplyPage();
                handler.removeCallbacks(refreshRunnable);
            }
            // Cached under the account code in the response, for any value, including ones not
            // handled above.
            StorageUtils.putInt(applyStatusKeyPrefix + status.accountCode, status.applyStatus);
        } else {
            // A null status shows the apply panel.
            showApplyPage();
        }
    }

    private void onApplyResult(boolean success) {
        // A successful request starts polling so the panel updates once the status changes.
        if (success) {
            showApplied();
            handler.postDelayed(refreshRunnable, 60000L / 2);
        } else {
            showApplyPage();
        }
    }

    private void showApplyPage() {
        // The apply panel shows the tip and the Apply button.
        binding.llApplyPage.setVisibility(View.VISIBLE);
        binding.tvTips.setText(AppSessionStore.getInstance().getStringById(R.string.ai_apply_tips));
        binding.ivApplyButton.setVisibility(View.VISIBLE);
        binding.llApplied.setVisibility(View.GONE);
    }

    private void showApplied() {
        // Same panel with the applied tip: the Apply button is hidden and the applied block is
        // shown.
        binding.llApplyPage.setVisibility(View.VISIBLE);
        binding.tvTips.setText(AppSessionStore.getInstance().getStringById(R.string.ai_applied_tips));
        binding.ivApplyButton.setVisibility(View.GONE);
        binding.llApplied.setVisibility(View.VISIBLE);
    }

    private void hideApplyPage() {
        binding.llApplyPage.setVisibility(View.GONE);
    }

    private void selectModel(AiModelItemBean item, String prompt) {
        // Step 1 — Direct tab: preset model
        if (item != null) {
            for (int i = 0; i < fragments.size(); i++) {
                AiConversationFragment frag = (AiConversationFragment) fragments.get(i);
                if (item.model == frag.getModelType()) {
                    if (selectedIndex != i) {
                        // Changing the page selects the tab through the mediator, and
                        // onTabSelected updates selectedIndex and the styling.
                        binding.viewpager.setCurrentItem(i, false);
                        frag.switchModel(item.model);
                        frag.setModelType(item.model);
                        frag.loadModelInfo(item.model, 10);
                        if (!TextUtils.isEmpty(prompt)) frag.setInputText(prompt);
                    }
                    return;
                }
            }
        }

        // Step 2 — Model tab: user-selected specialty
        AiModelItemBean matched = findModelItem(item);
        if (matched != null) {
            int modelTabIndex = fragments.size() - 1;
            if (selectedIndex != modelTabIndex) {
                binding.viewpager.setCurrentItem(modelTabIndex, false);
            }
            // Saving, retitling and re-marking happen only on a real change, but the switch,
            // reload and prompt below always run, so a null prompt is passed through too.
            if (expertModelType != matched.model) {
                expertModelType = matched.model;
                expertModelName = matched.modelName;
                StorageUtils.putInt(expertTypeKeyPrefix + UserInfoManager.getInstance().getAccountCode(), expertModelType);
                StorageUtils.putString(expertNameKeyPrefix + UserInfoManager.getInstance().getAccountCode(), expertModelName);
                tabTitles.remove(modelTabIndex);
                tabTitles.add(modelTabIndex, expertModelName);
                refreshTabTitles();
                markSelectedModel(modelList, expertModelType);
                expertFragment.refreshModelView();
            }
            expertFragment.switchModel(expertModelType);
            expertFragment.setModelType(expertModelType);
            expertFragment.loadModelInfo(expertModelType, 10);
            expertFragment.setInputText(prompt);
            return;
        }

        // Step 3 — Fallback
        if (ListUtils.isNullOrEmpty(modelList)) {
            viewModel.loadExpertModels();
        }
        if (item != null) {
            ToastUtils.showToast("前往" + item.modelName + "出差了，请稍后再试试");
        }
    }

    private void onModelListChanged(List<AiModelItemBean> models) {
        // A null or empty result is ignored, so the previous cache survives a failed load.
        if (!ListUtils.isNullOrEmpty(models)) {
            modelList.clear();
            modelList.addAll(models);
            for (AiModelItemBean item : modelList) {
                item.isSelected = item.model == expertModelType;
            }
            // If the user is waiting on the expert tab with no model chosen, the grid opens now
            // that data has arrived.
            if (selectedIndex == fragments.size() - 1 && expertModelType == -100) {
                updateButtonsVisibility();
                setupExpertList();
            }
        }
    }

    private void closeModelPage() {
        // Hides the grid and its close icon, brings the buttons back and turns the arrow down.
        binding.ivCloseModelPage.setVisibility(View.GONE);
        binding.llModelList.setVisibility(View.GONE);
        binding.llButtons.setVisibility(View.VISIBLE);
        setTabArrowDown();
    }

    private void setTabArrowDown() {
        // Acts on the tab at selectedIndex, not on the tab that was tapped.
        TabLayout.Tab tab = binding.tabLayout.getTabAt(selectedIndex);
        if (tab != null) {
            Objects.requireNonNull(tab.getCustomView());
            ImageView ivArrow = tab.getCustomView().findViewById(R.id.iv_arrow);
            ivArrow.setImageResource(R.drawable.ai_select_arrow_down);
        }
    }

    private void updateButtonsVisibility() {
        // Example: on the expert tab with type -100, the buttons stay and the close icon is
        // hidden, so the grid cannot be dismissed until a model is picked. In every other case,
        // the buttons are hidden and the close icon is shown.
        boolean isModelTab = selectedIndex == fragments.size() - 1 && expertModelType == -100;
        binding.llButtons.setVisibility(isModelTab ? View.VISIBLE : View.GONE);
        binding.ivCloseModelPage.setVisibility(isModelTab ? View.GONE : View.VISIBLE);
        binding.llModelList.setVisibility(View.VISIBLE);
    }

    private void updateTabStyle(TabLayout.Tab tab, boolean selected, boolean visible) {
        if (tab.getCustomView() == null) return;

        // Same index as fragments.size() - 1, because the two lists are kept the same length.
        int modelTabIndex = tabTitles.size() - 1;

        if (selected) {
            Objects.requireNonNull(tab.getCustomView());
            TextView textView = tab.getCustomView().findViewById(R.id.textValue);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setText(currentTabTitle());
            textView.setTypeface(Typeface.DEFAULT_BOLD);

            textView.setTextColor(getResources().getColor(R.color.common_white));

            Objects.requireNonNull(tab.getCustomView());
            tab.getCustomView().findViewById(R.id.v_line).setVisibility(View.VISIBLE);

            Objects.requireNonNull(tab.getCustomView());
            ImageView ivArrow = tab.getCustomView().findViewById(R.id.iv_arrow);
            ivArrow.setVisibility(selectedIndex == modelTabIndex ? View.VISIBLE : View.GONE);
            // The arrow points up when the expert tab has no model chosen or when the caller marks
            // the grid as open.
            ivArrow.setImageResource((selectedIndex == modelTabIndex && expertModelType == -100) || (visible) ? R.drawable.ai_select_arrow_up : R.drawable.ai_select_arrow_down);

        } else {
            Objects.requireNonNull(tab.getCustomView());
            TextView textView = tab.getCustomView().findViewById(R.id.textValue);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setText(currentTabTitle());
            textView.setTypeface(Typeface.DEFAULT);
            textView.setTextColor(getResources().getColor(R.color.common_color_b3ffffff));
            Objects.requireNonNull(tab.getCustomView());
            tab.getCustomView().findViewById(R.id.v_line).setVisibility(View.INVISIBLE);
            Objects.requireNonNull(tab.getCustomView());
            ImageView ivArrow = tab.getCustomView().findViewById(R.id.iv_arrow);
            // The arrow is shown only while the expert tab is the selected index, and it always
            // points down here.
            ivArrow.setVisibility(selectedIndex == modelTabIndex ? View.VISIBLE : View.GONE);
            ivArrow.setImageResource(R.drawable.ai_select_arrow_down);
        }

    }

    private void setupExpertList() {
        if (!ListUtils.isNullOrEmpty(modelList)) {
            // A new adapter is built on each open, so the grid reflects the latest modelList and
            // selection flags.
            AiExpertModelItemAdapter expertAdapter = new AiExpertModelItemAdapter(getContext(), modelList);
            // The spacing decoration is added only once, since RecyclerView would otherwise stack
            // the 12 dp and 10 dp gaps on every open.
            if (binding.rvExpertModelList.getItemDecorationCount() <= 0) {
                binding.rvExpertModelList.addItemDecoration(new GridSpaceItemDecoration(2, ScreenUtils.dp2px(requireContext(), 12), ScreenUtils.dp2px(requireContext(), 10)));
            }
            expertAdapter.setOnItemClickListener(this::onExpertModelClick);
            RecyclerViewHelper.create().setupGrid(getContext(), binding.rvExpertModelList, new AbRecyclerViewAdapterWrapper<>(expertAdapter), 2);
        } else {
            // With no models, the grid is closed and a reload is requested; onModelListChanged
            // opens it later if the user is still on the expert tab with type -100.
            closeModelPage();
            ToastUtils.showToast("数据加载中，请稍后再试");
            viewModel.loadExpertModels();
        }
    }

    private void showGuideOnce() {
        try {
            // The flag is global, not per account, and is written before the overlay appears, so
            // the guide is offered at most once per install's storage.
            boolean isShow = StorageUtils.getBooleanOrDefault("AI_GUIDE_SHOWED", false);
            if (!isShow) {
                StorageUtils.putBoolean("AI_GUIDE_SHOWED", true);
                binding.clAiGuide.setVisibility(View.VISIBLE);
                binding.clAiGuide.setOnTouchListener(AiMainFragmentV2::consumeTouch);
                ImageView ivGuideStep = binding.ivGuideStep;
                TextView tvNextStep = binding.tvNextStep;
                TextView tvSkipStep = binding.tvSkipStep;
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivGuideStep.getLayoutParams();
                // The first image sits 55 dp below the status bar; updateGuideStep changes the
                // other margins on each tap.
                layoutParams.topMargin = ScreenUtils.getStatusBarHeightByResource(getContext()) + ScreenUtils.dp2px(getContext(), 55);
                ivGuideStep.setLayoutParams(layoutParams);
                tvNextStep.setOnClickListener(v -> updateGuideStep(ivGuideStep, tvSkipStep, tvNextStep, v));
                tvSkipStep.setOnClickListener(this::onGuideSkipClick);
            }
        } catch (Exception e) {
            // fail silently
        }
    }

    private void loadTopImages() {
        String topBgUrl = AppConfig.getInstance().appBgGtp;
        String titleLogoUrl = AppConfig.getInstance().gptTopTitleLogo;
        String activityConfigJson = AppConfig.getInstance().springActivityFloatingFrame;

        // An empty URL leaves the image in the layout as it is; a set URL loads with a drawable
        // placeholder.
        if (!TextUtils.isEmpty(topBgUrl)) {
            ImageLoader.loadWithPlaceholder(getContext(), topBgUrl, binding.ivTopBg, R.drawable.ai_education_top_bg);
        }
        if (!TextUtils.isEmpty(titleLogoUrl)) {
            ImageLoader.loadWithPlaceholder(getContext(), titleLogoUrl, binding.ivTitleLogo, R.drawable.ai_top_title_icon);
        }

        if (!TextUtils.isEmpty(activityConfigJson)) {
            try {
                ActivityFloatInContentBean adInfo = new Gson().fromJson(activityConfigJson, new TypeToken<ActivityFloatInContentBean>() {
                }.getType());
                // The banner needs all four conditions: it is open, has an image URL and the
                // current time is within its start and end. Otherwise its layout visibility is
                // left as it is.
                if (adInfo != null && adInfo.isOpen
                        && !TextUtils.isEmpty(adInfo.url)
                        && DateUtil.isInDateRange(adInfo.startTime, adInfo.endTime)) {
                    binding.ivCustom.setVisibility(View.VISIBLE);
                    ImageLoader.loadDefault(getContext(), adInfo.url, binding.ivCustom);
                    binding.ivCustom.setOnClickListener(v -> onBannerClick(adInfo, v));
                }
            } catch (Exception e) {
                // Malformed config hides the banner.
                binding.ivCustom.setVisibility(View.GONE);
            }
        } else {
            binding.ivCustom.setVisibility(View.GONE);
        }

    }

    private void notifyCurrentFragmentVisible() {
        int index = binding.viewpager.getCurrentItem();
        // Bounds-checked so an empty pager or bad index is skipped; the page is cast to
        // BaseFragment to call refreshData.
        if (index > -1 && index < fragments.size()) {
            ((BaseFragment) fragments.get(index)).refreshData();
        }
    }

    private void reportShowOnce() {
        // Reports only when the stored "gpt_is_show" flag is true and this instance has not
        // reported yet.
        if (!StorageUtils.getBoolean("gpt_is_show") || gptTipShown) {
            return;
        }
        AiConversationFragment fragment = currentFragment();
        if (fragment != null) {
            AnalyseTracker.getInstance().trackResourceView(ContentTypes.PAGE, String.valueOf(fragment.getModelType()), "129001", 0, "", getPageIdentifier(), null);
            // Set only when a page exists, so a resume before tabs are built tries again next
            // time.
            gptTipShown = true;
        }
    }

    private void initListeners() {

    }

    @Override
    protected void initObserver() {
        ((AiMainViewModel) viewModel).applyResult.observe(this, v -> onApplyResult(v));
        viewModel.applyStatus.observe(this, v -> onApplyStatusChanged(v));
        viewModel.expertModels.observe(this, v -> onModelListChanged(v));
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Holds the same list instance as the outer fragment, so additions and removals there are what
     * the pager sees.
     */
    public static class ViewPageAdapter extends FragmentStateAdapter {

        private final List<Fragment> fragments;

        public ViewPageAdapter(Fragment fragmentActivity, List<Fragment> list) {
            super(fragmentActivity);
            this.fragments = list;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the existing instance rather than creating one, so each page is the object
            // the outer fragment configures.
            return this.fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return this.fragments.size();
        }

        @Override
        public long getItemId(int position) {
            // Ids come from each fragment's hashCode; containsItem uses the same rule so
            // FragmentStateAdapter can tell which pages still exist.
            return this.fragments.get(position).hashCode();
        }

        @Override
        public boolean containsItem(long itemId) {
            // Linear scan over the current list; an id from a removed fragment returns false.
            for (Fragment f : this.fragments) {
                if (f.hashCode() == itemId) return true;
            }
            return false;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the 30-second polling so no queries run after destruction.
        handler.removeCallbacks(refreshRunnable);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume retries the model load while the cache is empty, then attempts the one-time
        // view report.
        if (ListUtils.isNullOrEmpty(modelList)) {
            requestModels();
        }
        reportShowOnce();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }
}
