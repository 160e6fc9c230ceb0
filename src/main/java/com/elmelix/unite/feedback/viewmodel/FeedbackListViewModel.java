/*
 * Fills a feedback list whose source depends on the tab type passed to init. The processing tab
 * fetches the last 30 days from the service and listens for a local broadcast that announces new
 * feedback. Other tabs observe a time-ranged Room LiveData query, and load-more pages come from
 * the database first, then the service. Every path except the LiveData observer merges results
 * through updateList, which matches incoming items by task id and keeps only the tab's status
 * code. Completion is signalled by posting a REFRESH_LOADING bundle, and unregister must be called
 * to drop a receiver registered in init.
 */
package com.elmelix.unite.feedback.viewmodel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.feedbackstorge.FeedbackLocalDbHelper;
import com.elmelix.basestore.tables.FeedbackItemBean;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.bindingcollectionadapter.ItemBinding;
import com.elmelix.unite.arch.bindingcollectionadapter.OnItemBind;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.feedback.BR;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.biz.FeedbackListBiz;
import com.elmelix.unite.feedback.config.ComConstants;
import com.elmelix.unite.feedback.model.FeedbackItemModel;
import com.elmelix.unite.updatemodule.util.DateUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FeedbackListViewModel extends BaseViewModel {
    private FeedbackListBiz feedbackListBiz = new FeedbackListBiz();

    /**
     * Defaults to processing until init sets it. It also selects the status code from getTypeStr
     * and the type sent to the service.
     */
    private ComConstants.TabType listType = ComConstants.TabType.TAB_PROCESSING;

    /**
     * Window length in days, subtracted from each query's end date to get its start date.
     */
    private int timeSpan = 30;

    /**
     * Starts true; this class only ever sets it to false, when items are added.
     */
    public ObservableBoolean nodata = new ObservableBoolean(true);

    public ObservableList<FeedbackItemModel> observableList = new ObservableArrayList<>();

    public ItemBinding<FeedbackItemModel> itemBinding = ItemBinding.of(new OnItemBind<FeedbackItemModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, FeedbackItemModel item) {
            itemBinding.set(BR.itemmodel, R.layout.view_item_feedback_card);

        }
    });
    //刷新加载和加载结束的event
    public static final String REFRESH_LOADING = "refresh_loading";
    /**
     * Bundle key for the event name. The posted bundle also carries the tab type under "listType".
     */
    public static final String EVENT_NAME = "event_name";

    /**
     * Tapping the empty view retries the service fetch over the last timeSpan days.
     */
    public BindingCommand noDataClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            refreshFeedbackList();
        }
    });

    public void init(ComConstants.TabType listType) {
        this.listType = listType;
        if (listType == ComConstants.TabType.TAB_PROCESSING) {  //处理中状态从服务器获取最近30天的数据
            refreshFeedbackList();

            // The receiver is registered with the application-wide LocalBroadcastManager, so it
            // stays registered until unregister runs.
            receiver = new FeedbackListViewModel.FeedbackReceiver();
            IntentFilter filter = new IntentFilter("com.elmelix.next.action.addfeedback");
            LocalBroadcastManager.getInstance(AppContext.getAppContext().getApplicationContext()).
                    registerReceiver(receiver, filter);
        } else {
            // Other tabs bind to a LiveData query for this employee's items in the tab's status
            // over the last timeSpan days, observed with the view model's lifecycle owner.
            String empNum = UserInfoManager.getInstance().getCourierUserInfo().getEmpNum();
            String mEndTime = DateUtils.getDate();
            String mStartTime = DateUtils.getSectionDate(null, -timeSpan);

            FeedbackLocalDbHelper.getInstance().getRoomDB().getFeedbackDao().queryFeedbackItemListByTimeLieData(empNum, getTypeStr(), mStartTime, mEndTime)
                    .observe(getLifecycleOwner(), new Observer<List<FeedbackItemBean>>() {
                        @Override
                        public void onChanged(List<FeedbackItemBean> list) {
                            // A null or empty emission leaves the current list and nodata
                            // unchanged. A non-empty one replaces the list in query order, without
                            // sorting or deduplication.
                            if (list != null && !list.isEmpty()) {
                                List<FeedbackItemModel> cacheList = new ArrayList<>();
                                for (FeedbackItemBean feedbackItemBean : list) {
                                    FeedbackItemModel itemModel = new FeedbackItemModel(FeedbackListViewModel.this, feedbackItemBean);
                                    cacheList.add(itemModel);
                                }
                                observableList.clear();
                                observableList.addAll(cacheList);
                                nodata.set(false);
                            }
                        }
                    });
        }
    }

    //数据库查询用的反馈状态码
    private String getTypeStr() {
        // The processing tab and any tab other than complete share the same code.
        if (listType == ComConstants.TabType.TAB_PROCESSING) {
            return "1001";
        } else if (listType == ComConstants.TabType.TAB_COMPLETE) {
            return "1002";
        } else {
            return "1001";
        }
    }


    /**
     * 刷新 -- 获取当前时间前30天的数据
     */
    public void refreshFeedbackList() {
        // The window ends at the current date and starts timeSpan days earlier. The results are
        // merged as a pull, so they are inserted at the top.
        String mEndTime = DateUtils.getDate();
        String mStartTime = DateUtils.getSectionDate(null, -timeSpan);
        getListDate(mStartTime, mEndTime, true);
    }

    /**
     * 上划 -- 从数据库获取30天的数据，如果没有新数据，请求网络
     */
    public void loadMoreAnnoutList() {
        // The processing tab has no paging, but it still posts the completion event so the loading
        // state ends.
        if (listType == ComConstants.TabType.TAB_PROCESSING) {  //处理中状态不加载更多
            postRecycleViewCompleteEvent();
            return;
        } else {
            String empNum = UserInfoManager.getInstance().getCourierUserInfo().getEmpNum();
            // With no last item there is no anchor time, so load-more just ends.
            if (observableList.isEmpty()) {
                postRecycleViewCompleteEvent();
                return;
            }
            // The last shown item anchors the next window, which ends at its time and starts
            // timeSpan days before it.
            FeedbackItemModel item = observableList.get(observableList.size() - 1);
            String mEndTime = DateUtils.changeDateFormat6(item.time);
            String mStartTime = DateUtils.getSectionDate(item.time, -timeSpan);
            List<FeedbackItemBean> mList = FeedbackLocalDbHelper.getInstance().getRoomDB().getFeedbackDao()
                    .queryFeedbackItemListByTime(empNum, getTypeStr(), mStartTime, mEndTime);
            // Local rows are tried first. Only when they add nothing does the same window go to
            // the service, with results appended at the bottom.
            boolean status = updateList(mList, false);
            if (!status) { //数据库没有新增数据
                getListDate(mStartTime, mEndTime, false);
            } else {
                postRecycleViewCompleteEvent();
            }

        }
    }

    private void getListDate(String strat, String end, boolean isPull) {
        // The service is called with an empty first argument and the tab type. Both onError and
        // onComplete post the completion event, so loading ends on success or failure.
        feedbackListBiz.getDataFromService("", listType.getType(), strat, end).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<List<FeedbackItemBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<FeedbackItemBean> list) {
                        updateList(list, isPull);

                    }

                    @Override
                    public void onError(Throwable e) {
                        postRecycleViewCompleteEvent();
                    }

                    @Override
                    public void onComplete() {
                        postRecycleViewCompleteEvent();
                    }
                });
    }

    private void postRecycleViewCompleteEvent() {
        Bundle mBundle = new Bundle();
        mBundle.putString(EVENT_NAME, REFRESH_LOADING);
        mBundle.putString("listType", listType.getType());
        postEvent(mBundle);
    }

    //将新数据合并到列表中，返回是否有新增数据
    private boolean updateList(List<FeedbackItemBean> list, boolean ispull) {
        // New items are collected here and inserted in one batch after sorting.
        List<FeedbackItemModel> cacheList = new ArrayList<>();

        // The loop walks a copy because matches are removed from observableList inside it.
        ObservableList<FeedbackItemModel> tempobservableList = new ObservableArrayList<>();

        tempobservableList.addAll(observableList);
        for (FeedbackItemBean i : list) {  //遍历新获取到的列表的对象

            boolean addsign = true; //默认此新获取到的对象是否可以加进去的标志
            for (FeedbackItemModel model : tempobservableList) {  //遍历原来的列表的对象
                // When an existing item has the same task id: a differing status code removes it;
                // a changed step status removes it and allows re-adding; otherwise the incoming
                // item is skipped as a duplicate. Example: an existing task at step status A
                // receiving step status B in the tab's status is removed and re-inserted, at the
                // top on a pull.
                if (model.bean.taskId == i.taskId) {             //如果同一个taskId出现了不同的taskstatuscode,移除对象，并标记addsign 为false
                    if (!getTypeStr().equals(i.taskStatusCode)) {
                        observableList.remove(model);
                    }

                    addsign = false;

                    if (!model.bean.taskStepStatus.equals(i.taskStepStatus)) {  //步骤状态变化时移除旧对象，重新添加
                        observableList.remove(model);
                        addsign = true;
                    }
                }
            }

            // Only incoming items whose status code matches the tab are added, even after a
            // removal above.
            if (getTypeStr().equals(i.taskStatusCode) && addsign) {
                FeedbackItemModel itemModel = new FeedbackItemModel(FeedbackListViewModel.this, i);
                cacheList.add(itemModel);
            }
        }

        if (!cacheList.isEmpty()) {
            orderList(cacheList);
            // Pull results go to the top of the list and load-more results go to the bottom.
            if (ispull) {
                observableList.addAll(0, cacheList);
            } else {
                observableList.addAll(cacheList);
            }
            nodata.set(false);
            return true;
        } else {
            return false;
        }
    }


    //按照创建时间倒序排序
    private void orderList(List<FeedbackItemModel> list) {
        // Sorts newest first by parsed createDate. Because the sort is stable, ties keep their
        // arrival order.
        Collections.sort(list, new Comparator<FeedbackItemModel>() {
            @Override
            public int compare(FeedbackItemModel o1, FeedbackItemModel o2) {


                FeedbackItemBean bean1 = o1.bean;
                FeedbackItemBean bean2 = o2.bean;
                long this_t = DateUtils.date2TimeStamp(bean1.createDate, "yyyy-MM-dd HH:mm:ss");
                long that_t = DateUtils.date2TimeStamp(bean2.createDate, "yyyy-MM-dd HH:mm:ss");
                if (this_t < that_t) {
                    return 1;
                } else if (this_t > that_t) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
    }


    /**
     * 监听新增反馈的广播接收器
     */

    private FeedbackListViewModel.FeedbackReceiver receiver;

    /**
     * Each broadcast's "feedback" extra is merged as a one-item pull, so a new item in the tab's
     * status appears at the top.
     */
    private class FeedbackReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                FeedbackItemBean feedbackbean = (FeedbackItemBean) intent.getSerializableExtra("feedback");
                List<FeedbackItemBean> list = new ArrayList<>();
                list.add(feedbackbean);
                updateList(list, true);
            }
        }
    }

    /**
     * Does nothing when no receiver was registered, as on tabs other than processing.
     */
    public void unregister() {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(AppContext.getAppContext().getApplicationContext()).unregisterReceiver(receiver);
        }
    }
}
