/*
 * Shows one tab's task list with pull-to-refresh and load-more. The tab is chosen by an ordinal
 * passed to newInstance. initParam resolves the tab from that ordinal, and initViewObservable
 * dereferences taskType, so initParam must have run first. initViewObservable starts the view
 * model and subscribes to TaskStorage LiveData, turning each TaskEvent string into a list change
 * on the view model. For the unaccepted and in-progress tabs it also builds an OrderToolBar and
 * the normal/resident toggle buttons. Bundle events from eventOccur drive a grab-order loading
 * dialog. refresh() finds items whose deadline is under 30 minutes away and posts their positions
 * to a handler, which redraws those rows.
 */
package com.elmelix.thirdtaskplatform;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.elmelix.thirdtaskplatform.bean.ThirdTaskBean;
import com.elmelix.thirdtaskplatform.data.TaskEvent;
import com.elmelix.thirdtaskplatform.data.TaskStorage;
import com.elmelix.thirdtaskplatform.databinding.FragmentThirdTaskListBinding;
import com.elmelix.thirdtaskplatform.model.MultiRecycleItemModel;
import com.elmelix.thirdtaskplatform.viewmodel.TTaskListViewModel;
import com.elmelix.thirdtaskplatform.widget.OrderToolBar;
import com.elmelix.thirdtaskplatform.widget.loadingdialog.view.LoadingDialog;
import com.elmelix.thirdtaskplatform.widget.recycler.PullRefreshRecyclerView;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.utils.HandlerUtil;
import com.elmelix.unite.updatemodule.util.DateUtils;

public class TTaskListFragment extends BaseFragment<FragmentThirdTaskListBinding> {

    /**
     * Argument key holding the TabType ordinal.
     */
    private static final String TASK_TYPE = "taskType";

    /**
     * Assigned from outside this class through the injection annotation; this class only reads it.
     */
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public TTaskListViewModel viewModel;

    /**
     * Holds a TabType enum constant. Because enum constants are shared, setTaskType on it changes
     * the sub-type for every holder of the same constant.
     */
    private TaskConstant.TabType taskType;
    /**
     * Null until showLoadingDialog runs, so earlier success or failure events do nothing.
     */
    private LoadingDialog loadingDialog;

    private OrderToolBar mOrderToolBar;

    HandlerUtil.MessageListener listener = new HandlerUtil.MessageListener() {
        @Override
        public void handleMessage(Message msg) {
            // Position comes from refreshrun through msg.arg1.
            int postion = msg.arg1;
            // The list may have shrunk since the message was posted. A stale index is dropped:
            // with 3 items, position 5 is skipped.
            if (null != viewModel.observableList && postion < viewModel.observableList.size() && postion >= 0) {
                MultiRecycleItemModel multiRecycleItemModel = viewModel.observableList.get(postion);
                if (multiRecycleItemModel != null) {
                    multiRecycleItemModel.refreshView();
                    // The refreshed item is stored back at its own index.
                    viewModel.observableList.set(postion, multiRecycleItemModel);
                }
            }
        }
    };
    private HandlerUtil.StaticHandler mHandler = new HandlerUtil.StaticHandler(listener);

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_third_task_list;
    }

    @Override
    public void eventOccur(Bundle bundle) {
        // The bundle must carry event_name, because switching on a null String throws
        // NullPointerException. Unknown names fall to the default branch and are ignored.
        String event = bundle.getString("event_name");
        switch (event) {
            case "get_bill_result":
                // A missing status key reads as false and shows the failure state.
                boolean result = bundle.getBoolean("get_bill_status");
                if (result) {
                    showSuccessDialog();
                } else {
                    showFailDialog();
                }
                break;
            case "show_get_bill_loading":
                // Replaces loadingDialog, so the next get_bill_result acts on this newest dialog.
                showLoadingDialog();
                break;
            case "refresh_loading":
                showRefreshOnComplete();
                break;
            default:
                break;
        }
    }

    public static TTaskListFragment newInstance(int taskType) {
        TTaskListFragment fragment = new TTaskListFragment();
        Bundle args = new Bundle();
        // Stored as an ordinal. A value outside TabType.values() throws
        // ArrayIndexOutOfBoundsException in initParam.
        args.putInt(TASK_TYPE, taskType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindingViewModel() {
        binding.setFragViewModel(viewModel);
    }

    @Override
    public void initParam() {
        if (getArguments() != null){
            taskType = TaskConstant.TabType.values()[getArguments().getInt(TASK_TYPE)];
            // Each time parameters are read, the unaccepted tab is reset to the normal sub-type,
            // overwriting whatever the shared constant held.
            if (taskType.equals(TaskConstant.TabType.TAB_UNACCEPTASK)){
                taskType.setTaskType(TaskConstant.TaskFirstType.TASK_NORMAL);
            }
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViewObservable() {
        // The view model must get the tab before the search box is tied to it.
        viewModel.init(taskType);
        viewModel.searchKey(binding.edtSearchInput);

        // 监听数据的变化，更新列表数据
        TaskStorage.getInstance().getStoreLiveData(taskType).observe(this, new Observer<TaskEvent>() {
            @Override
            public void onChanged(TaskEvent taskEvent) {
                // Handles every event except when the tab is unaccepted and currently set to
                // resident. For example, unaccepted plus normal is handled here, while unaccepted
                // plus resident is left to the resident observer below.
                if (!taskType.equals(TaskConstant.TabType.TAB_UNACCEPTASK) || !taskType.getTaskType().equals(TaskConstant.TaskFirstType.TASK_RESIDENT)){
                    handlerDataChangeEvent(taskEvent);
                }
            }
        });
        // The resident stream is subscribed only on the unaccepted tab. The sub-type is checked at
        // delivery, so exactly one of the two observers handles an event for the current sub-type.
        if (taskType.equals(TaskConstant.TabType.TAB_UNACCEPTASK)){
            TaskStorage.getInstance().getStoreLiveDataForResident().observe(this, new Observer<TaskEvent>() {
                @Override
                public void onChanged(TaskEvent taskEvent) {
                    if (taskType.getTaskType().equals(TaskConstant.TaskFirstType.TASK_RESIDENT)) {
                        handlerDataChangeEvent(taskEvent);
                    }
                }
            });
        }
        // Load-more starts enabled before any page is known.
        binding.thirdTaskList.setHasMore(true);
        binding.thirdTaskList.setOnPullLoadMoreListener(new PullRefreshRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                viewModel.refreshTaskList();
            }

            @Override
            public void onLoadMore() {
                viewModel.loadMoreTaskList();
            }
        });

        // Enum identity, so == gives the same result as the equals used above.
        if (taskType == TaskConstant.TabType.TAB_UNACCEPTASK) {
            initOrderToolBar();
            // Same pattern residentTaskBtnState uses for the normal sub-type; the resident
            // sub-type switches it to "1,1,1,0".
            mOrderToolBar.setLeftShowItemPosition("1,0,1,0");
            binding.btnPlatformThirdNormalTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The search text is cleared only when switching from the other sub-type;
                    // tapping the active button keeps it.
                    if (!TaskConstant.TaskFirstType.TASK_NORMAL.equals(taskType.getTaskType())) {
                        binding.edtSearchInput.setText("");
                    }
                    taskType.setTaskType(TaskConstant.TaskFirstType.TASK_NORMAL);
                    viewModel.setTabType(taskType);
                    // When the no-argument updateRecycleItem returns false, the search key is
                    // emptied and the list is reloaded. A true result skips the reload.
                    if(!viewModel.updateRecycleItem()){
                        viewModel.searchKey.set("");
                        viewModel.refreshTaskList();
                    }
                    // Sets button backgrounds and the toolbar pattern after the data step.
                    residentTaskBtnState(TaskConstant.TaskFirstType.TASK_NORMAL);
                }
            });
            binding.btnPlatformThirdResidentTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TaskConstant.TaskFirstType.TASK_RESIDENT.equals(taskType.getTaskType())) {
                        binding.edtSearchInput.setText("");
                    }
                    taskType.setTaskType(TaskConstant.TaskFirstType.TASK_RESIDENT);
                    viewModel.setTabType(taskType);
                    if(!viewModel.updateRecycleItem()){
                        viewModel.searchKey.set("");
                        viewModel.refreshTaskList();
                    }
                    residentTaskBtnState(TaskConstant.TaskFirstType.TASK_RESIDENT);
                }
            });
            // The resident button and filter icon are shown only on the unaccepted tab.
            binding.btnPlatformThirdResidentTask.setVisibility(View.VISIBLE);
            binding.ivResidentFilter.setVisibility(View.VISIBLE);
        } else if (taskType == TaskConstant.TabType.TAB_DOINGTASK) {
            initOrderToolBar();
            mOrderToolBar.setLeftShowItemPosition("1,0,0,1");
            // This tab wires only the normal button, so its sub-type can only be set to normal
            // here.
            binding.btnPlatformThirdNormalTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TaskConstant.TaskFirstType.TASK_NORMAL.equals(taskType.getTaskType())) {
                        binding.edtSearchInput.setText("");
                    }
                    taskType.setTaskType(TaskConstant.TaskFirstType.TASK_NORMAL);
                    viewModel.setTabType(taskType);
                    if(!viewModel.updateRecycleItem()){
                            viewModel.searchKey.set("");
                            viewModel.refreshTaskList();
                        }
                    processingTaskBtnState(TaskConstant.TaskFirstType.TASK_NORMAL);
                }
            });
        }
    }

    @Override
    public void initEvent() {

    }

    public void showRefreshOnComplete() {
        // Ends the pull or load-more indicator; it is reached through the refresh_loading event.
        binding.thirdTaskList.setPullLoadMoreCompleted();
    }

    private void initOrderToolBar() {
        // Captured once when the toolbar is built. It is true only on the unaccepted tab; on other
        // tabs a left-list click also starts the refresh spinner.
        final boolean isLocal = taskType.equals(TaskConstant.TabType.TAB_UNACCEPTASK);
        mOrderToolBar = new OrderToolBar(this, binding.getRoot());
        mOrderToolBar.setOnOrderToolBarClick(new OrderToolBar.OnOrderToolBarClick() {
            @Override
            public void onLeftListClick(int position) {
                viewModel.setTaskType(position, isLocal);
                if (!isLocal) {
                    binding.thirdTaskList.setRefreshing(true);
                }
            }

            @Override
            public void onRightListClick(int position) {
                viewModel.setOrderType(position);
            }
        });
        ((ThirdTaskActivity) getActivity()).addFragmentDispatchTouchEventListener(new ThirdTaskActivity.FragmentDispatchTouchEventListener() {
            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                return mOrderToolBar.dispatchTouchEvent(ev);
            }
        });
    }

    private void residentTaskBtnState(TaskConstant.TaskFirstType taskResident) {
        Drawable drawable;
        // The chosen sub-type's button gets button_resident_selector and the other gets the
        // unenable variant. The toolbar pattern then follows the sub-type.
        if (taskResident == TaskConstant.TaskFirstType.TASK_NORMAL) {
            drawable = getResources().getDrawable(R.drawable.button_resident_selector_unenable);
            binding.btnPlatformThirdResidentTask.setBackground(drawable);
            drawable = getResources().getDrawable(R.drawable.button_resident_selector);
            binding.btnPlatformThirdNormalTask.setBackground(drawable);
            mOrderToolBar.setLeftShowItemPosition("1,0,1,0");
        } else {
            drawable = getResources().getDrawable(R.drawable.button_resident_selector_unenable);
            binding.btnPlatformThirdNormalTask.setBackground(drawable);
            drawable = getResources().getDrawable(R.drawable.button_resident_selector);
            binding.btnPlatformThirdResidentTask.setBackground(drawable);
            mOrderToolBar.setLeftShowItemPosition("1,1,1,0");
        }
    }

    private void processingTaskBtnState(TaskConstant.TaskFirstType taskResident) {
        Drawable drawable;
        // Only the normal sub-type is handled; any other value leaves the buttons and toolbar
        // unchanged.
        if (taskResident == TaskConstant.TaskFirstType.TASK_NORMAL) {
            drawable = getResources().getDrawable(R.drawable.button_resident_selector_unenable);
            binding.btnPlatformThirdResidentTask.setBackground(drawable);
            drawable = getResources().getDrawable(R.drawable.button_resident_selector);
            binding.btnPlatformThirdNormalTask.setBackground(drawable);
            mOrderToolBar.setLeftShowItemPosition("1,0,0,1");
        }
    }

    public void showLoadingDialog() {
        // A new dialog is built on every call; the reference to an earlier one is dropped.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setLoadingText("正在抢单")
                .setSuccessText("抢单成功")
                .setFailedText("抢单失败失败")
                .setLoadSpeed(LoadingDialog.Speed.SPEED_TWO)
                .setRepeatCount(0)
                .setLoadStyle(1)
                .show();
    }

    public void showSuccessDialog() {
        if (loadingDialog != null) {
            loadingDialog.loadSuccess();
        }
    }

    public void showFailDialog() {
        if (loadingDialog != null) {
            loadingDialog.loadFailed();
        }
    }


    public void refresh() {
        // Runs only when the view model is set and the fragment is visible to the user; an empty
        // or null list returns at once.
        if (viewModel != null && getUserVisibleHint()) {
            if (viewModel.observableList == null || viewModel.observableList.isEmpty()) {
                return;
            }
            for (int i = 0; i < viewModel.observableList.size(); i++) {
                ThirdTaskBean bean = viewModel.observableList.get(i).getThirdTaskBean();
                ThirdTaskBean.TaskStatus status = bean.getStatus();
                // The current time is read again for each item.
                long currentTime = System.currentTimeMillis();
                long limitTime = 0;
                // In-progress tasks use the expected finish time parsed from text. Tasks awaiting
                // acceptance use the bidding limit. Any other status keeps limitTime at 0 and is
                // skipped.
                switch (status) {
                    case EXECUTING:
                        limitTime = DateUtils.date2TimeStamp(bean.getExpectFinishTm(), "yyyy-MM-dd HH:mm:ss");
                        break;
                    case TOBEACCEPTED:
                        limitTime = bean.getBiddingLimitTime();
                        break;
                    default:
                        break;
                }
                // Only future deadlines count. The gap goes through DateUtils.getTimeForMinute; a
                // result of 12 posts the row, while 45 does not.
                if (limitTime > 0 && limitTime > currentTime) {
                    int time = DateUtils.getTimeForMinute(limitTime - currentTime);
                    //轮询剩余时间<30分钟
                    if (time >= 0 && time < 30) {
                        refreshrun(i);
                    }
                }
            }
        }
    }

    /**
     * 主线程Handler 街道线程中更新UI。
     */
    private void refreshrun(int position) {
        // Posting through the handler defers the redraw. The index may be stale by the time the
        // message is handled, which the listener's bounds check covers.
        Message msg = Message.obtain();
        msg.arg1 = position;
        mHandler.sendMessage(msg);
    }

    /**
     * 任务列表数据变化,更新UI
     */
    private void handlerDataChangeEvent(TaskEvent taskEvent) {
        // Unknown event strings are ignored. A null event string would throw NullPointerException
        // at the switch.
        String event = taskEvent.getEvent();
        switch (event) {
            case "update":
                // Changes arrive as task lists that the view model merges into the rows it shows;
                // clear_all needs no list.
                viewModel.updateRecycleItem(taskEvent.getTaskList());
                break;
            case "remove":
                viewModel.removeRecycleItem(taskEvent.getTaskList());
                break;
            case "clear_all":
                viewModel.clearRecycleItem();
                break;
            case "load_more":
                viewModel.loadMoreRecycleItem(taskEvent.getTaskList());
                break;
            default:
                break;
        }
    }


}
