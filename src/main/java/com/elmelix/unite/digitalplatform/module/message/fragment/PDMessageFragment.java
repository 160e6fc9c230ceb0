/*
 * Shows PD system messages in a pull-to-refresh list. Data arrives two ways: from a live query
 * observed once data is initialised, and as a list fetched directly when the user pulls down. Both
 * paths go through refreshData, which builds the adapter on first use and then only swaps its
 * data. Load-more does nothing.
 */
package com.elmelix.unite.digitalplatform.module.message.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elmelix.basestore.tables.MainSystemMessageBean;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentPdSystemMessageBinding;
import com.elmelix.unite.digitalplatform.module.message.adapter.PDMessageAdapter;
import com.elmelix.unite.digitalplatform.module.message.biz.PDMessageBiz;
import com.elmelix.unite.digitalplatform.module.message.view.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PDMessageFragment extends BaseFragment<FragmentPdSystemMessageBinding> {

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        //查询pd系统消息
        PDMessageBiz.queryPDMessageBeans().observe(this, new Observer<List<MainSystemMessageBean>>() {
            @Override
            public void onChanged(List<MainSystemMessageBean> mainSystemMessageBeans) {
                refreshData(mainSystemMessageBeans);
            }
        });
    }

    private void refreshData(List<MainSystemMessageBean> mainSystemMessageBeans) {
        // Null becomes an empty list, so the adapter and the empty check always get a list.
        if (mainSystemMessageBeans == null) {
            mainSystemMessageBeans = new ArrayList<>();
        }

        // The first delivery creates the layout manager and the adapter. Later deliveries reuse
        // the adapter and replace its data instead of rebuilding it.
        if (binding.pdSystemMessages.getRecyclerView().getAdapter() == null) {
            binding.pdSystemMessages.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
            PDMessageAdapter pdMessageAdapter = new PDMessageAdapter(mainSystemMessageBeans, getActivity());
            binding.pdSystemMessages.setAdapter(pdMessageAdapter);
        } else {
            PDMessageAdapter pdMessageAdapter = (PDMessageAdapter) binding.pdSystemMessages.getRecyclerView().getAdapter();
            pdMessageAdapter.setNewData(mainSystemMessageBeans);
        }

        // The spinner is ended only while a pull-refresh is running, so live updates outside a
        // refresh leave the list state untouched.
        if (binding.pdSystemMessages.isRefresh()) {
            binding.pdSystemMessages.setPullLoadMoreCompleted();
        }
        // Runs after the data change, so the empty view reflects the new item count.
        binding.pdSystemMessages.checkIfEmpty();
    }

    @Override
    public void initViewObservable() {
    }

    @Override
    public void initEvent() {
        binding.pdSystemMessages.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                refreshData(PDMessageBiz.refreshPDMessageBeans());
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_pd_system_message;
    }

    @Override
    public void eventOccur(Bundle message) {

    }
}
