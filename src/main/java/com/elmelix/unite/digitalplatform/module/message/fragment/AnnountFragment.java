/*
 * Hosts the announcement list. It binds an injected view model into the layout and asks it to load
 * when data is initialised. Pull-to-refresh and load-more gestures are forwarded to the view
 * model. A refresh_loading event ends the list's loading indicator.
 */
package com.elmelix.unite.digitalplatform.module.message.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elmelix.thirdtaskplatform.widget.recycler.PullRefreshRecyclerView;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentMsgAnnountBinding;
import com.elmelix.unite.digitalplatform.module.message.viewmodel.AnnountViewModel;

public class AnnountFragment extends BaseFragment<FragmentMsgAnnountBinding> {
    /**
     * The annotation marks this field for injection with lifecycle binding and registration for
     * all common events.
     */
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public AnnountViewModel viewModel;

    @Override
    public void initViewObservable() {

    }

    @Override
    protected void bindingViewModel() {
        // The layout reads its data through this binding, so the view model must be injected
        // before this runs.
        binding.setFragViewModel(viewModel);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        viewModel.init();
    }

    @Override
    public void initEvent() {
        binding.annountList.setOnPullLoadMoreListener(new PullRefreshRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                viewModel.refreshAnnount();
            }

            @Override
            public void onLoadMore() {
                viewModel.loadMoreAnnout();
            }
        });
    }

    /**
     * Ends the pending refresh or load-more animation on the list.
     */
    public void showRefreshOnComplete() {
        binding.annountList.setPullLoadMoreCompleted();
    }

    @Override
    public int initContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return R.layout.fragment_msg_annount;
    }

    @Override
    public void eventOccur(Bundle bundle) {
        // A bundle without event_name yields null, and a switch on a null string throws
        // NullPointerException, so every event sent here must carry that key.
        String receiverNotify = bundle.getString("event_name");
        switch (receiverNotify) {
            case "refresh_loading":
                showRefreshOnComplete();
                break;
            default:
                break;
        }
    }


}
