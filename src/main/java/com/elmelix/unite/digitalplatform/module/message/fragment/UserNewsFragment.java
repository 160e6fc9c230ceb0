package com.elmelix.unite.digitalplatform.module.message.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentUserNewsBinding;
import com.elmelix.unite.digitalplatform.module.message.activity.FengXiaoGeMessageDetailActivity;
import com.elmelix.unite.digitalplatform.module.message.adapter.UserNewsAdapter;
import com.elmelix.unite.digitalplatform.module.message.model.UserNewsBean;
import com.elmelix.unite.digitalplatform.module.message.view.PullLoadMoreRecyclerView;
import com.elmelix.unite.digitalplatform.module.message.viewmodel.UserNewsViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * User news tab of the message centre: the news pages of UserNewsViewModel (a refresh replaces the list, a
 * later page is appended); a tap marks the item read and opens its detail page.
 */
public class UserNewsFragment extends BaseFragment<FragmentUserNewsBinding> {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public UserNewsViewModel viewModel;

    private UserNewsAdapter adapter;
    private final List<UserNewsBean> items = new ArrayList<>();

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        adapter = new UserNewsAdapter(items, (quickAdapter, view, position) -> {
            UserNewsBean bean = adapter.getData().get(position);
            if (bean.isUnRead()) {
                bean.setReadStatus(1);
                viewModel.updateUserNewStatus(bean);
                adapter.notifyItemChanged(position);
            }
            Intent intent = new Intent();
            intent.putExtra("platform_message_id", bean.getMsgId());
            intent.putExtra("platform_message_time", bean.getCreateTime());
            FengXiaoGeMessageDetailActivity.start(getContext(), intent);
        });
        binding.prvTaskList.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        binding.prvTaskList.setAdapter(adapter);
        viewModel.refreshUserNews();
    }

    @Override
    public void initViewObservable() {
        viewModel.userNewsObserval.observe(this, userNewsBeans -> {
            if (userNewsBeans == null) {
                userNewsBeans = new ArrayList<>();
            }
            if (viewModel.loadAction == 1) {
                adapter.setNewData(userNewsBeans);
            } else {
                adapter.addData(userNewsBeans);
            }
            binding.prvTaskList.setHasMore(!userNewsBeans.isEmpty());
            binding.prvTaskList.setPullLoadMoreCompleted();
            binding.prvTaskList.checkIfEmpty();
        });
    }

    @Override
    public void initEvent() {
        binding.prvTaskList.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                viewModel.refreshUserNews();
            }

            @Override
            public void onLoadMore() {
                viewModel.loadMoreUserNews();
            }
        });
    }

    @Override
    protected void bindingViewModel() {
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_user_news;
    }

    @Override
    public void eventOccur(Bundle message) {

    }
}
