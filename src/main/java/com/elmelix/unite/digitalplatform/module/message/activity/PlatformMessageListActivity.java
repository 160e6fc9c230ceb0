package com.elmelix.unite.digitalplatform.module.message.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.comui.widget.MarkLabelView;
import com.elmelix.unite.comui.widget.PullLoadMoreRecyclerView;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivitySystemMessageListBinding;
import com.elmelix.unite.digitalplatform.module.message.adapter.SystemMsgListAdapter;
import com.elmelix.unite.digitalplatform.module.message.viewmodel.PlatformMessageListViewModel;

import java.util.List;

/**
 * 应用消息内容页
 *
 */

public class PlatformMessageListActivity extends BaseActivity<ActivitySystemMessageListBinding> {

    @VMInject(lifecycle = true)
    public PlatformMessageListViewModel viewModel;

    private MarkLabelView eventTips;

    private String serviceId;
    private String serviceName;


    private ComTopBarNew toolbar;

    @Override
    public void initParam() {
        if (getIntent().hasExtra("serviceId")) {
            serviceId = getIntent().getStringExtra("serviceId");
        }
        if (getIntent().hasExtra("serviceName")) {
            serviceName = getIntent().getStringExtra("serviceName");
        }

    }

    @Override
    protected boolean showWaterMark() {
        return true;
    }

    private void setEmptyLayoutVisible(boolean visible) {
        binding.setEmptyLayoutVisible(visible);
        if (visible) {
            SystemMsgListAdapter adapter = (SystemMsgListAdapter) binding.listview.getRecyclerView().getAdapter();
            if (adapter != null) {
                adapter.getData().clear();

            }
        }
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_system_message_list;
    }

    @Override
    public void eventOccur(Bundle bundle) {

    }

    @Override
    public void initData() {
        viewModel.getPlatformSysMessages(this.serviceId);
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolBar);
        eventTips = findViewById(R.id.event_tips);
        binding.setEmptyLayoutVisible(false);
        //设置标题
        initTopbar();
    }


    @Override
    protected void bindingViewModel() {
    }

    @Override
    public void initViewObservable() {
        viewModel.msgObservable.observe(this, (beans) -> {
            if (null == beans || beans.isEmpty()) {
                setEmptyLayoutVisible(true);
                if (binding.listview.isRefresh()) {
                    binding.listview.setPullLoadMoreCompleted();
                }
                return;
            } else {
                setEmptyLayoutVisible(false);
            }

            //第一次
            if (binding.listview.getRecyclerView().getAdapter() == null) {
                binding.listview.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
                SystemMsgListAdapter adapter = new SystemMsgListAdapter(beans);
                binding.listview.setAdapter(adapter);
                /**设置为没有更多*/
                binding.listview.setHasMore(false);
            } else {
                SystemMsgListAdapter adapter1 = (SystemMsgListAdapter) binding.listview.getRecyclerView().getAdapter();
                adapter1.setNewData(beans);
            }
            if (binding.listview.isRefresh()) {
                binding.listview.setPullLoadMoreCompleted();
            }
        });
        //获取近期发生的包含此appid的事件
        viewModel.eventTipsObservable.observe(this, (beans) -> {
            showEventTips(beans);
        });
    }


    /**
     * 头部栏设置标题
     */
    private void initTopbar() {
        if (!StringUtil.isEmpty(serviceName)) {
            toolbar.setTitle(serviceName, getResources().getColor(R.color.black_333333));
        } else {
            toolbar.setTitle(R.string.plugin_app_message, getResources().getColor(R.color.black_333333));
        }
        toolbar.setUpNavigate();
    }

    @Override
    public void initEvent() {
        binding.listview.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                viewModel.getPlatformSysMessages(serviceId);
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    public void showEventTips(List<SystemMessageBean> systemMessageBeans) {
        if (null == systemMessageBeans || systemMessageBeans.isEmpty()) {
            return;
        }
        SystemMessageBean systemMessageBean = null;
        for (SystemMessageBean bean : systemMessageBeans) {
            if (systemMessageBean == null || bean.getReceiveTime() >= systemMessageBean.getReceiveTime()) {
                systemMessageBean = bean;
            }
        }
        if (null != systemMessageBean) {
            final String description = systemMessageBean.getDescription();
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    eventTips.setVisibility(View.VISIBLE);
                    eventTips.setMarkLabelStyle(MarkLabelView.RED_WARNING_STYLE, description);
                }
            });
        }
    }

}
