/*
 * Shows one tab's list of feedback items. The list type arrives as an ordinal of
 * ComConstants.TabType in the fragment arguments. Loading is done by the injected
 * FeedbackListViewModel. The fragment only forwards pull-to-refresh and load-more gestures to it,
 * and stops the loading indicator when the view model sends a "refresh_loading" event for this
 * list type. The isLoadMore flag allows one load-more request at a time until that event arrives.
 */
package com.elmelix.unite.feedback.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.config.ComConstants;
import com.elmelix.unite.feedback.databinding.FragmentFeedbackListBinding;
import com.elmelix.unite.feedback.recycler.PullRefreshRecyclerView;
import com.elmelix.unite.feedback.viewmodel.FeedbackListViewModel;

public class FeedBackListFragment extends BaseFragment<FragmentFeedbackListBinding> {

    public static final String LIST_TYPE = "listType";
    private boolean isLoadMore;
    private ComConstants.TabType listType;

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public FeedbackListViewModel viewModel;

    /**
     * The int must be a valid TabType ordinal, because initParam indexes values() with it.
     * FeedBackTabActivity passes the TAB_PROCESSING and TAB_COMPLETE ordinals.
     */
    public static FeedBackListFragment newInstance(int listType) {
        FeedBackListFragment fragment = new FeedBackListFragment();
        Bundle args = new Bundle();
        args.putInt(LIST_TYPE, listType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 获取FeedBackListFragment数据
     */
    @Override
    public void initParam() {
        if (getArguments() != null) {
            // Maps the stored ordinal back to its constant. For example, TAB_COMPLETE.ordinal()
            // becomes TAB_COMPLETE again.
            listType = ComConstants.TabType.values()[getArguments().getInt(LIST_TYPE)];
        }
    }

    //初始化数据
    @Override
    public void initData() {
        viewModel.init(listType);
    }

    //初始化界面事件的观察者
    @Override
    public void initViewObservable() {
    }

    //初始化界面事件
    @Override
    public void initEvent() {
        binding.feedbackList.setOnPullLoadMoreListener(new PullRefreshRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                viewModel.refreshFeedbackList();
            }

            @Override
            public void onLoadMore() {
                // Extra load-more gestures are dropped until showRefreshOnComplete clears the
                // flag.
                if (isLoadMore) {
                    return;
                }
                isLoadMore = true;
                viewModel.loadMoreAnnoutList();
            }
        });
    }

    /**
     * Called from eventOccur once the view model reports that loading has finished. It reopens the
     * load-more guard and stops the list's refresh or load indicator.
     */
    public void showRefreshOnComplete() {
        isLoadMore = false;
        binding.feedbackList.setPullLoadMoreCompleted();
    }

    //布局layout
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_feedback_list;
    }


    @Override
    public void eventOccur(Bundle bundle) {
        String event = bundle.getString("event_name");
        String type = bundle.getString("listType");
        // Events reach every list fragment, so each one keeps only those whose "listType" string
        // equals its own type. An event with no type is ignored.
        if (type == null || !type.equals(listType.getType())) {
            return;
        }
        switch (event) {
            case "refresh_loading":
                showRefreshOnComplete();
                break;
            default:
        }
    }

    /**
     * 绑定相关的 viewmodule
     */
    @Override
    protected void bindingViewModel() {
        binding.setFragViewModel(viewModel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the view model's registration when the fragment is destroyed.
        if (viewModel != null) {
            viewModel.unregister();
        }

    }
}
