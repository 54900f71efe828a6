/*
 * Shows the AI models in a pull-to-refresh list. Every load goes through viewModel.loadModelList
 * and comes back through the modelList observer, which stops the refresh indicator and replaces
 * the shared modelItems list only when its content changed. The adapter is built on that same
 * list, so refilling it and notifying the adapter redraws the rows. Tapping a row opens that
 * model's conversation when logged in and starts login otherwise.
 */
package com.lorvario.ai.fragment;

import app.router.Router;

import android.annotation.SuppressLint;

import com.common.base.base.base.BaseBindingFragment;
import com.common.base.base.util.LoginRouter;
import com.common.base.event.LoginEvent;
import com.common.base.init.AppSessionStore;
import com.common.base.model.ai.AiModelItemBean;
import com.common.base.util.userInfo.UserInfoManager;
import com.common.base.view.base.vlayout.DelegateAdapterHelper;
import com.lorvario.ai.adapter.AiModelItemAdapter;
import com.lorvario.ai.databinding.AiFragmentModelListBinding;
import com.lorvario.ai.viewmodel.AiModelListViewModel;
import com.galbetra.android.lib.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AiModelListFragment extends BaseBindingFragment<AiFragmentModelListBinding, AiModelListViewModel> {

    // ==================== 数据 ====================

    private AiModelItemAdapter adapter;
    /**
     * Shared with the adapter; only onModelsLoaded refills it.
     */
    private List<AiModelItemBean> modelItems = new ArrayList<>();

    // ==================== 页面管理 ====================

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        binding.srlRefresh.setEnabled(true);
        // Pull-to-refresh shows the spinner and reloads; onModelsLoaded turns the spinner off.
        binding.srlRefresh.setOnRefreshListener(this::showRefreshingAndLoad);

        adapter = new AiModelItemAdapter(getContext(), modelItems);
        adapter.setOnItemClickListener(this::onModelItemClicked);

        // Registers the adapter with the list through the delegate adapter helper.
        DelegateAdapterHelper.Builder.of(binding.rvList)
                .add(adapter);

        if (AppSessionStore.getInstance().isLoggedIn()) {
            onLoggedInState();
        } else {
            onLoggedOutState();
        }
        refreshModelList();
    }

    /**
     * 刷新模型列表
     */
    @Override
    public void refreshData() {
        refreshModelList();
    }

    @Override
    protected void initObserver() {
        viewModel.modelList.observe(this, this::onModelsLoaded);
    }

    // ==================== 事件处理 ====================

    /**
     * 模型列表项点击事件
     */
    private void onModelItemClicked(int dataPosition, int viewPosition) {
        if (AppSessionStore.getInstance().isLoggedIn()) {
            // The row is looked up by viewPosition, checked against the list size; the model
            // number and a false flag are passed as strings, with empty strings for the unused
            // arguments.
            if (!ListUtils.isNullOrEmpty(modelItems) && viewPosition < modelItems.size()) {
                AiModelItemBean item = modelItems.get(viewPosition);
                if (item != null) {
                    Router.getNavigator().openConversation(getContext(), UserInfoManager.getInstance().getAccountCode(), item.conversationCode,
                            Integer.toString(item.model), item.modelName, "", Boolean.toString(false));

                }
            }
        } else {
            LoginRouter.startLogin(getHostActivity(), 0);
        }
    }

    // ==================== UI更新 =====================

    private void showRefreshingAndLoad() {
        binding.srlRefresh.setRefreshing(true);
        refreshModelList();
    }

    /**
     * 未登录状态
     */
    private void onLoggedOutState() {
    }

    /**
     * 已登录状态
     */
    private void onLoggedInState() {
    }

    @SuppressLint("NotifyDataSetChanged")
    private void onModelsLoaded(List<AiModelItemBean> list) {
        if (binding != null) {
            // The spinner is stopped before the null check, so a null result still ends a refresh.
            binding.srlRefresh.setRefreshing(false);
        }
        if (list == null) return;
        // 检查数据是否一致，如果相同则不刷新
        if (ListUtils.isSameListByJson(modelItems, list)) {
            return;
        }
        // 数据不一致则更新列表
        modelItems.clear();
        modelItems.addAll(list);
        adapter.notifyDataSetChanged();
    }

    // ==================== 工具方法 ====================

    private void refreshModelList() {
        // Skipped when viewModel is null.
        if (viewModel != null) {
            viewModel.loadModelList();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEventBus(LoginEvent event) {
        // A login change scrolls back to the top before reapplying the login-dependent state.
        binding.rvList.scrollToPosition(0);
        if (AppSessionStore.getInstance().isLoggedIn()) {
            onLoggedInState();
        } else {
            onLoggedOutState();
        }
    }

    // ==================== 生命周期 ====================

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume only while logged in and while no models are shown.
        if (AppSessionStore.getInstance().isLoggedIn() && ListUtils.isNullOrEmpty(modelItems)) {
            refreshModelList();
        }
    }
}
