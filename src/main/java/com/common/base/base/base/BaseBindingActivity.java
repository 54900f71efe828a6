package com.common.base.base.base;

import androidx.core.view.WindowCompat;
import androidx.viewbinding.ViewBinding;

import org.greenrobot.eventbus.EventBus;

import com.common.base.view.base.Presenter;

/**
 * Activity的基类 with a ViewBinding (its root is the content) and a ViewModel, whose loading and
 * error states the screen shows.
 *
 * @param <B>  ViewBinding类型
 * @param <VM> ViewModel类型
 */
public abstract class BaseBindingActivity<B extends ViewBinding, VM extends BaseViewModelAbs<?>> extends BaseActivity<Presenter> {

    protected B binding;

    protected VM viewModel;

    protected abstract B createBinding();

    protected abstract VM createViewModel();

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected Presenter createPresenter() {
        // The ViewModel takes the presenter's place.
        return null;
    }

    /** The binding's root is the content; then the ViewModel is made and observed. */
    @Override
    protected void setContentLayout() {
        binding = createBinding();
        setContentView(binding.getRoot());
        if (isImmersiveEnabled()) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        }
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getThemeColor() != 0) {
            getWindow().setStatusBarColor(getThemeColor());
        }
        viewModel = createViewModel();
        if (viewModel != null) {
            viewModel.setContext(this);
            observeViewModel();
        }
    }

    protected void observeViewModel() {
        viewModel.getLoadingState().observe(this, loading -> {
            if (Boolean.TRUE.equals(loading)) {
                showLoading();
            } else {
                hideLoading();
            }
        });
        viewModel.getErrorState().observe(this, error -> showError(error.code, error.message));
    }

    /** True: the screen's @Subscribe methods get EventBus events while it exists. */
    protected boolean isEventBusEnabled() {
        return false;
    }

    /** True: the screen lays itself out under the status bar. */
    protected boolean isImmersiveEnabled() {
        return false;
    }

    /** Loads the screen's data again. */
    protected void onPageReload() {
    }

    @Override
    protected void onDestroy() {
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /** The status bar colour of the page; 0 keeps the theme's. */
    protected int getThemeColor() {
        return 0;
    }

    protected void showProgress() {
        showLoading();
    }

    protected void hideProgress() {
        hideLoading();
    }
}
