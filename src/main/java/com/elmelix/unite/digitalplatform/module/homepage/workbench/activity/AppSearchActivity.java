/*
 * Search screen built like the app list screen: the injected AppSearchModel is bound to the
 * layout, a MultiRecycleViewAdapter is handed to the binding, and initData starts the view model.
 * initView colors the status bar and passes a placeholder view to StatusBarUtils. Each emission
 * from AppUpdater's store LiveData, observed for this activity's lifecycle, makes the view model
 * refresh results, and initEvent hands the search field to the view model.
 */
package com.elmelix.unite.digitalplatform.module.homepage.workbench.activity;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.utils.StatusBarUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivitySearchBinding;
import com.elmelix.unite.digitalplatform.module.homepage.workbench.rv.MultiRecycleViewAdapter;
import com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.AppSearchModel;
import com.elmelix.unite.updatemodule.AppUpdater;

/**
 * 应用搜索
 */
public class AppSearchActivity extends BaseActivity<ActivitySearchBinding> {


    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public AppSearchModel viewModel;
    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        // Runs in initView so the bar color and placeholder are set up once the layout exists.
        StatusBarUtils.setBarColor(this, getResources().getColor(R.color.comm_color19));
        StatusBarUtils.initStatusBar(binding.vPlaceholder);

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
        MultiRecycleViewAdapter adapter = new MultiRecycleViewAdapter<>();
        binding.setAdapter(adapter);
        //监听数据变化，更新app列表状态
        AppUpdater.getStoreLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The emitted value is unused; the view model rebuilds its list on every change.
                viewModel.updateAppList();
            }
        });
    }

    @Override
    public void initEvent() {
        binding.btnCancel.setOnClickListener(v -> finish());
        // The view model, not the activity, reacts to typing in the search field.
        viewModel.listenerSearchEdit(binding.etSearch);
    }



}
