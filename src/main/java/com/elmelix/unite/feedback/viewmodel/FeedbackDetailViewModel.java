/*
 * Loads one feedback task's details from the service and exposes them to data binding as header
 * text, a reply list and two visibility flags. init stores the task status code, then fetches on
 * an IO thread. On the main thread, updateUi fills the text fields and passes the task steps to
 * setList. setList flattens each step's content entries into item models, sorts them newest first
 * and replaces the bound list. Because setList reads the stored status code, init must store it
 * before subscribing.
 */
package com.elmelix.unite.feedback.viewmodel;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import com.elmelix.basestore.tables.FeedbackItemBean;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.bindingcollectionadapter.ItemBinding;
import com.elmelix.unite.arch.bindingcollectionadapter.OnItemBind;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.feedback.BR;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.biz.FeedbackDetailBiz;
import com.elmelix.unite.feedback.model.FeedbackDetailBean;
import com.elmelix.unite.feedback.model.FeedbackDetailItemModel;
import com.elmelix.unite.updatemodule.util.DateUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FeedbackDetailViewModel extends BaseViewModel {

    public TextObservableField content = new TextObservableField("");
    /**
     * Raised only when the status saved by init is in-progress and at least one reply exists. It
     * is never set back to false in this class.
     */
    public ObservableBoolean btnShow = new ObservableBoolean(false);
    /**
     * True when no reply entry survives flattening; it drives the empty hint.
     */
    public ObservableBoolean tipShow = new ObservableBoolean(false);
    public TextObservableField createDate = new TextObservableField("");
    public TextObservableField user = new TextObservableField("");

    private FeedbackDetailBiz feedbackDetailBiz = new FeedbackDetailBiz();

    /**
     * Reply items bound to the list view, replaced as a whole on each load.
     */
    public ObservableList<FeedbackDetailItemModel> observableList = new ObservableArrayList<>();

    /**
     * Every position uses the same binding variable and layout, whatever the item.
     */
    public ItemBinding<FeedbackDetailItemModel> itemBinding = ItemBinding.of(new OnItemBind<FeedbackDetailItemModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, FeedbackDetailItemModel item) {
            itemBinding.set(BR.itemmodel, R.layout.view_item_feedback_detail);
        }
    });

    /**
     * The status passed to init, read later by setList when the asynchronous result arrives.
     */
    private int taskStatusCode;

    /**
     * @param taskId 反馈件 id
     * @param taskStatusCode 页面加载时，保存反馈状态，如果反馈件处于处理中状态且有回单，显示按钮
     */
    public void init(String taskId, int taskStatusCode) {
        this.taskStatusCode = taskStatusCode;
        // onError does nothing, so a failed fetch leaves the text fields at "" and tipShow at
        // false.
        feedbackDetailBiz.getDataFromService(taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FeedbackDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FeedbackDetailBean feedbackDetailBean) {

                        updateUi(feedbackDetailBean);
                    }

                    @Override
                    public void onError(Throwable e) {


                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void updateUi(FeedbackDetailBean bean) {
        content.set(bean.content);
        createDate.set(bean.createDate);
        // For example, ownerName "X" and owner "42" display as "X(42)".
        user.set(bean.ownerName + "(" + bean.owner + ")");
        setList(bean.taskStepList);
    }

    /**
     * 将各步骤的回单展开为列表，按时间倒序展示，列表为空时显示提示
     *
     * @param stepItemList 反馈步骤列表
     */
    private void setList(List<FeedbackDetailBean.StepItem> stepItemList) {

        List<FeedbackDetailItemModel> cacheList = new ArrayList<>();
        for (FeedbackDetailBean.StepItem stepItem : stepItemList) {
            // Null steps and steps with a null or empty content list contribute nothing. Null
            // entries inside a step are skipped.
            if (stepItem != null && stepItem.contentList != null && !stepItem.contentList.isEmpty()) {
                for (FeedbackDetailBean.ContentItem contentItem : stepItem.contentList) {
                    if (contentItem == null) {
                        continue;
                    }
                    // The step's name is written onto each entry, changing the response bean
                    // itself, before the item model wraps it.
                    contentItem.stepName = stepItem.stepName;
                    FeedbackDetailItemModel feedbackDetailItemModel = new FeedbackDetailItemModel(this, contentItem);
                    cacheList.add(feedbackDetailItemModel);
                }
            }
        }
        // Sorting happens before publishing, so the bound list is updated only through one clear
        // and one addAll.
        orderList(cacheList);
        observableList.clear();
        observableList.addAll(cacheList);
        if (taskStatusCode == (FeedbackItemBean.StatusType.PROGESSING) && cacheList.size() > 0) {
            btnShow.set(true);
        }
        // Equivalent to cacheList.isEmpty(): the hint shows exactly when no reply entries were
        // built.
        boolean isShowTip = cacheList.size() > 0 ? false : true;
        tipShow.set(isShowTip);
    }

    //按照创建时间倒序排序
    private void orderList(List<FeedbackDetailItemModel> list) {
        // Each createDate is parsed with the yyyy-MM-dd HH:mm:ss pattern and the longs are
        // compared in reverse. Timestamps 200 and 100 put the 200 item first. Equal timestamps
        // keep their original order because Collections.sort is stable.
        Collections.sort(list, new Comparator<FeedbackDetailItemModel>() {
            @Override
            public int compare(FeedbackDetailItemModel o1, FeedbackDetailItemModel o2) {


                long this_t = DateUtils.date2TimeStamp(o1.bean.createDate, "yyyy-MM-dd HH:mm:ss");
                long that_t = DateUtils.date2TimeStamp(o2.bean.createDate, "yyyy-MM-dd HH:mm:ss");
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

}
