/*
 * Shows the app list through data binding: the injected AppListViewModel is bound to the layout
 * and a MultiRecycleViewAdapter is handed to the binding to render its items. initData asks the
 * view model to load, and each emission from AppUpdater's store LiveData makes it refresh the
 * list. The observer uses this activity as lifecycle owner, so refreshes stop once the screen is
 * destroyed; the cancel button just finishes it.
 */
package com.elmelix.unite.digitalplatform.module.homepage.workbench.activity;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityApplistBinding;
import com.elmelix.unite.digitalplatform.module.homepage.workbench.rv.MultiRecycleViewAdapter;
import com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.AppListViewModel;
import com.elmelix.unite.updatemodule.AppUpdater;

/**
 * 应用列表
 */
public class AppListActivity extends BaseActivity<ActivityApplistBinding> {


    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public AppListViewModel viewModel;

    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_applist;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void eventOccur(Bundle event) {

    }

    @Override
    public void initData() {
        viewModel.init();

    }

    @Override
    public void initViewObservable() {
        // A raw-typed adapter is enough here because the binding, not this class, supplies the
        // items.
        MultiRecycleViewAdapter adapter = new MultiRecycleViewAdapter<>();
        binding.setAdapter(adapter);
        //监听数据变化，更新app列表状态
        AppUpdater.getStoreLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The emitted string is ignored; any change triggers a full refresh.
                viewModel.updateAppList();
            }
        });
    }

    @Override
    public void initEvent() {
        binding.btnCancel.setOnClickListener(v -> finish());
    }



}
