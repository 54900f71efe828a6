/*
 * Inflates the fragment's view through a ViewBinding class and obtains a ViewModel, choosing both
 * classes by reflection from the subclass's two generic type arguments. It then connects the
 * ViewModel's loading and error LiveData to the inherited progress dialog and error display, and
 * calls initData. The binding root becomes the inherited rootView. When isEventBusEnabled returns
 * true, EventBus registration is made with the view and removed in onDestroyView.
 */
package com.common.base.base.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.common.base.view.base.Presenter;
import com.galbetra.android.lib.util.LogUtils;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

/**
 * 强类型ViewBinding和ViewModel的Fragment
 *
 * @param <B> ViewBinding类型
 * @param <V> ViewModel类型
 */
public abstract class BaseBindingWebFragment<B extends ViewBinding, V extends BaseViewModelAbs<?>> extends BaseWebFragment {

    // 当前ViewBinding实例
    protected B binding;
    // 当前ViewModel实例
    protected V viewModel;

    @Override
    protected int getLayoutResId() {
        // No layout resource is used here; the view comes from the binding created in
        // inflateContentView.
        return 0;
    }

    @Override
    protected final Presenter createPresenter() {
        // Final and null, so subclasses cannot add a presenter; page state lives in the ViewModel
        // instead.
        return null;
    }


    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container) {
        try {
            // 获取泛型参数：B、V 分别对应 ViewBinding / ViewModel
            Type superClass = getClass().getGenericSuperclass();
            if (superClass == null) {
                return;
            }
            // This cast requires the concrete class to extend this class directly with both type
            // arguments, e.g. MyPage extends BaseBindingWebFragment<MyPageBinding,
            // MyPageViewModel>; otherwise the ClassCastException reaches the catch below and is
            // rethrown.
            ParameterizedType pt = (ParameterizedType) superClass;
            Type[] args = pt.getActualTypeArguments();
            if (args.length < 2) {
                LogUtils.logError("泛型不完整");
                return;
            }
            Class<B> bindingClass = (Class<B>) args[0];
            Class<V> vmClass = (Class<V>) args[1];
            // Generated ViewBinding classes expose a static inflate(LayoutInflater, ViewGroup,
            // boolean); because the method is static, the receiver passed to invoke is ignored.
            Method inflateMethod = bindingClass.getMethod(
                    "inflate",
                    LayoutInflater.class,
                    ViewGroup.class,
                    boolean.class
            );
            // Passing false keeps the root detached from container, since the fragment host
            // attaches the returned view itself.
            binding = (B) inflateMethod.invoke(bindingClass, inflater, container, false);
            // Scoped to this fragment, so a recreated view gets the same ViewModel instance and
            // the observers below are added again for the new view lifecycle owner.
            viewModel = new ViewModelProvider(this).get(vmClass);
            viewModel.setContext(getContext());
            // 观察加载状态（自动显示 / 隐藏进度）
            viewModel.getLoadingState().observe(getViewLifecycleOwner(), isLoading -> toggleLoading(isLoading));
            // 观察错误信息，统一交由基类展示
            viewModel.getErrorState().observe(getViewLifecycleOwner(), errorInfo -> {
                showErrorMessage(errorInfo);
            });
            // 初始化数据（子类实现）
            initData();
        } catch (Exception e) {
            // Any failure, including one thrown by initData, is logged and rethrown so the
            // fragment does not continue without a view.
            LogUtils.logError("inflateContentView failed: " + e);
            throw new IllegalStateException("inflateContentView failed", e);
        }
        // 设置根布局
        if (binding != null) {
            // Left unchanged when an early return above kept binding null.
            rootView = binding.getRoot();
        }
        if (isEventBusEnabled()){
            // 子类重写 isEventBusEnabled 返回 true 时注册
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null; // 释放引用避免内存泄漏
        if (isEventBusEnabled()){
            EventBus.getDefault().unregister(this);
        }
    }

    protected B createBinding(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    protected V createViewModel() {
        return null;
    }

    /**
     * 初始化数据的入口（子类实现）
     */
    protected abstract void initData();

    /**
     * Maps each loading-state value to showing or hiding the inherited progress dialog.
     */
    private void toggleLoading(Boolean isLoading) {
        if (isLoading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    /**
     * Passes the ViewModel's error code and message on to the inherited showError.
     */
    private void showErrorMessage(BaseViewModelAbs.ErrorInfo errorInfo) {
        showError(errorInfo.code, errorInfo.message);
    }
}
