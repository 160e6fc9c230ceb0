/*
 * Base for data-binding fragments: onCreateView inflates the subclass layout, onViewCreated runs
 * the setup hooks in a fixed order, and onDestroyView releases the binding and detaches bound view
 * models. Loading requests arriving on this fragment class's bus channel are shown through the
 * host activity's dialog when the host extends BaseActivity, and are ignored otherwise.
 */
package com.elmelix.unite.arch.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.arch.base.inject.ILifecycleOwner;
import com.elmelix.unite.arch.base.inject.VMInjector;
import com.elmelix.unite.comui.widget.watermark.WaterMarkUtil;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.HashSet;

public abstract class BaseFragment<V extends ViewDataBinding> extends RxFragment
        implements IBaseView, ILifecycleOwner {

    protected V binding;
    /**
     * View models bound via bindViewModel; cleared in onDestroyView.
     */
    private HashSet<BaseViewModel> viewModels = new HashSet<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container adds the returned root itself; the layout id
        // comes from the subclass.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Releases the binding first and then detaches view models, so they stop getting fragment
        // lifecycle events once the view is gone.
        super.onDestroyView();
        if (binding != null) {
            binding.unbind();
        }
        unbindViewModel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initParam();
        // Setup starts here, after the view exists, rather than in onCreate, so binding is already
        // set for every hook.
        try {
            VMInjector.inject(this);
        } catch (Exception e) {
            // A failed injection is logged and setup continues.
            Log.v("AndroidTest", "error:" + e.getLocalizedMessage());
            e.printStackTrace();
        }
        bindingViewModel();
        initBaseObservable();
        // Unlike BaseActivity, observers are registered before initView runs.
        initViewObservable();
        initView();
        initData();
        initEvent();
        initWaterMark(view);
    }

    private void initWaterMark(View view) {
        // The root view is cast to ViewGroup, so the layout root must be a ViewGroup.
        WaterMarkUtil.initWaterMarkFragment(getActivity(),(ViewGroup) view,showWaterMark());
    }

    protected boolean showWaterMark(){
        return false;
    }

    protected void initView() {

    }

    @Override
    public <T extends BaseViewModel> void bindViewModel(T viewModel) {
        if (viewModel != null) {
            //增加默认绑定当前生命周期
            viewModel.bindLifecycleOwner(this);
        }
        viewModels.add(viewModel);
        // Uses the fragment's own lifecycle, not the view lifecycle, as the source of events.
        getLifecycle().addObserver(viewModel);
    }

    @Override
    public void unbindViewModel() {
        if (viewModels.isEmpty()) {
            return;
        }
        for (BaseViewModel viewModel : viewModels) {
            getLifecycle().removeObserver(viewModel);
        }
        viewModels.clear();
    }

    protected void bindingViewModel() {

    }

    /**
     * 初始化界面传递参数
     */
    @Override
    public abstract void initParam();

    /**
     * 初始化数据
     */
    @Override
    public abstract void initData();

    /**
     * 界面内容布局Layout
     * @param inflater           LayoutInflater
     * @param container          ViewGroup
     * @param savedInstanceState 初始化参数
     * @return 布局Layout Id
     */
    public abstract int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 初始化ViewModel共享事件回调
     */
    @Override
    public abstract void initViewObservable();

    /**
     * 事件处理
     */
    public abstract void initEvent();

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(getContext(), clz));
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getContext(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public abstract void eventOccur(Bundle bundle);


    public void initBaseObservable() {
        // The key uses this fragment's class name, so it is a separate channel from the host
        // activity's; a view model bound here posts to it.
        LiveDataBus.observeLoadingDialog(this, new Observer<String>() {
            @Override
            public void onChanged(String obj) {
                if (TextUtils.isEmpty(obj)) {
                    dismissProgress();
                } else {
                    showProgress(obj);
                }
            }
        });
    }

    /**
     * 显示loading
     *
     * @param text loading显示文案
     */
    protected void showProgress(String text) {
        FragmentActivity activity = getActivity();
        // Delegates to the host's single dialog, so a fragment and its activity share and replace
        // the same dialog.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showProgress(text);
        }
    }

    protected void refreshLoadingPrompt(String text) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).refreshLoadingPrompt(text);
        }
    }

    protected void dismissProgress() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissProgress();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Debug trace with tag "AndroidTest" on each visibility change.
        Log.v("AndroidTest", "class:" + this.getClass().getSimpleName() + ", hidden:" + hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v("AndroidTest", "class:" + this.getClass().getSimpleName() + ":::onResume");
    }
}
