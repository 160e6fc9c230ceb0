/*
 * Shows the function-introduction list. startMe passes one opaque string under PARAM_OPS, and
 * initParam stores it in json. initView sets up the top bar, the status bar and a vertical
 * RecyclerView with a new BindingRecyclerViewAdapter held by the binding. bindingViewModel gives
 * that adapter the view model's item binding and observable list, and initData attaches the
 * adapter and hands json to the view model.
 */
package com.elmelix.next.funintroduce.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elmelix.next.funintroduce.R;
import com.elmelix.next.funintroduce.databinding.ActivityFunintroduceListBinding;
import com.elmelix.next.funintroduce.viewmodel.FunIntroduceListViewModel;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;
import com.elmelix.unite.comui.utils.StatusBarUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;

/**
 *@description 功能介绍页面
 */
public class FunIntroduceListActivity extends BaseActivity<ActivityFunintroduceListBinding> {
    public static final String PARAM_OPS = "param_ops";

    /**
     * Empty only without an Intent; getStringExtra returns null if PARAM_OPS was not supplied.
     */
    private String json = "";

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    FunIntroduceListViewModel viewModel;

    public static void startMe(Activity activity, String opsStr) {
        Intent intent = new Intent(activity, FunIntroduceListActivity.class);
        intent.putExtra(PARAM_OPS, opsStr);
        activity.startActivity(intent);
    }

    @Override
    public void initParam() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        json = intent.getStringExtra(PARAM_OPS);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_funintroduce_list;
    }

    @Override
    protected void initView() {
        ComTopBarNew mTopBarNew = (ComTopBarNew) binding.topbar;
        mTopBarNew.setUpMode(1);
        mTopBarNew.setTitle(getString(R.string.function_introduce), getResources().getColor(R.color.color_26));
        StatusBarUtils.barTranslate(this, findViewById(R.id.v_placeholder));
        // A LinearLayoutManager with no orientation argument lays items out vertically.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The binding keeps this adapter in mAdapter and, on its next rebind, passes it to
        // recyclerView.setAdapter.
        binding.setAdapter(new BindingRecyclerViewAdapter());
    }

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
        // getAdapter returns the instance stored in initView, so initView must have run before
        // this or the call fails on null.
        binding.getAdapter().setItemBinding(viewModel.itemBinding);
        binding.getAdapter().setItems(viewModel.observableList);
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initData() {
        // Sets the adapter directly as well, so the list is attached even before the binding's
        // next rebind runs.
        binding.recyclerView.setAdapter(binding.getAdapter());
        viewModel.initView(json);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void eventOccur(Bundle bundle) {

    }
}
