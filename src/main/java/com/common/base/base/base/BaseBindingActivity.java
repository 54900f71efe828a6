package com.common.base.base.base;

import androidx.viewbinding.ViewBinding;

import com.common.base.R;
import com.common.base.view.base.Presenter;
import com.common.base.view.widget.XItemHeadLayout;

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

    /** The page's title bar: the view xi_head of its layout, null when it has none. */
    protected XItemHeadLayout titleBar;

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
        titleBar = findViewById(R.id.xi_head);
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

    /** The status bar colour of the page; 0 keeps the theme's. */
    protected int getThemeColor() {
        return 0;
    }

    /** The title in the title bar, with a back button that leaves the page. */
    protected void applyTitle(String title) {
        setupTitleBar(title, true);
    }

    protected void setupTitleBar(String title, boolean showBack) {
        if (titleBar == null) {
            return;
        }
        titleBar.setTitle(title);
        if (showBack) {
            titleBar.setLeftButton(0, v -> exitActivity());
        }
    }

    protected void showProgress() {
        showLoading();
    }

    protected void hideProgress() {
        hideLoading();
    }
}
