package com.common.base.base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.common.base.view.base.Presenter;
import com.galbetra.android.lib.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Fragment with a typed ViewBinding and ViewModel, both made from the subclass's type arguments
 * (the way BaseBindingWebFragment makes them): binding (also viewBinding), viewModel, then
 * initObserver, initView, and onViewBound once the view exists.
 *
 * @param <B> ViewBinding类型
 * @param <VM> ViewModel类型
 */
public abstract class BaseBindingFragment<B extends ViewBinding, VM extends BaseViewModelAbs<?>> extends BaseFragment<Presenter> {

    public B binding;
    /** The same binding, under the name some pages use. */
    public B viewBinding;
    public VM viewModel;

    @Override
    protected int getLayoutResId() {
        // The layout comes from the binding.
        return 0;
    }

    @Override
    protected final Presenter createPresenter() {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container) {
        try {
            // The concrete subclass supplies both type arguments directly.
            Type[] args = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments();
            Class<B> bindingClass = (Class<B>) args[0];
            Class<VM> vmClass = (Class<VM>) args[1];
            binding = (B) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false);
            viewBinding = binding;
            viewModel = new ViewModelProvider(this).get(vmClass);
            viewModel.setContext(getContext());
            initObserver();
        } catch (Exception e) {
            LogUtils.logError("==泛型不完整==");
            throw new RuntimeException(e);
        }
        rootView = binding.getRoot();
        if (isImmersive()) {
            // The page draws under the status bar.
            WindowCompat.setDecorFitsSystemWindows(requireActivity().getWindow(), false);
        }
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (viewModel != null) {
            viewModel.getLoadingState().observe(getViewLifecycleOwner(), loading -> {
                if (loading) {
                    showLoading();
                } else {
                    hideLoading();
                }
            });
            viewModel.getErrorState().observe(getViewLifecycleOwner(), error -> showError(error.code, error.message));
        }
        onViewBound();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view gets a new binding.
        rootView = null;
        binding = null;
        viewBinding = null;
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** Observes the ViewModel; runs once the binding and the ViewModel exist, before initView. */
    protected void initObserver() {
    }

    /** Runs after initView, once the view (and getViewLifecycleOwner) exists. */
    protected void onViewBound() {
    }

    protected boolean useEventBus() {
        return false;
    }

    /** True: the page lays itself out under the status bar. */
    protected boolean isImmersive() {
        return false;
    }
}
