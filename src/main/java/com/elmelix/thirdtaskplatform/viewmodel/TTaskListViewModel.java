/*
 * Backs a task list screen for one tab: it holds the bindable item list, search text, hint and
 * empty-state flag, and renders them from the per-tab cache in TaskStorage. init picks the tab,
 * then shows the cached list and, when needed, asks TaskRefreshOperation to fetch pages on an IO
 * thread. Those fetches and the bill-taking call report back only through Bundles posted on the
 * common event, keyed by EVENT_NAME. Renders that add items go through buildItemList, which fills
 * each bean's distance from the courier's location, wraps beans in item models and sorts them by
 * tab. Because of that, the current sort and filter choices apply on every refresh, load-more or
 * local re-sort. The search box drives refreshes through a debounced text-change stream.
 */
package com.elmelix.thirdtaskplatform.viewmodel;

import android.os.Bundle;
import android.widget.EditText;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.elmelix.thirdtaskplatform.BR;
import com.elmelix.thirdtaskplatform.R;
import com.elmelix.thirdtaskplatform.TaskConstant;
import com.elmelix.thirdtaskplatform.bean.ThirdTaskBean;
import com.elmelix.thirdtaskplatform.biz.TaskRefreshOperation;
import com.elmelix.thirdtaskplatform.data.TaskStorage;
import com.elmelix.thirdtaskplatform.model.MultiRecycleItemModel;
import com.elmelix.unite.digitalplatform.module.message.temp.RefreshUtils;
import com.elmelix.thirdtaskplatform.utils.SfServicePlatformLogUtils;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.bindingcollectionadapter.ItemBinding;
import com.elmelix.unite.arch.bindingcollectionadapter.OnItemBind;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.bean.CourierLocationBean;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.business.user.CourierLocationManager;
import com.elmelix.unite.updatemodule.util.DateUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TTaskListViewModel extends BaseViewModel {
    /**
     * Bundle key under which every posted event carries its name; the other public string
     * constants are the event names or extra keys placed in that Bundle.
     */
    public static final String EVENT_NAME = "event_name";

    //刷新Loading
    public static final String REFRESH_LOADING = "refresh_loading";
    public static final String SHOW_GET_BILL_LOADING = "show_get_bill_loading";
    public static final String GET_BILL_RESULT = "get_bill_result";
    public static final String GET_BILL_STATUS = "get_bill_status";

    //左侧列表分类数据
    private static final int LEFT_LIST_ORDER_TYPE_DEFAULT = 0;
    /**
     * Positions of the left sort menu, matched in setTaskType. For the unaccepted tab, DEFAULT
     * sorts by bidding deadline, DISTANCE by distance and BONUS by bonus amount, while CREATE
     * applies no local sort.
     */
    private static final int LEFT_LIST_ORDER_TYPE_DISTANCE = 1;
    private static final int LEFT_LIST_ORDER_TYPE_BONUS = 2;
    private static final int LEFT_LIST_ORDER_TYPE_CREATE = 3;

    //右侧列表分类数据
    private static final int RIGHT_LIST_FILTER_TYPE_ALL = 0;
    /**
     * Positions of the right filter menu, mapped in orderBillList to the reward types DEFAULT (no
     * filter), MONEY and INTEGRATION.
     */
    private static final int RIGHT_LIST_FILTER_TYPE_CASH = 1;
    private static final int RIGHT_LIST_FILTER_TYPE_SCORE = 2;

    //当前页面任务分类
    private int mCurrentLeftOrderType = LEFT_LIST_ORDER_TYPE_DEFAULT;
    /**
     * Current menu choices; they persist across refreshes and are applied whenever items are
     * rebuilt.
     */
    private int mCurrentRightFilterType = RIGHT_LIST_FILTER_TYPE_ALL;
    private TaskConstant.TabType tabType = TaskConstant.TabType.TAB_DEFAULT;
    /**
     * Source of every remote call in this class; each fetch method below subscribes to one of its
     * observables.
     */
    private TaskRefreshOperation taskRefreshOperation = new TaskRefreshOperation();

    //搜索框数据
    public TextObservableField searchKey = new TextObservableField("");
    public ObservableField<String> searchHint = new ObservableField<>("");
    /**
     * Last trimmed search text that triggered a refresh. The resident bill tab uses
     * tempBillSearchKey and all other tabs use tempSearchKey, so unchanged text does not refetch.
     */
    private String tempSearchKey = "";
    private String tempBillSearchKey = "";

    //排序
    public String orderFeild = "modifyTime";      //排序字段
    /**
     * orderFeild and orderMode are sent with every doing/completed fetch. setTaskType swaps
     * orderFeild between modifyTime and createTime, and checkOrderTypeByFeild reads it to pick the
     * local sort.
     */
    public String orderMode = "DESC";       //排序规则

    //是否展示筛选条件
    public ObservableBoolean selectmenu = new ObservableBoolean(false);

    //是否展示无数据提示
    public ObservableBoolean nodata = new ObservableBoolean(true);
    /**
     * Items shown by the list view. updateRecycleItem replaces them wholesale, loadMoreRecycleItem
     * appends to them and removeRecycleItem drops single items.
     */
    public ObservableList<MultiRecycleItemModel> observableList = new ObservableArrayList<>();

    public ItemBinding<MultiRecycleItemModel> itemBinding = ItemBinding.of(new OnItemBind<MultiRecycleItemModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, MultiRecycleItemModel item) {
            // Every item uses the same detail layout, with its model bound to the detailmodel
            // variable whatever the position.
            itemBinding.set(BR.detailmodel, R.layout.view_item_task_detail);
        }
    });

    /**
     * Tapping the empty-state view and the search button both just rerun refreshTaskList with the
     * current search key.
     */
    public BindingCommand noDataClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            refreshTaskList();
        }
    });

    public BindingCommand searchClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            refreshTaskList();
        }
    });

    /**
     * @param type 当前任务的分类
     */
    public void init(TaskConstant.TabType type) {
        // tabType must be set first, because initHint, initCleanCache, getCurrentList and
        // refreshTaskList all branch on it.
        tabType = type;
        // Only the unaccepted and doing tabs show the sort/filter menu.
        if (tabType == TaskConstant.TabType.TAB_UNACCEPTASK || tabType == TaskConstant.TabType.TAB_DOINGTASK)
            selectmenu.set(true);
        initHint();
        // Starts with an empty search key so the first fetch is unfiltered.
        searchKey.set("");
        initCleanCache();
        //设置没有新订单
        TaskStorage.getInstance().getNewDataStatus(tabType);
        List<ThirdTaskBean> mlist = getCurrentList();
        // Refetches when there is no cache, or when the cached list came from a search (its first
        // bean carries a search key), since the key was just cleared. For example, a cache built
        // for key "A" triggers a fetch of pages 0 to 1 with an empty key. The list from storage is
        // assumed non-null here.
        if (mlist.isEmpty() || !StringUtil.isEmpty(mlist.get(0).getSearchKey())) {
            refreshTaskList();
        }
        // The cached list is shown straight away, even while a refetch is in flight.
        updateRecycleItem(mlist);
    }

    /**
     * For the unaccepted tab the cached resident tasks are cleared on each init.
     */
    private void initCleanCache() {
        if (tabType == TaskConstant.TabType.TAB_UNACCEPTASK) {
            TaskStorage.getInstance().cleanResidentTask();
        }
    }


    /**
     * Only changes the tab; unlike init it neither reloads nor resets the hint or search key.
     */
    public void setTabType(TaskConstant.TabType type) {
        tabType = type;
    }

    /**
     * 从过滤器返回过滤结果
     * true有数据,false数据为空
     */
    public boolean updateRecycleItem() {
        SfServicePlatformLogUtils.d("updateRecycleItem");
        // Re-renders the tab's cached list so that current sort and filter choices take effect.
        // The result only reports whether the cache had beans, not whether any survive the reward
        // filter.
        List<ThirdTaskBean> taskList = getCurrentList();
        boolean result;
        if (taskList == null || taskList.isEmpty()) {
            result = false;
        } else
            result = true;
        updateRecycleItem(taskList);
        return result;
    }

    /**
     * 其它地方返回过滤结果
     */
    public void updateRecycleItem(List<ThirdTaskBean> taskList) {
        // nodata follows the input size before any filtering. So on the unaccepted tab, a reward
        // filter that removes every bean still leaves nodata false. taskList must not be null.
        if (taskList.isEmpty()) {
            nodata.set(true);
        } else {
            nodata.set(false);
        }
        // The whole bound list is replaced, so the adapter sees a clear followed by one bulk
        // insert.
        observableList.clear();
        observableList.addAll(buildItemList(taskList));
    }

    /**
     * Appends a page. The new items are sorted and filtered among themselves only, not merged into
     * the order of items already shown. A null or empty page is ignored and nodata is left as it
     * is.
     */
    public void loadMoreRecycleItem(List<ThirdTaskBean> taskList) {
        if (taskList == null || taskList.isEmpty()) {
            return;
        } else
            observableList.addAll(buildItemList(taskList));
    }

    /**
     * 移除某个item
     */
    public void removeRecycleItem(List<ThirdTaskBean> taskList) {
        // Only the first bean of taskList is looked up, so the list must hold at least one element
        // or get(0) throws.
        ThirdTaskBean thirdTaskBean = taskList.get(0);
        if (thirdTaskBean != null) {
            String taskId = thirdTaskBean.getTaskid();
            Iterator<MultiRecycleItemModel> iterator = observableList.iterator();
            while (iterator.hasNext()) {
                MultiRecycleItemModel itemModel = iterator.next();
                String id = itemModel.getThirdTaskBean().getTaskid();
                // Matching is by task id, and only the first matching item is removed.
                if (taskId.equals(id)) {
                    // Removal goes through the list rather than the iterator, so the loop must
                    // stop right after it instead of advancing the now-stale iterator.
                    observableList.remove(itemModel);
                    break;
                }
            }
        }
        // This method can raise the empty-state flag but never clears it.
        if (observableList.isEmpty()) {
            nodata.set(true);
        }
    }

    public void clearRecycleItem() {
        nodata.set(true);
        observableList.clear();
    }


    /** 刷新执行操作 */
    public void refreshTaskList() {
        // A refresh always asks for pages 0 to 1 with the current search key. Tabs other than
        // unaccepted, doing and completed do nothing.
        SfServicePlatformLogUtils.d("refreshTaskList");
        switch (tabType) {
            case TAB_UNACCEPTASK:
                getBillList(tabType, 0, 1);
                break;
            case TAB_DOINGTASK:
            case TAB_COMPLETETASK:
                getTaskList(tabType, 0, 1, orderFeild, orderMode);
                break;
            default:
                break;
        }
    }

    /**
     * 加载更多操作
     */

    public void loadMoreTaskList() {
        SfServicePlatformLogUtils.d("loadMoreTaskList");
        // Continues from the page count stored for the tab; with pageNo 3 the request covers 3 to
        // 4. The bill list request ignores orderFeild and orderMode.
        int pageNo = TaskStorage.getInstance().getPageNumber(tabType);
        switch (tabType){
            case TAB_UNACCEPTASK:
                getBillList(tabType, pageNo, pageNo+1);
                break;
            case TAB_DOINGTASK:
            case TAB_COMPLETETASK:
                getTaskList(tabType, pageNo, pageNo+1, orderFeild, orderMode);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches one page range of doing or completed tasks with the given order. The work runs on an
     * IO thread and results are delivered on the main thread.
     */
    private void getTaskList(TaskConstant.TabType taskType, int pageStart, int pageEnd, String orderFeild, String orderMode) {
        taskRefreshOperation.getTaskList(taskType, pageStart, pageEnd, searchKey.get(), orderFeild, orderMode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ThirdTaskBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<ThirdTaskBean> thirdTaskBeans) {
                        // onNext and onError both post REFRESH_LOADING, so the view can end its
                        // loading state either way. The beans passed in are not used in this
                        // method.
                        Bundle mBundle = new Bundle();
                        mBundle.putString(EVENT_NAME, REFRESH_LOADING);
                        getCommonEvent().getTranformEvent().postValue(mBundle);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString(EVENT_NAME, REFRESH_LOADING);
                        getCommonEvent().getTranformEvent().postValue(mBundle);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same flow as getTaskList but for the unaccepted (bill) tab, without order parameters.
     */
    private void getBillList(TaskConstant.TabType taskType, int pageStart, int pageEnd) {
        taskRefreshOperation.getBillList(taskType, pageStart, pageEnd, searchKey.get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ThirdTaskBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<ThirdTaskBean> thirdTaskBeans) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString(EVENT_NAME, REFRESH_LOADING);
                        getCommonEvent().getTranformEvent().postValue(mBundle);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString(EVENT_NAME, REFRESH_LOADING);
                        getCommonEvent().getTranformEvent().postValue(mBundle);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void getBill(ThirdTaskBean thirdTaskBean) {
        // The loading event is posted before the request starts. A GET_BILL_RESULT then follows,
        // carrying the boolean outcome, or false on error.
        Bundle mBundle = new Bundle();
        mBundle.putString(EVENT_NAME, SHOW_GET_BILL_LOADING);
        getCommonEvent().getTranformEvent().postValue(mBundle);
        taskRefreshOperation.getBill(thirdTaskBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean value) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString(EVENT_NAME, GET_BILL_RESULT);
                        mBundle.putBoolean(GET_BILL_STATUS, value);
                        getCommonEvent().getTranformEvent().postValue(mBundle);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString(EVENT_NAME, GET_BILL_RESULT);
                        mBundle.putBoolean(GET_BILL_STATUS, false);
                        getCommonEvent().getTranformEvent().postValue(mBundle);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * @param isLocal 是否是本地排序
     */
    public void setTaskType(int position, boolean isLocal) {
        // The position picks the left sort. DEFAULT and CREATE also set the server order field,
        // while DISTANCE and BONUS keep whichever field was set before. A position outside 0..3
        // changes nothing but still triggers the reload below.
        switch (position) {
            case LEFT_LIST_ORDER_TYPE_DEFAULT:
                mCurrentLeftOrderType = LEFT_LIST_ORDER_TYPE_DEFAULT;
                orderFeild = "modifyTime";
                break;
            case LEFT_LIST_ORDER_TYPE_DISTANCE:
                mCurrentLeftOrderType = LEFT_LIST_ORDER_TYPE_DISTANCE;
                break;
            case LEFT_LIST_ORDER_TYPE_BONUS:
                mCurrentLeftOrderType = LEFT_LIST_ORDER_TYPE_BONUS;
                break;
            case LEFT_LIST_ORDER_TYPE_CREATE:
                mCurrentLeftOrderType = LEFT_LIST_ORDER_TYPE_CREATE;
                orderFeild = "createTime";
                break;
        }
        // isLocal re-sorts the cached list without a request; otherwise the tab is refetched from
        // page 0.
        if (isLocal) {
            updateRecycleItem();
        } else
            refreshTaskList();
    }

    public void setOrderType(int position) {
        // Filter changes are always applied locally. They affect only the unaccepted tab, where
        // orderBillList reads mCurrentRightFilterType.
        switch (position) {
            case RIGHT_LIST_FILTER_TYPE_ALL:
                mCurrentRightFilterType = RIGHT_LIST_FILTER_TYPE_ALL;
                break;
            case RIGHT_LIST_FILTER_TYPE_CASH:
                mCurrentRightFilterType = RIGHT_LIST_FILTER_TYPE_CASH;
                break;
            case RIGHT_LIST_FILTER_TYPE_SCORE:
                mCurrentRightFilterType = RIGHT_LIST_FILTER_TYPE_SCORE;
                break;
        }
        updateRecycleItem();
    }

    private List<ThirdTaskBean> getCurrentList() {
        // The cache is keyed by tabType, so the current tab decides which list every render reads.
        return TaskStorage.getInstance().getTaskList(tabType);
    }

    /**
     * 当前用户到任务的距离
     */
    private void computeDistanceFromMe(List<ThirdTaskBean> thirdTaskBeans) {
        // The courier's coordinates are converted to Double once. Each bean then gets its distance
        // stored on it, which mutates the beans passed in.
        CourierLocationBean
                locationBean = CourierLocationManager.getInstance().getLocationBean();
        Double latitude = Double.valueOf(locationBean.getLatitude());
        Double longitude = Double.valueOf(locationBean.getLongitude());
        for (ThirdTaskBean mThirdTaskBean : thirdTaskBeans) {
            double distance = RefreshUtils.LantitudeLongitudeDist(latitude, longitude, mThirdTaskBean.getLatitude(), mThirdTaskBean.getLongitude());
            mThirdTaskBean.setDistanceFromMe(distance);
        }
    }

    private List<MultiRecycleItemModel> buildItemList(List<ThirdTaskBean> taskList) {

        List<MultiRecycleItemModel> mList = new ArrayList<>();
        //计算距离，并且设置
        computeDistanceFromMe(taskList);
        for (ThirdTaskBean bean : taskList) {
            // Each model keeps a reference to this view model and to the current tab.
            MultiRecycleItemModel multiRecycleItemModel = new MultiRecycleItemModel(this, bean, tabType);
            mList.add(multiRecycleItemModel);
        }
        //设置排序
        orderList(mList);
        // By this point orderList may have both sorted mList and, for the unaccepted tab, filtered
        // it in place, so it can hold fewer items than taskList.
        return mList;
    }

    //通过类型，进行相应的排序
    private void orderList(List<MultiRecycleItemModel> taskList) {
        // Doing tasks follow orderFeild, completed tasks always sort by modify time newest first,
        // and unaccepted tasks get the menu filter and sort. Any other tab keeps input order.
        switch (tabType) {
            case TAB_DOINGTASK:
                checkOrderTypeByFeild(taskList);
                break;
            case TAB_COMPLETETASK:
                orderCompletedList(taskList);
                break;
            case TAB_UNACCEPTASK:
                orderBillList(taskList);
                break;
            default:
                break;
        }
    }

    private void initHint() {
        switch (tabType) {
            case TAB_DOINGTASK:
                searchHint.set(getContext().getString(R.string.platform_third_input_hint));
                break;
            case TAB_COMPLETETASK:
                searchHint.set(getContext().getString(R.string.platform_third_input_hint));
                break;
            case TAB_UNACCEPTASK:
                // For the unaccepted tab the hint depends on the task kind: normal tasks use the
                // no-bill-number hint, all others the name-only hint.
                if (tabType.getTaskType() == TaskConstant.TaskFirstType.TASK_NORMAL) {
                    searchHint.set(getContext().getString(R.string.platform_third_input_hint_no_billnum));
                } else {
                    searchHint.set(getContext().getString(R.string.platform_third_input_hint_only_name));
                }
                break;
            default:
                searchHint.set(getContext().getString(R.string.platform_third_input_hint));
                break;
        }
    }

    /**
     * 待执行任务中排序
     */
    private void orderDoingList(List<MultiRecycleItemModel> taskList) {
        // Sorts ascending by expected finish time, falling back to expected start time when the
        // finish time is empty. Both are parsed as yyyy-MM-dd HH:mm:ss, so the earliest due task
        // comes first.
        Collections.sort(taskList, new Comparator<MultiRecycleItemModel>() {
            @Override
            public int compare(MultiRecycleItemModel m1, MultiRecycleItemModel m2) {
                ThirdTaskBean o1 = m1.getThirdTaskBean();
                ThirdTaskBean o2 = m2.getThirdTaskBean();

                String orderTime1;
                String orderTime2;

                if (!StringUtil.isEmpty(o1.getExpectFinishTm())) {
                    orderTime1 = o1.getExpectFinishTm();
                } else {
                    orderTime1 = o1.getExpectStartTm();
                }

                if (!StringUtil.isEmpty(o2.getExpectFinishTm())) {
                    orderTime2 = o2.getExpectFinishTm();
                } else {
                    orderTime2 = o2.getExpectStartTm();
                }

                long this_t = DateUtils.date2TimeStamp(orderTime1, "yyyy-MM-dd HH:mm:ss");
                long that_t = DateUtils.date2TimeStamp(orderTime2, "yyyy-MM-dd HH:mm:ss");
                if (this_t < that_t) {
                    return -1;
                }
                if (this_t > that_t) {
                    return 1;
                }
                return 0;
            }
        });
    }

    private void checkOrderTypeByFeild(List<MultiRecycleItemModel> taskList) {
        // Only the two known field values trigger a sort; any other value leaves the list in input
        // order.
        if ("modifyTime".equals(orderFeild)) {
            orderCompletedList(taskList);
        } else if ("createTime".equals(orderFeild)) {
            orderCreateTimeList(taskList);
        }
    }

    /**
     * 已完成任务中排序
     */
    private void orderCompletedList(List<MultiRecycleItemModel> taskList) {
        Collections.sort(taskList, new Comparator<MultiRecycleItemModel>() {
            @Override
            public int compare(MultiRecycleItemModel m1, MultiRecycleItemModel m2) {
                ThirdTaskBean o1 = m1.getThirdTaskBean();
                ThirdTaskBean o2 = m2.getThirdTaskBean();
                // Modify times are parsed as long, and an empty or unparsable value counts as 0.
                // The comparison is reversed to put the newest first; for example, values "20",
                // "5" and "x" sort as 20, 5, x.
                long this_t = 0L;
                long that_t = 0L;
                try {
                    if (!StringUtil.isEmpty(o1.getModifyTime())) {
                        this_t = Long.parseLong(o1.getModifyTime());
                    }
                } catch (Exception e) {
                }
                try {
                    if (!StringUtil.isEmpty(o2.getModifyTime())) {
                        that_t = Long.parseLong(o2.getModifyTime());
                    }
                } catch (Exception e) {
                }
                if (this_t < that_t) {
                    return 1;
                }
                if (this_t > that_t) {
                    return -1;
                }
                return 0;
            }
        });
    }

    private void orderCreateTimeList(List<MultiRecycleItemModel> taskList) {
        Collections.sort(taskList, new Comparator<MultiRecycleItemModel>() {
            @Override
            public int compare(MultiRecycleItemModel m1, MultiRecycleItemModel m2) {
                ThirdTaskBean o1 = m1.getThirdTaskBean();
                ThirdTaskBean o2 = m2.getThirdTaskBean();
                // Same rules as orderCompletedList but on createTime: newest first, with empty or
                // unparsable times treated as 0.
                long this_t = 0L;
                long that_t = 0L;
                try {
                    if (!StringUtil.isEmpty(o1.getCreateTime())) {
                        this_t = Long.parseLong(o1.getCreateTime());
                    }
                } catch (Exception e) {
                }
                try {
                    if (!StringUtil.isEmpty(o2.getCreateTime())) {
                        that_t = Long.parseLong(o2.getCreateTime());
                    }
                } catch (Exception e) {
                }
                if (this_t < that_t) {
                    return 1;
                }
                if (this_t > that_t) {
                    return -1;
                }
                return 0;
            }
        });
    }

    private void orderOrderTimeTimeList(List<MultiRecycleItemModel> taskList) {
        Collections.sort(taskList, new Comparator<MultiRecycleItemModel>() {
            @Override
            public int compare(MultiRecycleItemModel m1, MultiRecycleItemModel m2) {
                ThirdTaskBean o1 = m1.getThirdTaskBean();
                ThirdTaskBean o2 = m2.getThirdTaskBean();
                // Order times are compared as strings in reverse, which gives newest first only
                // when the strings share one sortable format. An empty time sorts after all
                // others.
                String this_t = "";
                String that_t = "";
                if (!StringUtil.isEmpty(o1.getOrderTime())) {
                    this_t = o1.getOrderTime();
                }
                if (!StringUtil.isEmpty(o2.getOrderTime())) {
                    that_t = o2.getOrderTime();
                }
                //倒序
                return that_t.compareTo(this_t);
            }
        });
    }

    /**
     * 待接单
     */
    private void orderBillList(List<MultiRecycleItemModel> taskList) {
        //右侧分类
        ThirdTaskBean.TaskRewardType type = ThirdTaskBean.TaskRewardType.DEFAULT;
        // Maps the right filter to a reward type, where DEFAULT means no filtering.
        switch (mCurrentRightFilterType) {
            case RIGHT_LIST_FILTER_TYPE_ALL:
                type = ThirdTaskBean.TaskRewardType.DEFAULT;
                break;
            case RIGHT_LIST_FILTER_TYPE_CASH:
                type = ThirdTaskBean.TaskRewardType.MONEY;
                break;
            case RIGHT_LIST_FILTER_TYPE_SCORE:
                type = ThirdTaskBean.TaskRewardType.INTEGRATION;
                break;
            default:
                break;
        }
        final ThirdTaskBean.TaskRewardType mType = type;
        // Filtering rewrites taskList in place, so the caller's list shrinks to one reward type.
        // For example, with CASH only beans whose bonus type is MONEY remain.
        if (mType != ThirdTaskBean.TaskRewardType.DEFAULT) {
            List<MultiRecycleItemModel> filter = RefreshUtils.filter(taskList, new RefreshUtils.ListUtilsHook<MultiRecycleItemModel>() {
                @Override
                public boolean handle(MultiRecycleItemModel multiRecycleItemModel) {
                    return multiRecycleItemModel.getThirdTaskBean().getBonusType() == mType;
                }
            });
            taskList.clear();
            taskList.addAll(filter);
        }
        //左侧分类
        switch (mCurrentLeftOrderType) {
            case LEFT_LIST_ORDER_TYPE_DEFAULT:
                // Default order is ascending bidding limit time. It compares the sign of the long
                // difference rather than casting that difference to int.
                Collections.sort(taskList, new Comparator<MultiRecycleItemModel>() {
                    @Override
                    public int compare(MultiRecycleItemModel o1, MultiRecycleItemModel o2) {
                        long result = o1.getThirdTaskBean().getBiddingLimitTime() - o2.getThirdTaskBean().getBiddingLimitTime();
                        if (result > 0) {
                            return 1;
                        }
                        if (result < 0) {
                            return -1;
                        }
                        return 0;
                    }
                });
                break;
            case LEFT_LIST_ORDER_TYPE_BONUS:
                Collections.sort(taskList, new Comparator<MultiRecycleItemModel>() {
                    @Override
                    public int compare(MultiRecycleItemModel o1, MultiRecycleItemModel o2) {
                        // Subtracting o1 from o2 puts the largest bonus first.
                        double result = o2.getThirdTaskBean().getBonusAmount() - o1.getThirdTaskBean().getBonusAmount();
                        if (result > 0) {
                            return 1;
                        }

                        if (result < 0) {
                            return -1;
                        }
                        return 0;
                    }
                });
                break;
            case LEFT_LIST_ORDER_TYPE_DISTANCE:
                Collections.sort(taskList, new Comparator<MultiRecycleItemModel>() {
                    @Override
                    public int compare(MultiRecycleItemModel o1, MultiRecycleItemModel o2) {
                        // Nearest first, using the distances just set by computeDistanceFromMe.
                        double result = o1.getThirdTaskBean().getDistanceFromMe() - o2.getThirdTaskBean().getDistanceFromMe();
                        if (result > 0) {
                            return 1;
                        }

                        if (result < 0) {
                            return -1;
                        }
                        return 0;
                    }
                });
                break;
            // CREATE applies no local sort for this tab, so items keep the order they had in the
            // input list.
            case LEFT_LIST_ORDER_TYPE_CREATE:
                break;
            default:
                break;
        }
    }

    public void searchKey(final EditText view) {
        if (view == null) {
            return;
        }
        // Text changes are debounced by 500 ms, so a refresh runs only after typing pauses, and
        // the results are handled on the main thread.
        RxTextView.textChangeEvents(view)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TextViewTextChangeEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TextViewTextChangeEvent textViewTextChangeEvent) {
                        if (view != null) {
                            // The text is trimmed before it is compared with the last key. So
                            // typing "ab " after "ab" was searched is skipped.
                            String currentKey = view.getText().toString().trim();

                            //运单的驻点搜索用另外的key
                            if (tabType == TaskConstant.TabType.TAB_UNACCEPTASK && tabType.getTaskType() == TaskConstant.TaskFirstType.TASK_RESIDENT) {
                                if (currentKey != null && !currentKey.equals(tempBillSearchKey)) {
                                    // searchKey must be set before refreshTaskList, because the
                                    // fetch reads searchKey.get().
                                    searchKey.set(currentKey);
                                    refreshTaskList();
                                    tempBillSearchKey = currentKey;
                                }
                            } else {
                                if (currentKey != null && !currentKey.equals(tempSearchKey)) {
                                    searchKey.set(currentKey);
                                    refreshTaskList();
                                    tempSearchKey = currentKey;
                                }
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
