/*
 * Base for data-binding activities: onCreate runs a fixed sequence of overridable hooks, one
 * progress dialog is driven by this class's loading-dialog bus channel, and bound view models are
 * tracked so they stop observing the lifecycle on destroy. Subclasses supply the layout id and
 * data loading, while the other hooks default to empty. Lifecycle callbacks also report page trace
 * points and analytics sessions.
 */
package com.elmelix.unite.arch.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.efs.sdk.launch.LaunchManager;
import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.arch.base.inject.ILifecycleOwner;
import com.elmelix.unite.arch.base.inject.VMInjector;
import com.elmelix.unite.comui.widget.dialog.CommDialogPrompt;
import com.elmelix.unite.comui.widget.watermark.WaterMarkUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;

/**
 * <p>
 * Activity基类
 */
public abstract class BaseActivity<V extends ViewDataBinding> extends RxAppCompatActivity
        implements IBaseView, ILifecycleOwner {

    protected V binding;
    private CommDialogPrompt dialogPrompt;
    /**
     * A set, so binding the same view model twice keeps one entry.
     */
    private HashSet<BaseViewModel> viewModels = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(savedInstanceState);
        initParam();
        // Injection errors are only printed, so the activity still builds its view when injection
        // fails.
        try {
            VMInjector.inject(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The binding exists from here on; initParam and injection run before any view is set.
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        initView();
        bindingViewModel();
        // Registered before initData, so a loading value set while loading data is still delivered
        // once the activity is started.
        initBaseObservable();
        initViewObservable();
        initData();
        initEvent();
        initWaterMark();
    }

    private void initWaterMark() {
        WaterMarkUtil.initWaterMarkActivity(this,showWaterMark());
    }

    protected boolean showWaterMark(){
        return false;
    }

    protected void initView() {

    }

    /**
     * 初始化Activity界面控件
     *
     * @param savedInstanceState ActivityCreate时传入的Bundle
     * @return 界面Layout Id
     */
    public abstract int initContentView(Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 事件处理
     */
    public void initEvent() {

    }

    public abstract void eventOccur(Bundle bundle);

    public void initBaseObservable() {
        LiveDataBus.observeLoadingDialog(this, new Observer<String>() {
            @Override
            public void onChanged(String obj) {
                // An empty or null string hides the dialog, and any other text shows it, e.g.
                // "Loading" shows and "" hides.
                if (TextUtils.isEmpty(obj)) {
                    dismissProgress();
                } else {
                    showProgress(obj);
                }
            }
        });
    }

    protected void showProgress(String text) {
        if (!isFinishing()) {
            //避免多次请求导致loading 遮挡的问题
            dismissProgress();
            // A new dialog each time; the field points at the latest one so dismissProgress can
            // close it.
            dialogPrompt = new CommDialogPrompt(this);
            dialogPrompt.showProgress(text);
        }
    }

    protected void refreshLoadingPrompt(String text) {
        if (!isFinishing() && dialogPrompt != null) {
            dialogPrompt.refreshLoadingPrompt(text);
        }
    }

    protected void dismissProgress() {
        // The reference is cleared only when the dialog is showing; otherwise it is kept, and
        // refreshLoadingPrompt can still update it.
        if (dialogPrompt != null && dialogPrompt.isProgressShow()) {
            dialogPrompt.dismissProgress();
            dialogPrompt = null;
        }
    }

    @Override
    protected void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    @Override
    protected void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        super.onStart();
    }

    @Override
    protected void onResume() {
        LaunchManager.onTracePage(this, "page_onResume", false);
        super.onResume();
        // Analytics session calls are paired: onResume here, onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy: closes any dialog, detaches view models from the lifecycle,
        // then releases the binding.
        dismissProgress();
        unbindViewModel();
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public <T extends BaseViewModel> void bindViewModel(T viewModel) {
        // Ties a non-null view model to this activity as its lifecycle owner, whose class name the
        // loading-dialog helpers use to build the channel key.
        if (viewModel != null) {
            //增加默认绑定当前生命周期
            viewModel.bindLifecycleOwner(this);
        }
        viewModels.add(viewModel);
        // Lifecycle events then reach the view model until unbindViewModel removes it.
        getLifecycle().addObserver(viewModel);
    }

    @Override
    public void unbindViewModel() {
        if (viewModels.isEmpty()) {
            return;
        }
        // Each is removed as an observer before the set is cleared, so later lifecycle events no
        // longer reach them.
        for (BaseViewModel viewModel : viewModels) {
            getLifecycle().removeObserver(viewModel);
        }
        viewModels.clear();
    }

    protected void bindingViewModel() {

    }

    @Override
    public void initParam() {

    }

    @Override
    public void initViewObservable() {
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

}
