/*
 * Shows third-party app messages: source lists from ThirdAppMsgBiz are converted to
 * MessageCenterBean rows and published on appMsgsObservable. Delete and mark-read write through
 * the biz first and then update the ThirdAppMsgAdapter, which must be set before either runs. A
 * successful delete also posts a flag to WorkbenchFragmentVM.
 */
package com.elmelix.unite.digitalplatform.module.message.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.business.utils.SchedulerHelper;
import com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.WorkbenchFragmentVM;
import com.elmelix.unite.digitalplatform.module.message.adapter.ThirdAppMsgAdapter;
import com.elmelix.unite.digitalplatform.module.message.biz.ThirdAppMsgBiz;
import com.elmelix.unite.digitalplatform.module.message.model.MessageCenterBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ThirdAppMsgViewModel extends BaseViewModel {

    /**
     * Receives row updates after successful writes; it is used without a null check.
     */
    private ThirdAppMsgAdapter thirdAppMsgAdapter;

    /**
     * Always receives a list: converted rows, or an empty list for null, empty or failed input.
     */
    public MutableLiveData<List<MessageCenterBean>> appMsgsObservable = new MutableLiveData<>();

    public ThirdAppMsgViewModel() {
    }

    public void setThirdAppMsgAdapter(ThirdAppMsgAdapter thirdAppMsgAdapter) {

        this.thirdAppMsgAdapter = thirdAppMsgAdapter;
    }

    public void loadThirdAppMsgs(){
        // Every change in the stored app messages re-runs convertData while the lifecycle owner is
        // active.
        ThirdAppMsgBiz.loadThirdAppMsgs().observe(getLifecycleOwner(), new Observer<List<SystemMessageBean>>() {
            @Override
            public void onChanged(List<SystemMessageBean> systemMessageBeans) {
                convertData(systemMessageBeans);
            }
        });
    }

    private void convertData(List<SystemMessageBean> messageBeans) {
        // Empty or null input is answered right away, without calling the biz converter.
        if (messageBeans == null || messageBeans.isEmpty()) {
            appMsgsObservable.setValue(new ArrayList<MessageCenterBean>());
            return;
        }
        ThirdAppMsgBiz.convertData(messageBeans).compose(SchedulerHelper.applySingleSchedulers())
                .subscribe(new SingleObserver<List<MessageCenterBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(List<MessageCenterBean> messageCenterBeans) {
                        appMsgsObservable.setValue(messageCenterBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A conversion error clears the shown list rather than keeping the old
                        // rows.
                        appMsgsObservable.setValue(new ArrayList<MessageCenterBean>());
                    }
                });
    }

    /**
     * @description: 删除消息数据表中的消息, 并更新ListView显示数据源
     */
    public void deleteMsgByUsernameAndMsgId(final MessageCenterBean bean) {
        // No scheduler is composed here, so callbacks run on whatever thread the biz chain uses.
        ThirdAppMsgBiz.deleteMsgByUsernameAndMsgId(bean).subscribe(new SingleObserver<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(Integer integer) {
                // postValue is safe from any thread, which suits this callback since no observe
                // scheduler is applied.
                WorkbenchFragmentVM.appPdMsgDeleted.postValue(true);
                thirdAppMsgAdapter.deleteMsg(bean);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * @description: 更新消息数据表读状态, 并更新ListView显示数据源
     */
    public void updateMsgByUsernameAndMsgId(final MessageCenterBean bean) {
        // The updated count is ignored; only success triggers the adapter refresh, and errors are
        // dropped.
        ThirdAppMsgBiz.updateMsgByUsernameAndMsgId(bean).subscribe(new SingleObserver<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(Integer integer) {
                thirdAppMsgAdapter.updateMsg(bean);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
